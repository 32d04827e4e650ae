// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
// Title, content and 取消/确定 buttons built in code (no library layout); 确定 calls the listener, then dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    protected final CharSequence title, content;
    protected OnConfirmListener confirmListener;
    protected LinearLayout body;
    public TextView tv_title, tv_content, tv_cancel, tv_confirm;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    public void setListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + .5f);
    }

    /** Adds the middle part (between content and buttons); the input popup puts its EditText here. */
    protected void addExtra(LinearLayout body) { }

    protected void onConfirmClick() {
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(20), dp(20), dp(20), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        body.setBackground(bg);
        tv_title = new TextView(getContext());
        tv_title.setText(title);
        tv_title.setTextSize(18);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(title)) tv_title.setVisibility(GONE);
        body.addView(tv_title);
        tv_content = new TextView(getContext());
        tv_content.setText(content);
        tv_content.setTextSize(15);
        tv_content.setPadding(0, dp(12), 0, dp(12));
        if (TextUtils.isEmpty(content)) tv_content.setVisibility(GONE);
        body.addView(tv_content);
        addExtra(body);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        tv_cancel = new TextView(getContext());
        tv_cancel.setText("取消");
        tv_confirm = new TextView(getContext());
        tv_confirm.setText("确定");
        tv_confirm.setTextColor(0xFF1E90FF);
        for (TextView b : new TextView[]{tv_cancel, tv_confirm}) {
            b.setTextSize(16);
            b.setPadding(dp(16), dp(12), dp(16), dp(12));
            buttons.addView(b);
        }
        // Cancel only dismisses here. The library's ConfirmPopupView also calls an
        // OnCancelListener when one is given through its longer asConfirm overload, and it takes
        // its button texts from string resources rather than fixed Chinese labels.
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_confirm.setOnClickListener(v -> onConfirmClick());
        body.addView(buttons);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
