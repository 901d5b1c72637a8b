/*
 * Value encoder that writes a Boolean as a bare JSON true or false through the context.
 */
package json.encoders;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        Boolean bool = (Boolean) obj;
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) objectEncoderContext;
        JsonDataEncoderBuilder.DateEncoder dateEncoder = JsonDataEncoderBuilder.DATE_ENCODER;
        // The Boolean is unboxed into add(boolean); appendValue writes nulls itself, so none reach
        // here from it.
        valueEncoderContext.add(bool);
    }
}
