/*
 * Keeps update state in KeyValueStore: one boolean per skipped version name under a prefixed key,
 * and the last server answer as JSON under one fixed key.
 */
package app.upload;

import android.text.TextUtils;

import com.ralvanix.fish.utils.AppUpdate;

import lib.util.helper.common.JsonUtil;

/**
 * Keeps the last update info the server gave and the versions the user chose to skip.
 */
public class UpdateInfoStore {

    private static final String KEY_IGNORE = "update_ignore_";
    private static final String KEY_LAST = "update_last";

    public static boolean isIgnored(String versionName) {
        // Example: skipping version 2.1.0 sets key update_ignore_2.1.0; a null or empty name never
        // counts as ignored.
        return !TextUtils.isEmpty(versionName) && KeyValueStore.getBoolean(KEY_IGNORE + versionName, false);
    }

    public static void ignore(String versionName) {
        if (TextUtils.isEmpty(versionName)) return;
        KeyValueStore.putBoolean(KEY_IGNORE + versionName, true);
    }

    public static void save(AppUpdate.Ret ret) {
        if (ret == null) return;
        KeyValueStore.putString(KEY_LAST, JsonUtil.toJson(ret));
    }

    /**
     * null when nothing was saved yet.
     */
    public static AppUpdate.Ret last() {
        String json = KeyValueStore.getString(KEY_LAST, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JsonUtil.fromJson(json, AppUpdate.Ret.class);
        } catch (Exception e) {
            return null;
        }
    }
}
