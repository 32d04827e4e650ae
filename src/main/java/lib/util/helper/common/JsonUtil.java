package lib.util.helper.common;

import java.lang.reflect.Type;

import app.upload.SerializeExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one JSON helper (Gson).
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .addSerializationExclusionStrategy(new SerializeExclusionStrategy())
            .create();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (com.google.gson.JsonIOException e) {
            // framework objects (e.g. a Location) whose fields the JVM host won't open: logged as text
            return String.valueOf(object);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
