// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
// A horizontal row of WheelViews (each 5 rows high) with the shared style setters.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout implements OnWheelChangedListener {
    private final List<WheelView> wheelViews = new ArrayList<>();
    private float curtainRadius;

    public BaseWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        wheel.setOnWheelChangedListener(this);
        int height = (int) (5 * 44 * getResources().getDisplayMetrics().density);
        addView(wheel, new LayoutParams(0, height, 1));
        wheelViews.add(wheel);
        return wheel;
    }

    public void setTextColor(int color) { for (WheelView w : wheelViews) w.setTextColor(color); }

    public void setSelectedTextColor(int color) { for (WheelView w : wheelViews) w.setSelectedTextColor(color); }

    public void setCurtainEnabled(boolean enabled) { for (WheelView w : wheelViews) w.setCurtainEnabled(enabled); }

    public void setCurtainColor(int color) { for (WheelView w : wheelViews) w.setCurtainColor(color); }

    /** Kept only (the stand-in draws a flat curtain). */
    public void setCurtainRadius(float radius) { curtainRadius = radius; }
}
