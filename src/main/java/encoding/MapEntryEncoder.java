package encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    // A map entry is a message with the key as field 1 and the value as field 2
    public static final FieldDescriptor MAP_KEY_DESC = FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor MAP_VALUE_DESC = FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    /**
     * Writes the key before the value, each under its own field descriptor. The singleton holds no
     * state.
     */
    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        context.add(MAP_KEY_DESC, entry.getKey());
        context.add(MAP_VALUE_DESC, entry.getValue());
    }
}
