package json;

import com.google.gson.Gson;
import java.lang.reflect.Type;

/**
 * Reads and writes JSON through a plain Gson instance.
 */
public class GsonHelper {
    private final Gson gson = new Gson();

    public Object fromJson(String json, Type type) {
        return this.gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return this.gson.toJson(value);
    }
}
