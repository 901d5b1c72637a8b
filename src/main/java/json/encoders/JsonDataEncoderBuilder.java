/*
 * Holds JSON encoding settings: per-class ObjectEncoders and ValueEncoders, a fallback for
 * unmatched types, and a null-handling flag. These match the parameters of JsonValueWriter's
 * constructor. The constructor preloads value encoders for String, Boolean and Date. Each
 * registerEncoder call removes the class from the other map, so the maps never share a class and
 * the last registration for a class wins.
 */
package json.encoders;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

public final class JsonDataEncoderBuilder implements EncoderConfig {
    public static final DateEncoder DATE_ENCODER = new DateEncoder(null);
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap();
    /**
     * The default fallback throws for any type that has no registered encoder, and
     * ignoreNullValues false keeps null fields as JSON null.
     */
    public ObjectEncoder<Object> fallbackEncoder = UnknownTypeEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public static final class DateEncoder implements ValueEncoder {
        public static final DateFormat DATE_FORMAT;

        static {
            // Example: the epoch instant formats as 1970-01-01T00:00:00.000Z. Setting UTC makes
            // the literal Z correct on any device time zone.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT = dateFormat;
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public DateEncoder(Object tag) {
        }

        @Override
        public void encode(Object obj, Object objectEncoderContext) throws IOException {
            ((ValueEncoderContext) objectEncoderContext).add(DATE_FORMAT.format((Date) obj));
        }
    }

    public JsonDataEncoderBuilder() {
        valueEncoders.put(String.class, StringEncoder.INSTANCE);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    @Override
    public EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        objectEncoders.put(cls, objectEncoder);
        valueEncoders.remove(cls);
        return this;
    }

    @Override
    public EncoderConfig registerEncoder(Class cls, ValueEncoder valueEncoder) {
        valueEncoders.put(cls, valueEncoder);
        objectEncoders.remove(cls);
        return this;
    }
}
