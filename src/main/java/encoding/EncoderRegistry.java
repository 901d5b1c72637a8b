/*
 * Holds per-class object encoders, per-class value encoders and a fallback, and encodes a root
 * object to a stream by finding an encoder for its runtime class and running it inside a protobuf
 * data context built from those same maps and fallback. The nested Builder fills the two maps
 * through the EncoderConfig interface, where registering a class in one map removes it from the
 * other, and it defaults the fallback to the always-throwing UnsupportedEncoder.
 */
package encoding;

import app.text.SqlBuilder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class EncoderRegistry {

    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public EncoderRegistry(Map<Class<?>, ObjectEncoder<?>> encoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public void encode(Object obj, OutputStream outputStream) throws IOException {
        ProtobufDataEncoderContext context = new ProtobufDataEncoderContext(outputStream, this.encoders, this.valueEncoders, this.fallbackEncoder);

        // A null root writes nothing and returns without error.
        if (obj != null) {
            // Lookup uses the exact runtime class, so a subclass of a registered type is not found
            // and reaches the exception below; neither the value encoders nor the fallback are
            // consulted for the root.
            ObjectEncoder objectEncoder = this.encoders.get(obj.getClass());
            if (objectEncoder != null) {
                objectEncoder.encode(obj, context);
                return;
            }
            throw new EncodingException(SqlBuilder.begin("No encoder for ").append(obj.getClass()).toString());
        }
    }

    public static final class Builder implements EncoderConfig {
        public final Map<Class<?>, ObjectEncoder<?>> encoders;
        public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
        public ObjectEncoder<Object> fallbackEncoder;

        public Builder() {
            this.encoders = new HashMap();
            this.valueEncoders = new HashMap();
            this.fallbackEncoder = UnsupportedEncoder.INSTANCE;
        }

        @Override
        public EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
            // Removing the class from the other map keeps each class in at most one map; a later
            // registration for the same class wins.
            this.encoders.put(type, encoder);
            this.valueEncoders.remove(type);
            return this;
        }

        @Override
        public EncoderConfig registerEncoder(Class type, ValueEncoder encoder) {
            this.valueEncoders.put(type, encoder);
            this.encoders.remove(type);
            return this;
        }
    }
}
