/*
 * Method signature built by SignatureFactory. It adds a return type to ExecutableSignature, can
 * find the matching java.lang.reflect.Method, and renders the text that SignatureBase.format
 * caches per print mode. formatSignature picks its parts from the PrintFlags fields, adding
 * modifiers, return type and the full parameter list only when those flags ask for them.
 */
package reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.aspectj.lang.reflect.MethodSignature;

public class MethodSignatureImpl extends ExecutableSignature implements MethodSignature {

    public Class returnType;

    public MethodSignatureImpl(int modifiers, String name, Class declaringType, Class[] parameterTypes, String[] exceptionNames, Class[] exceptionTypes, Class returnType2) {
        super(modifiers, name, declaringType, parameterTypes, exceptionNames, exceptionTypes);
        this.returnType = returnType2;
    }

    @Override
    public Class getReturnType() {
        return returnType;
    }

    // The declared method, looked up in the declaring type and then its superclasses; null if none
    @Override
    public Method getMethod() {
        // getDeclaredMethod also finds non-public methods; the walk follows only superclasses, so
        // a method declared only in an interface gives null, as does a null declaringType.
        for (Class type = declaringType; type != null; type = type.getSuperclass()) {
            try {
                return type.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
            }
        }
        return null;
    }


    @Override
    public String formatSignature(PrintFlags flags) {
        StringBuffer sb = new StringBuffer();
        // Modifiers that were never set cannot be formatted
        if (modifiers == -1) {
            throw new NullPointerException();
        }
        if (flags.modifiers) {
            String text = Modifier.toString(modifiers);
            if (text.length() != 0) {
                text = text + " ";
            }
            sb.append(text);
        }
        if (flags.detailed) {
            sb.append(flags.typeName(returnType, returnType.getName(), flags.qualified));
        }
        if (flags.detailed) {
            sb.append(" ");
        }
        // simpleName is filled lazily with the full binary name, so nested types still carry '$'
        // until typeName replaces it.
        if (simpleName == null) {
            simpleName = declaringType.getName();
        }
        sb.append(flags.typeName(declaringType, simpleName, flags.qualifyNested));
        sb.append(".");
        sb.append(name);
        // Example for void foo(String) in p.Outer$Inner: DEFAULT gives "void
        // p.Outer.Inner.foo(String)", SHORT gives "Outer.Inner.foo(..)", and LONG with a public
        // modifier gives "public void p.Outer.Inner.foo(java.lang.String)".
        if (!flags.detailed) {
            if (parameterTypes.length == 0) {
                sb.append("()");
            } else {
                sb.append("(..)");
            }
        } else {
            sb.append("(");
            flags.appendTypes(sb, parameterTypes);
            sb.append(")");
        }
        return sb.toString();
    }
}
