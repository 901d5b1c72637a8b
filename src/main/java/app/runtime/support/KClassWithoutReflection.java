package app.runtime.support;

import checks.Checks;

public final class KClassWithoutReflection implements JClassContainer {

    public final Class<?> jClass;

    public KClassWithoutReflection(Class<?> jClass, String moduleName) {
        Checks.checkNotNullParameter(jClass, "jClass");
        // moduleName is checked for null but never stored.
        Checks.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        // Equality and hash depend only on jClass, so two instances for the same class compare
        // equal.
        return (obj instanceof KClassWithoutReflection) && Checks.areEqual(this.jClass, ((KClassWithoutReflection) obj).jClass);
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
