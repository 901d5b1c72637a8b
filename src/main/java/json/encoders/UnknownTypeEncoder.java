/*
 * Default fallback encoder for types that have no registered encoder. It writes nothing and always
 * throws.
 */
package json.encoders;

import app.text.SqlBuilder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnknownTypeEncoder implements ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        JsonDataEncoderBuilder.DateEncoder dateEncoder = JsonDataEncoderBuilder.DATE_ENCODER;
        // The message ends with the canonical class name, so a java.lang.Thread value gives
        // "Couldn't find encoder for type java.lang.Thread"; anonymous and local classes have no
        // canonical name and show null.
        throw new EncodingException(SqlBuilder.begin("Couldn't find encoder for type ").append(obj.getClass().getCanonicalName()).toString());
    }
}
