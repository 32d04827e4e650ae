package app.upload;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Soft input handling of a screen whose content must not be pushed by the keyboard (the map
 * screen): attach after onCreate keeps the keyboard hidden until the user taps an input; detach in
 * onDestroy hides it so the input method lets go of the closing window's views.
 */
public class SoftInputHelper {

    public static void attach(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void detach(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) focus.clearFocus();
        KeyboardUtils.hideSoftInput(activity);
    }
}
