// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
// Optional title and one clickable row per item; a click calls OnSelectListener(position, text), then dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    protected final CharSequence title;
    protected final String[] data;
    protected OnSelectListener selectListener;

    public CenterListPopupView(Context context, CharSequence title, String[] data) {
        super(context);
        this.title = title;
        this.data = data == null ? new String[0] : data;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + .5f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Rows are plain TextViews built in code, with no divider or checked-item mark. XPopup's
        // list is a RecyclerView over its own layout and can mark a checked position.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        list.setBackground(bg);
        if (!TextUtils.isEmpty(title)) {
            TextView t = new TextView(getContext());
            t.setText(title);
            t.setTextSize(17);
            t.setTextColor(Color.BLACK);
            t.setGravity(Gravity.CENTER);
            t.setPadding(dp(16), dp(14), dp(16), dp(14));
            list.addView(t);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextSize(15);
            item.setTextColor(0xFF333333);
            item.setPadding(dp(16), dp(14), dp(16), dp(14));
            item.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int getMaxHeight() {
        return (int) (getResources().getDisplayMetrics().heightPixels * .7f);
    }
}
