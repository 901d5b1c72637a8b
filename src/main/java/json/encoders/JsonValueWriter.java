/*
 * Serializes Java objects to JSON on an android.util.JsonWriter and implements both Firebase
 * encoder context interfaces. appendValue dispatches on the runtime value. Nulls, numbers, arrays,
 * collections and String-keyed maps are written directly. Other types go to a registered
 * ObjectEncoder, then a ValueEncoder, then the enum name, then the fallback. Encoders call back
 * into the add and nested methods, so encoding recurses through this class. nested() returns a
 * child context that shares the same JsonWriter; the parent closes it in checkActive the next time
 * the parent writes, and after that the child rejects every write.
 */
package json.encoders;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Cleared by the parent's checkActive when it closes this context; from then on every checked
     * write throws IllegalStateException.
     */
    public boolean active = true;
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    // The open nested object, closed when this context is written to again
    public JsonValueWriter childContext = null;

    /**
     * Root context: the Writer is wrapped in a new JsonWriter, and the maps and fallback are
     * stored by reference, so later map entries are seen.
     */
    public JsonValueWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoderMap, Map<Class<?>, ValueEncoder<?>> valueEncoderMap, ObjectEncoder<Object> objectEncoder, boolean ignoreNulls) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoderMap;
        this.valueEncoders = valueEncoderMap;
        this.fallbackEncoder = objectEncoder;
        this.ignoreNullValues = ignoreNulls;
    }

    // A context for a nested object; it writes to its parent's JsonWriter with the same encoders
    private JsonValueWriter(JsonValueWriter parent) {
        this.jsonWriter = parent.jsonWriter;
        this.objectEncoders = parent.objectEncoders;
        this.valueEncoders = parent.valueEncoders;
        this.fallbackEncoder = parent.fallbackEncoder;
        this.ignoreNullValues = parent.ignoreNullValues;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String str = fieldDescriptor.getName();
        checkActive();
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor instance, Object obj) throws IOException {
        return writeNamedValue(instance.getName(), obj);
    }

    /**
     * Example: with ignoreNullValues false, ("a", null) writes "a":null; with it true, nothing is
     * written, not even the name. Non-null values go to appendValue with inline false, so an
     * object value gets its own braces.
     */
    public JsonValueWriter writeNamedValue(String str, Object obj) throws IOException {
        if (!ignoreNullValues) {
            checkActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            return appendValue(obj, false);
        } else if (obj == null) {
            return this;
        } else {
            checkActive();
            jsonWriter.name(str);
            return appendValue(obj, false);
        }
    }

    @Override
    public ValueEncoderContext add(String str) throws IOException {
        checkActive();
        jsonWriter.value(str);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Number, array, Collection and Map are tested before the encoder maps, so an encoder
     * registered for, say, ArrayList is never consulted. Encoder lookup uses the exact runtime
     * class, so a subclass of a registered type is not matched.
     */
    public JsonValueWriter appendValue(Object obj, boolean inline) throws IOException {
        int i = 0;
        // Nulls, arrays, collections, dates, enums and numbers cannot be written inline
        if (inline) {
            if (!((obj == null || obj.getClass().isArray() || (obj instanceof Collection) || (obj instanceof Date) || (obj instanceof Enum) || (obj instanceof Number)) ? false : true)) {
                // Example: inline(5) or inline(list) throw here, while inline of an encodable
                // object writes its fields straight into the current object, because no braces are
                // opened for it below.
                throw new EncodingException(String.format("%s cannot be encoded inline", obj != null ? obj.getClass() : null));
            }
        }
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            // A byte[] becomes one Base64 string rather than an array. Flag 2 is Base64.NO_WRAP,
            // so no line breaks appear; {1,2,3} is written as "AQID".
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkActive();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int intValue : (int[]) obj) {
                    // Each int is widened to long for JsonWriter.value(long).
                    jsonWriter.value((long) intValue);
                }
            } else if (obj instanceof long[]) {
                for (long longValue : (long[]) obj) {
                    checkActive();
                    jsonWriter.value(longValue);
                }
            } else if (obj instanceof double[]) {
                for (double doubleValue : (double[]) obj) {
                    jsonWriter.value(doubleValue);
                }
            } else if (obj instanceof boolean[]) {
                boolean[] flags = (boolean[]) obj;
                int length = flags.length;
                while (i < length) {
                    jsonWriter.value(flags[i]);
                    i++;
                }
            } else if (obj instanceof Number[]) {
                // Elements go back through appendValue, so a null element becomes JSON null.
                for (Number number : (Number[]) obj) {
                    appendValue(number, false);
                }
            } else {
                // Other arrays also recurse per element, so nested arrays, maps and objects use
                // the same dispatch.
                for (Object element : (Object[]) obj) {
                    appendValue(element, false);
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) obj) {
                appendValue(item, false);
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            // Entries go through writeNamedValue, so ignoreNullValues also drops null map values.
            // A non-String key fails the cast and is rethrown as an EncodingException naming the
            // key and its class.
            jsonWriter.beginObject();
            Map map = (Map) obj;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    writeNamedValue((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            // A registered ObjectEncoder writes its fields through this context's add and nested
            // methods, between braces unless the value is inline.
            ObjectEncoder objectEncoder = objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                if (!inline) {
                    jsonWriter.beginObject();
                }
                objectEncoder.encode(obj, this);
                // Closes a nested object the encoder left open.
                checkActive();
                if (!inline) {
                    jsonWriter.endObject();
                }
                return this;
            }
            ValueEncoder valueEncoder = valueEncoders.get(obj.getClass());
            // A value encoder writes one bare value with no braces; the Date encoder, for example,
            // writes a formatted string.
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                // An enum without an encoder is written by name(), so a constant RED becomes
                // "RED".
                String name = ((Enum) obj).name();
                checkActive();
                jsonWriter.value(name);
                return this;
            } else {
                // With the default UnknownTypeEncoder as fallback, this path throws
                // EncodingException after the opening brace has been written.
                ObjectEncoder fallback = fallbackEncoder;
                if (!inline) {
                    jsonWriter.beginObject();
                }
                fallback.encode(obj, this);
                // Closes a nested object the encoder left open.
                checkActive();
                if (!inline) {
                    jsonWriter.endObject();
                }
                return this;
            }
        }
    }

    /**
     * Fails once the parent has closed this context. Example: an encoder calls nested("a") and the
     * child calls nested("b"); the next write on the parent emits }} before its own output, and
     * both children then reject use.
     */
    public final void checkActive() throws IOException {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        if (childContext != null) {
            // Closes the nested object (and any object nested in it) before this context writes.
            childContext.checkActive();
            childContext.active = false;
            childContext = null;
            jsonWriter.endObject();
        }
    }

    @Override
    public ObjectEncoderContext add(String name, Object obj) throws IOException {
        return writeNamedValue(name, obj);
    }

    /**
     * The name is written here and the value is delegated to the unnamed overload. The
     * FieldDescriptor overloads below route to these by the descriptor's name, with float widened
     * to double.
     */
    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        checkActive();
        jsonWriter.name(name);
        add(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float value) throws IOException {
        return add(fieldDescriptor.getName(), (double) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        return add(fieldDescriptor.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        return add(fieldDescriptor.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        return add(fieldDescriptor.getName(), value);
    }

    @Override
    public ObjectEncoderContext inline(Object obj) throws IOException {
        return appendValue(obj, true);
    }

    @Override
    public ObjectEncoderContext nested(String name) throws IOException {
        // checkActive runs before the new child is stored, so opening a second nested object first
        // closes the previous one. The child stays open until this context next writes, which
        // includes the checkActive that appendValue runs after an encoder returns.
        checkActive();
        childContext = new JsonValueWriter(this);
        jsonWriter.name(name);
        jsonWriter.beginObject();
        return childContext;
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor fieldDescriptor) throws IOException {
        return nested(fieldDescriptor.getName());
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        return add((double) value);
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        // The JsonWriter is not set lenient here, so NaN or infinite values make JsonWriter.value
        // throw IllegalArgumentException.
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        checkActive();
        // Widened to long, so 7 is written as 7 with no decimal part.
        jsonWriter.value((long) value);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] bytes) throws IOException {
        checkActive();
        if (bytes == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(Base64.encodeToString(bytes, 2));
        }
        return this;
    }
}
