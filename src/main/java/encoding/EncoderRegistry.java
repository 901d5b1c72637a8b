package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import t7.d_2;
import t7.f_2;
import text.SqlBuilder;
import u7.a_2;

public class EncoderRegistry {

    public final Map<Class<?>, d_2<?>> encoders;
    public final Map<Class<?>, f_2<?>> valueEncoders;
    public final d_2<Object> fallbackEncoder;

    public EncoderRegistry(Map<Class<?>, d_2<?>> encoders,
            Map<Class<?>, f_2<?>> valueEncoders,
            d_2<Object> fallbackEncoder) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public void encode(Object obj, OutputStream outputStream) throws IOException {
        b_2 context = new b_2(outputStream, this.encoders, this.valueEncoders, this.fallbackEncoder);

        // A null object writes nothing and raises no error.
        if (obj != null) {
            // Lookup uses the exact runtime class, so a subclass needs its own entry. The fallback
            // encoder is not consulted here.
            d_2 objectEncoder = this.encoders.get(obj.getClass());
            if (objectEncoder != null) {
                objectEncoder.a(obj, context);
                return;
            }
            throw new EncodingException(SqlBuilder.of("No encoder for ").append(obj.getClass()).toString());
        }
    }

    public static final class Builder implements a_2 {
        public final Map<Class<?>, d_2<?>> encoders;
        public final Map<Class<?>, f_2<?>> valueEncoders;
        public d_2<Object> fallbackEncoder;

        public Builder() {
            this.encoders = new HashMap();
            this.valueEncoders = new HashMap();
            // By default, unregistered types fail through UnsupportedEncoder.
            this.fallbackEncoder = UnsupportedEncoder.INSTANCE;
        }

        @Override
        public a_2 a(Class type, d_2 encoder) {
            this.encoders.put(type, encoder);
            // A type keeps only one kind of encoder. Registering it again replaces the earlier
            // entry.
            this.valueEncoders.remove(type);
            return this;
        }
    }
}
