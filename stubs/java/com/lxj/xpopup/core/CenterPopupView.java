// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
