package lib.tools.core.util;

import android.content.Context;

/**
 * The app's one dp to px conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
