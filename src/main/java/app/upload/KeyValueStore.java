/*
 * Wraps one private SharedPreferences file in static helpers. init stores the handle in a static
 * field, and every getter and setter reaches it through prefs(), which throws until init has run.
 * Strings and booleans are stored as they are. putObject serializes an object with Java
 * serialization, Base64-encodes it without line breaks and stores the text as a string; getObject
 * reverses those steps and falls back to a default on any failure. Writes use apply, so they are
 * queued, not finished, when the call returns.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's one key-value store (SharedPreferences). init must run first (App.onCreate does it).
 * Objects are kept as Base64 of their Java serialization.
 */
public class KeyValueStore {

    public static final String PREFS_NAME = "key_value_store";

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        // Prefers the application context so the static field does not hold on to an Activity; the
        // given context is used only when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (sPrefs == null) throw new IllegalStateException("KeyValueStore.init has not run");
        return sPrefs;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putObject(String key, Serializable value) {
        // A null value removes the key instead of storing anything, so getObject then returns its
        // default.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A serialization failure, such as a nested field that is not Serializable, is only
            // logged, and whatever was stored under key before stays.
            e.printStackTrace();
        }
    }

    public static Object getObject(String key) {
        return getObject(key, null);
    }

    /**
     * def when nothing is stored under key or it can't be read back.
     */
    public static Object getObject(String key, Object def) {
        String text = getString(key, null);
        // An empty string counts the same as nothing stored.
        if (text == null || text.isEmpty()) return def;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Bad Base64 text, a class that has changed or is gone, and a plain string stored
            // under the same key by putString all end here and return def.
            e.printStackTrace();
            return def;
        }
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
