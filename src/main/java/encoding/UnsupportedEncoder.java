/*
 * Fallback object encoder that always fails, throwing an EncodingException that names the value's
 * canonical class name; its shared INSTANCE is the Builder's default fallback.
 */
package encoding;

import app.text.SqlBuilder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnsupportedEncoder implements ObjectEncoder {

    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    @Override
    public final void encode(Object value, Object ctx) {
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw new EncodingException(SqlBuilder.begin("Couldn't find encoder for type ").append(value.getClass().getCanonicalName()).toString());
    }
}
