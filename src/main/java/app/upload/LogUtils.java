package app.upload;

import android.util.Log;

/**
 * The app's one debug logger; the tag is the simple class name of the object given.
 */
public class LogUtils {

    private static String tag(Object tag) {
        if (tag == null) return "fish";
        if (tag instanceof String) return (String) tag;
        return tag.getClass().getSimpleName();
    }

    public static void d(Object tag) {
        Log.d(tag(tag), String.valueOf(tag));
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }
}
