package lib.common.android.util;

import android.content.Context;

/**
 * App-start hook of the upload feature: app.upload.UploadManager has no init of its own (it takes
 * its context in its constructor), so this keeps the application context for it.
 */
public class UploadManager {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static app.upload.UploadManager create() {
        return new app.upload.UploadManager(sContext);
    }
}
