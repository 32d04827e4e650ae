/*
 * Reports whether the active network is connected, and returns false when the context, the
 * ConnectivityManager or the active network info is missing.
 */
package app.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's one network check.
 */
public class NetworkUtils {

    public static boolean isAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
