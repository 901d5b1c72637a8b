package reflect;

/**
 * Adds parameter and exception types to the modifiers, name and declaring type held by
 * SignatureBase.
 */
public abstract class ExecutableSignature extends SignatureBase {
    public Class[] exceptionTypes;
    public Class[] parameterTypes;

    public ExecutableSignature(int modifiers, String name, Class declaringType, Class[] parameterTypes2, String[] exceptionNames, Class[] exceptionTypes2) {
        super(modifiers, name, declaringType);
        this.parameterTypes = parameterTypes2;
        this.exceptionTypes = exceptionTypes2;
    }
}
