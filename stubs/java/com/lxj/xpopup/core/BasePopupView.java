// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
// A popup is a FrameLayout shown inside a plain android.app.Dialog: show() inflates getImplLayoutId()
// into it once, calls onCreate(), shows the dialog and calls onShow(); dismiss() closes the dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder: view the popup is attached to (attach lists), null otherwise. */
    public View atView;
    public boolean isDestroyOnDismiss;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() { return 0; }
    protected int getMaxWidth() { return 0; }
    protected int getMaxHeight() { return 0; }
    protected int getPopupWidth() { return 0; }
    protected int getPopupHeight() { return 0; }
    protected PopupAnimator getPopupAnimator() { return null; }
    protected void onCreate() { }
    protected void onShow() { }
    protected void onDismiss() { }

    /** Window gravity of the dialog. */
    protected int getDialogGravity() { return Gravity.CENTER; }

    /** Window width of the dialog (px or a LayoutParams constant). */
    protected int getDialogWidth() {
        return getPopupWidth() > 0 ? getPopupWidth() : (int) (getResources().getDisplayMetrics().widthPixels * .85f);
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(d -> onDismiss());
            Window w = dialog.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(0));
                w.setGravity(getDialogGravity());
                w.setLayout(getDialogWidth(), getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
                w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
            onShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = getMaxWidth(), maxH = getMaxHeight();
        if (maxW > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxW)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthMeasureSpec));
        if (maxH > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxH : Math.min(maxH, MeasureSpec.getSize(heightMeasureSpec)),
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
