/*
 * Stands in for a Kotlin class reference when full Kotlin reflection is absent. It wraps a Java
 * Class, compares and hashes by that class, and labels its text form as lacking reflection. Asking
 * it for members throws KotlinReflectionNotSupportedError.
 */
package app.runtime.support;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KCallable;
import kotlin.jvm.internal.Intrinsics;

public final class KClassWithoutReflection implements ClassBasedDeclarationContainer {

    public final Class<?> jClass;

    /**
     * Both arguments must be non-null, but only jClass is kept.
     */
    public KClassWithoutReflection(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    // Listing members needs Kotlin reflection, which this class stands in for the lack of
    @Override
    public Collection<KCallable<?>> getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    public boolean equals(Object obj) {
        // Two instances are equal when they wrap equal Class objects, which is why hashCode
        // delegates to the class.
        return (obj instanceof KClassWithoutReflection) && Intrinsics.areEqual(this.jClass, ((KClassWithoutReflection) obj).jClass);
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
