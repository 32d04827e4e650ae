// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getDialogGravity() { return Gravity.BOTTOM; }

    @Override
    protected int getDialogWidth() { return ViewGroup.LayoutParams.MATCH_PARENT; }
}
