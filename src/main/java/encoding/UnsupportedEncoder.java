package encoding;

import com.google.firebase.encoders.EncodingException;

import t7.d_2;
import t7.e_2;
import text.SqlBuilder;

public final class UnsupportedEncoder implements d_2 {

    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    @Override
    public final void a(Object value, Object ctx) {
        e_2 context = (e_2) ctx;
        // Always throws. A null value fails with NullPointerException, and a class without a
        // canonical name prints "null".
        throw new EncodingException(SqlBuilder.of("Couldn't find encoder for type ").append(value.getClass().getCanonicalName()).toString());
    }
}
