package encoding;

import com.google.firebase.encoders.proto.b_2;

import java.io.IOException;
import java.util.Map;

import t7.d_2;
import t7.e_2;

public final class MapEntryEncoder implements d_2 {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    /**
     * Writes the key before the value, each under its own b_2 constant. The singleton holds no
     * state.
     */
    @Override
    public final void a(Object value, Object ctx) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        e_2 context = (e_2) ctx;
        context.d(b_2.g, entry.getKey());
        context.d(b_2.h, entry.getValue());
    }
}
