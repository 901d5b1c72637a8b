/*
 * Passes exactly one value from a value encoder to a protobuf data context, under the field and
 * nested flag the caller sets first. The first add writes the value and any later add throws
 * EncodingException, because valueEncoded is not cleared by these methods. Booleans are written as
 * the integers 1 or 0.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;

public class ProtoValueEncoderContext implements ValueEncoderContext {
    public FieldDescriptor field;
    public boolean valueEncoded = false;
    public boolean nested = false;
    public final ProtobufDataEncoderContext output;

    public ProtoValueEncoderContext(ProtobufDataEncoderContext output) {
        this.output = output;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        // field must already be set, since it is passed through unchanged.
        if (!this.valueEncoded) {
            this.valueEncoded = true;
            this.output.add(this.field, value, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        if (!this.valueEncoded) {
            this.valueEncoded = true;
            this.output.add(this.field, value ? 1 : 0, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
