/*
 * Shows and hides the soft keyboard through InputMethodManager. It judges whether the keyboard is
 * shown by comparing the bottom of the content view with the window's visible frame.
 */
package app.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper (show, hide, is shown).
 */
public class KeyboardUtils {

    /**
     * The keyboard counts as shown when the visible frame ends more than 100 dp above the bottom
     * of the content view.
     */
    public static boolean isSoftInputShown(Activity activity) {
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView == null) return false;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: at density 3 the threshold is 300 px, so a 900 px keyboard gives a difference
        // of 900 and counts as shown, while a 60 px gap does not.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * rootView.getResources().getDisplayMetrics().density;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the hide request still
        // targets this window.
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // The view is made focusable first because requestFocus does nothing on a view that cannot
        // take focus, and the keyboard is requested for that focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
