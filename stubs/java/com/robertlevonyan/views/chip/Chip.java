// Stand-in for MaterialChipView (com.robertlevonyan.view:MaterialChipView, not served by the registry here): only the members this app calls.
// A chip is a TextView on a rounded background of the chip colour.
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Chip extends TextView {
    private int chipBackgroundColor = 0xFFE0E0E0;
    private int cornerRadius = 16;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        float d = getResources().getDisplayMetrics().density;
        setPadding((int) (8 * d), (int) (3 * d), (int) (8 * d), (int) (3 * d));
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(chipBackgroundColor);
        bg.setCornerRadius(cornerRadius * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    public void setChipTextColor(int color) {
        setTextColor(color);
    }

    public void setChipBackgroundColor(int color) {
        chipBackgroundColor = color;
        applyBackground();
    }

    /** Corner radius in dp. */
    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        applyBackground();
    }
}
