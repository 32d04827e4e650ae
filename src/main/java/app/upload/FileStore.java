/*
 * Saves and reads small files as whole byte arrays or strings, given a directory path and a file
 * name, and builds the path of the app's "app-data" folder in external storage. The string methods
 * wrap the byte methods: saveString turns null into an empty string and writes its bytes, and
 * readString decodes what readBytes returns as UTF-8. Failures are not thrown; writes report false
 * and reads report null after printing the stack trace.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FileStore {
    public static boolean saveString(String path, String name, String content) {
        // Null content still writes, so the file is created or cut to zero bytes.
        if (content == null) content = "";
        return saveBytes(path, name, content.getBytes());
    }

    public static String readString(String path, String name) {
        byte[] bytes = readBytes(path, name);
        // An empty file also gives null, because readBytes returns null for a zero-length read, so
        // callers can't tell an empty file from a missing one.
        if (bytes != null && bytes.length > 0) {
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static boolean saveBytes(String path, String name, byte[] bytes) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (bytes == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File saveFile = new File(path, name);
            // Nothing here creates the parent directory, so a missing one ends in the catch and a
            // false result.
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            // Opening the stream truncates earlier content, so each save replaces the whole file.
            fileOutputStream = new FileOutputStream(saveFile);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Nulling the reference after a successful close keeps the finally block from closing
            // it a second time.
            fileOutputStream = null;
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fileOutputStream = null;
            }
        }
        return false;
    }

    public static byte[] readBytes(String path, String name) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(path, name);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call; a size of
            // zero returns null instead of an empty array.
            byte[] bytes = new byte[fileInputStream.available()];
            if (bytes.length <= 0) {
                return null;
            }
            fileInputStream.read(bytes);
            fileInputStream.close();
            fileInputStream = null;
            return bytes;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fileInputStream = null;
            }
        }
        return null;
    }

    public static File getAppDataDir(Context context) {
        // Only builds the path; the directory is not created here.
        File dir = new File(context.getExternalFilesDir(null), "app-data");
        return dir;
    }
}
