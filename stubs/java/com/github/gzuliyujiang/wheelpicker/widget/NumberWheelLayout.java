// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds integer items from min to max inclusive and treats any step below 1 as 1, so setRange(1,
 * 3, 0) gives 1, 2, 3.
 */
public class NumberWheelLayout extends BaseWheelLayout {
    private final WheelView wheelView;
    private OnNumberSelectedListener onNumberSelectedListener;

    public NumberWheelLayout(Context context) {
        super(context);
        wheelView = addWheel();
    }

    public void setRange(int min, int max, int step) {
        List<Integer> items = new ArrayList<>();
        for (int i = min; i <= max; i += Math.max(step, 1)) items.add(i);
        wheelView.setData(items);
    }

    public void setDefaultValue(Object value) {
        wheelView.setDefaultValue(value);
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        onNumberSelectedListener = listener;
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (onNumberSelectedListener != null) onNumberSelectedListener.onNumberSelected(position, (Number) view.getCurrentItem());
    }
}
