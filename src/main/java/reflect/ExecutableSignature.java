/*
 * Adds the parameter types, parameter names and exception types of a code signature to
 * SignatureBase's name, modifiers and declaring type, and returns them through the CodeSignature
 * getters. The arrays are stored and returned as passed, so a caller that changes one after
 * construction changes what the getters give.
 */
package reflect;

import org.aspectj.lang.reflect.CodeSignature;

public abstract class ExecutableSignature extends SignatureBase implements CodeSignature {
    public Class[] exceptionTypes;
    public Class[] parameterTypes;
    public String[] parameterNames;

    public ExecutableSignature(int modifiers, String name, Class declaringType, Class[] parameterTypes2, String[] exceptionNames, Class[] exceptionTypes2) {
        super(modifiers, name, declaringType);
        this.parameterTypes = parameterTypes2;
        // The fifth value is the ':'-list that follows the parameter types: their names.
        this.parameterNames = exceptionNames;
        this.exceptionTypes = exceptionTypes2;
    }

    @Override
    public Class[] getParameterTypes() {
        return parameterTypes;
    }

    @Override
    public String[] getParameterNames() {
        return parameterNames;
    }

    @Override
    public Class[] getExceptionTypes() {
        return exceptionTypes;
    }
}
