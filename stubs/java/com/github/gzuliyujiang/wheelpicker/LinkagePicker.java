// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Adds a LinkageWheelLayout as the dialog body and leaves its data to subclasses.
 */
public abstract class LinkagePicker extends ModalDialog {
    protected final LinkageWheelLayout wheelLayout;

    public LinkagePicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        setBodyView(wheelLayout);
    }

    public final LinkageWheelLayout getWheelLayout() { return wheelLayout; }

    public final WheelView getFirstWheelView() { return wheelLayout.getFirstWheelView(); }

    public final WheelView getSecondWheelView() { return wheelLayout.getSecondWheelView(); }

    public final WheelView getThirdWheelView() { return wheelLayout.getThirdWheelView(); }
}
