// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
// The list is shown in a narrow dialog at the top end (where the attached view, e.g. a top-bar button, sits).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

public class AttachListPopupView extends CenterListPopupView {
    public AttachListPopupView(Context context, String[] data) {
        super(context, null, data);
    }

    @Override
    protected int getDialogGravity() { return Gravity.TOP | Gravity.END; }

    @Override
    protected int getDialogWidth() { return dp(160); }
}
