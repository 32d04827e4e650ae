/*
 * Persists the signed-in user as JSON passed through StringCodec.encode into named files in a
 * private app directory, and reads it back by the reverse steps, returning null for an empty or
 * unparsable file. Small flags and a pending push model go to KeyValueStore instead. Clearing
 * writes an empty string rather than deleting, which readers treat as no data.
 */
package com.ralvanix.fish.managers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.upload.FileStore;
import app.upload.KeyValueStore;
import app.upload.StringCodec;
import lib.util.helper.common.JsonUtil;

import com.ralvanix.fish.entity.PushModel;
import com.ralvanix.fish.entity.User;

import java.lang.reflect.Type;

public class CatchManager {

    public static final String CATCH_USER_FILE_NAME = "user.info";
    public static final String CATCH_USER_LOGIN_NAME = "user_login.ul";

    public static void putPermisson() {
        KeyValueStore.putString("FIRST_PERMISSON", "true");
    }

    public static boolean getPermisson() {
        try {
            // True only while the flag has never been stored, that is before putPermisson runs; a
            // stored value or an exception gives false.
            if (TextUtils.isEmpty(KeyValueStore.getString("FIRST_PERMISSON", null))) return true;
        } catch (Exception e) {

        }
        return false;
    }

    public static void putPush(PushModel pushModel) {
        KeyValueStore.putObject("PUSH_MODEL", pushModel);
    }

    public static PushModel getPush() {
        try {
            return (PushModel) KeyValueStore.getObject("PUSH_MODEL");
        } catch (Exception e) {

        } finally {
            // The finally clause removes the model even when reading fails, so each stored push is
            // handed out at most once.
            KeyValueStore.remove("PUSH_MODEL");
        }
        return null;
    }

    public static Object getObjectFromFile(Context context, String fileName, Type type) {
        String path = context.getDir("", Activity.MODE_PRIVATE).getAbsolutePath();
        String str = FileStore.readString(path, fileName);
        if (!TextUtils.isEmpty(str)) {
            str = StringCodec.decode(str);
            try {
                // A parse failure is printed and falls through to null, the same result as a
                // missing or empty file.
                return JsonUtil.fromJson(str, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void clean(Context context) {
        cleanFile(context, CATCH_USER_FILE_NAME);
        cleanFile(context, CATCH_USER_LOGIN_NAME);
    }

    public static void cleanFile(Context context, String fileName) {
        String path = context.getDir("", Activity.MODE_PRIVATE).getAbsolutePath();
        FileStore.saveString(path, fileName, "");
    }

    public static void cleanAll(Context context) {
    }

    public static void saveToFile(Context context, Object object, String fileName) {
        // A null object leaves the file as it was rather than clearing it.
        if (object == null) return;
        String str = StringCodec.encode(JsonUtil.toJson(object));
        String path = context.getDir("", Activity.MODE_PRIVATE).getAbsolutePath();
        FileStore.saveString(path, fileName, str);
    }

    public static void saveLoginInfo(Context context, User user) {
        // The same user goes into both files, and clean empties both.
        saveToFile(context, user, CATCH_USER_LOGIN_NAME);
        saveToFile(context, user, CATCH_USER_FILE_NAME);
    }

    public static User getUserInfo(Context context) {
        return (User) getObjectFromFile(context, CATCH_USER_FILE_NAME, User.class);
    }

    public static void saveUserInfo(Context context, User user) {
        saveToFile(context, user, CATCH_USER_FILE_NAME);
    }
}
