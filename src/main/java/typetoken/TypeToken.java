/*
 * Captures a full generic type, either from an anonymous subclass's type argument or from a given
 * Type. It canonicalizes the type with Gson's internal helper and keeps its raw class and a cached
 * hash. Equality compares the canonical types, so tokens built either way for the same type are
 * equal.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    public TypeToken() {
        Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType)superclass;
            // Only a direct subclass works, since the type argument is read from the immediate
            // generic superclass; for example, new TypeToken<List<String>>() {} gives type
            // List<String> and raw type List.
            if (parameterized.getRawType() != TypeToken.class) {
                throw new IllegalStateException("Must only create direct subclasses of TypeToken");
            } else {
                this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
                this.hash = this.type.hashCode();
            }
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        } else {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
    }

    public TypeToken(Type type) {
        // A null type throws NullPointerException before it is canonicalized.
        this.type = $Gson$Types.canonicalize((Type)Objects.requireNonNull(type));
        this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
