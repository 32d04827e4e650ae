// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * On 确定, reports the wheel's current position and item to the listener, if one is set; range and
 * default value are passed straight to NumberWheelLayout.
 */
public class NumberPicker extends ModalDialog {
    private final NumberWheelLayout wheelLayout;
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(Activity activity) {
        super(activity);
        wheelLayout = new NumberWheelLayout(activity);
        setBodyView(wheelLayout);
    }

    public final NumberWheelLayout getWheelLayout() { return wheelLayout; }

    public final WheelView getWheelView() { return wheelLayout.getWheelView(); }

    public void setFormatter(WheelFormatter formatter) {
        wheelLayout.getWheelView().setFormatter(formatter);
    }

    public void setRange(int min, int max, int step) {
        wheelLayout.setRange(min, max, step);
    }

    public void setDefaultValue(Object item) {
        wheelLayout.setDefaultValue(item);
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        onNumberPickedListener = listener;
    }

    @Override
    protected void onOk() {
        WheelView wheel = wheelLayout.getWheelView();
        if (onNumberPickedListener != null) onNumberPickedListener.onNumberPicked(wheel.getCurrentPosition(), wheel.<Number>getCurrentItem());
    }
}
