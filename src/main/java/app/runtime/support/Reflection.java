/*
 * Picks the Kotlin reflection factory once, when the class loads: the full implementation if it
 * can be created, otherwise the basic ReflectionFactory. getKotlinClass wraps a Java class in a
 * ClassReference whichever factory was chosen.
 */
package app.runtime.support;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

import java.util.Objects;

public class Reflection {

    public static final ReflectionFactory factory;

    public static final KClass[] emptyClasses;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            // Loading by name lets this run when the full reflection library is absent. Any of the
            // caught failures leaves the factory null, so the fallback below is used.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        factory = reflectionFactory;
        emptyClasses = new KClass[0];
    }

    public static KClass getKotlinClass(Class cls) {
        Objects.requireNonNull(factory);
        return new ClassReference(cls);
    }
}
