package lib.util.helper.common;

import android.os.Build;

import java.util.UUID;

/**
 * Device facts sent with every request.
 */
public class DeviceUtil {

    /**
     * A stable id of this device derived from its build facts (no permission needed).
     */
    public static String getDid() {
        String seed = Build.BRAND + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
