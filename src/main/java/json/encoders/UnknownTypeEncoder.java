package json.encoders;

import textutil.SqlBuilder;

import com.google.firebase.encoders.EncodingException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Fallback object encoder for values that no registered encoder handles. It always throws, and the
 * message names the value's canonical class.
 */
public final class UnknownTypeEncoder implements ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        JsonDataEncoderBuilder.DateEncoder dateEncoder = JsonDataEncoderBuilder.DATE_ENCODER;
        // JsonValueWriter writes nulls before it looks up encoders, so obj is non-null when this
        // is reached from there.
        throw new EncodingException(SqlBuilder.builder("Couldn't find encoder for type ").append(obj.getClass().getCanonicalName()).toString());
    }
}
