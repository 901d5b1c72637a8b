/*
 * Value encoder that writes a String as a JSON string, with escaping left to the JsonWriter behind
 * the context.
 */
package json.encoders;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        String str = (String) obj;
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) objectEncoderContext;
        JsonDataEncoderBuilder.DateEncoder dateEncoder = JsonDataEncoderBuilder.DATE_ENCODER;
        // Goes to add(String), which checks that the context is still active and closes any open
        // nested object first.
        valueEncoderContext.add(str);
    }
}
