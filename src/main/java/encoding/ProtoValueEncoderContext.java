package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import java.io.IOException;

import t7.c_2;
import t7.g_2;

/**
 * Accepts at most one value; any second call throws.
 */
public class ProtoValueEncoderContext implements g_2 {
    public c_2 field;
    public boolean valueEncoded = false;
    public boolean nested = false;
    public final b_2 output;

    public ProtoValueEncoderContext(b_2 output) {
        this.output = output;
    }

    @Override
    public g_2 b(String value) throws IOException {
        if (!this.valueEncoded) {
            // The flag is set before writing, so a failed write still counts as the one value.
            this.valueEncoded = true;
            this.output.e(this.field, value, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public g_2 c(boolean value) throws IOException {
        if (!this.valueEncoded) {
            this.valueEncoded = true;
            // A boolean is written as 1 or 0.
            this.output.b(this.field, value ? 1 : 0, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
