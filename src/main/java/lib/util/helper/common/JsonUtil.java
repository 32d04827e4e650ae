package lib.util.helper.common;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import app.upload.SerializeExclusionStrategy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lib.json.bind.annotation.JsonField;

/**
 * The app's one JSON helper (Gson). A field annotated with @JsonField is written and read under
 * the annotation's name; other fields under their own name.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    JsonField jsonField = f.getAnnotation(JsonField.class);
                    return jsonField != null ? jsonField.value() : f.getName();
                }
            })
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
