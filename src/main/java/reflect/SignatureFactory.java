/*
 * Builds signature and marker objects from string descriptions for one declaring type. Class names
 * are resolved by resolveClass through the declaring type's class loader, with primitive names
 * mapped to their TYPE classes. createMethodSignature splits ':'-separated lists into the arrays
 * that MethodSignatureImpl stores. createTag numbers tags from a per-factory counter, and the
 * static create methods wrap a tag, two objects and zero, one or two arguments into a MarkerImpl.
 */
package reflect;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import util.marker.Marker;

public final class SignatureFactory {
    public static Class classNotFoundClass;
    public static Object[] emptyArgs;
    public static Hashtable primitiveTypes;
    public ClassLoader classLoader;
    public Class declaringType;
    public int nextId;
    public String name;

    static {
        // Class.forName cannot load primitive names such as "int", so they are looked up here
        // first.
        primitiveTypes = new Hashtable();
        primitiveTypes.put("void", Void.TYPE);
        primitiveTypes.put("boolean", Boolean.TYPE);
        primitiveTypes.put("byte", Byte.TYPE);
        primitiveTypes.put("char", Character.TYPE);
        primitiveTypes.put("short", Short.TYPE);
        primitiveTypes.put("int", Integer.TYPE);
        primitiveTypes.put("long", Long.TYPE);
        primitiveTypes.put("float", Float.TYPE);
        primitiveTypes.put("double", Double.TYPE);
        emptyArgs = new Object[0];
    }

    public SignatureFactory(String name2, Class declaringType2) {
        this.name = name2;
        this.declaringType = declaringType2;
        this.nextId = 0;
        // A null declaringType fails here with NullPointerException.
        this.classLoader = this.declaringType.getClassLoader();
    }

    // Resolves a type name; unknown classes resolve to ClassNotFoundException's class
    public static Class resolveClass(String name, ClassLoader loader) {
        Class retval;
        if (name.equals("*")) {
            return null;
        }
        Class retval2 = (Class) primitiveTypes.get(name);
        if (retval2 != null) {
            return retval2;
        }
        try {
            // With a loader, the class is loaded without being initialized; without one,
            // Class.forName uses the caller's loader and initializes the class.
            if (loader == null) {
                retval = Class.forName(name);
            } else {
                retval = Class.forName(name, false, loader);
            }
            return retval;
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException's own class is looked up once and kept in a static field for
            // later misses.
            if (classNotFoundClass == null) {
                try {
                    classNotFoundClass = Class.forName("java.lang.ClassNotFoundException");
                } catch (ClassNotFoundException e2) {
                    throw new NoClassDefFoundError(e2.getMessage());
                }
            }
            return classNotFoundClass;
        }
    }


    public Marker.Tag createTag(String simpleName, Signature describable, int level) {
        // Each call takes the next id, so tags from one factory are numbered 0, 1, 2 and so on.
        int i = this.nextId;
        this.nextId = i + 1;
        return new MarkerImpl.TagImpl(i, simpleName, describable, new SignatureData(this.declaringType, this.name, level));
    }

    public static Marker create(Marker.Tag tag, Object instance, Object target) {
        // All zero-argument markers share the same empty array.
        return new MarkerImpl(tag, instance, target, emptyArgs);
    }

    public static Marker createWithArg(Marker.Tag tag, Object instance, Object target, Object arg) {
        Object[] args = {arg};
        return new MarkerImpl(tag, instance, target, args);
    }

    public static Marker createWithArgs(Marker.Tag t, Object instance, Object target, Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return new MarkerImpl(t, instance, target, args);
    }

    public MethodSignature createMethodSignature(String hexModifiers, String methodName, String declaringTypeName, String parameters, String exceptions, String exceptionSubTags, String returnTypeName) {
        // Modifiers arrive as hexadecimal: "1" gives 1 (public) and "9" gives 9 (public static);
        // text that is not hex throws NumberFormatException.
        int modifiers = Integer.parseInt(hexModifiers, 16);
        Class declaredType = resolveClass(declaringTypeName, classLoader);
        // StringTokenizer drops empty tokens, so "" gives an empty array and
        // "java.lang.String:int" gives String.class and int.class.
        StringTokenizer st = new StringTokenizer(parameters, ":");
        int count = st.countTokens();
        Class[] parameterTypes = new Class[count];
        for (int i = 0; i < count; i++) {
            parameterTypes[i] =  resolveClass(st.nextToken(), classLoader);
        }
         st = new StringTokenizer(exceptions, ":");
        count = st.countTokens();
        // These names end up stored by ExecutableSignature as parameter names, not exception
        // names.
        String[] exceptionNames = new String[count];
        for (int i = 0; i < count; i++) {
            exceptionNames[i] = st.nextToken();
        }
        st = new StringTokenizer(exceptionSubTags, ":");
        count = st.countTokens();
        Class[] exceptionTypes = new Class[count];
        for (int i = 0; i < count; i++) {
            exceptionTypes[i] =  resolveClass(st.nextToken(), classLoader);
        }
        // An unknown return or parameter type resolves to ClassNotFoundException's class instead
        // of failing, and "*" gives null.
        Class returnType = resolveClass(returnTypeName, classLoader);
        MethodSignatureImpl sig = new MethodSignatureImpl(modifiers, methodName, declaredType, parameterTypes, exceptionNames, exceptionTypes, returnType);
        return sig;
    }

}
