// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;
        private boolean isDestroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        private <T extends BasePopupView> T apply(T popup) {
            // The stub only stores atView, and no positioning reads it (AttachListPopupView sits
            // at a fixed top-end place), whereas XPopup lays out attach popups next to this view.
            popup.atView = atView;
            // Nothing in these stubs reads this flag. In XPopup it makes the popup release itself
            // after dismissal.
            popup.isDestroyOnDismiss = isDestroyOnDismiss;
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content);
            popup.setListener(confirmListener);
            return apply(popup);
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, OnInputConfirmListener inputConfirmListener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, title, content);
            popup.setListener(inputConfirmListener);
            return apply(popup);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            CenterListPopupView popup = new CenterListPopupView(context, title, data);
            popup.setOnSelectListener(selectListener);
            return apply(popup);
        }

        /** iconIds is ignored (the app passes null). */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            AttachListPopupView popup = new AttachListPopupView(context, data);
            popup.setOnSelectListener(selectListener);
            return apply(popup);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return apply(popupView);
        }
    }
}
