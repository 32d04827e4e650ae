// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
// Two or three linked wheels (e.g. province / city / county) fed by a LinkageProvider.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * setData must run before setDefaultPosition or any wheel event, because relink reads the
 * provider; a new first-wheel choice resets the second and third wheels to position 0.
 */
public class LinkageWheelLayout extends BaseWheelLayout {
    private final WheelView firstWheelView, secondWheelView, thirdWheelView;
    private LinkageProvider provider;
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        firstWheelView = addWheel();
        secondWheelView = addWheel();
        thirdWheelView = addWheel();
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        thirdWheelView.setVisibility(provider.countLevel() < 3 ? GONE : VISIBLE);
        firstWheelView.setData(provider.provideFirstData());
        firstWheelView.setDefaultPosition(0);
        relink(0, 0);
    }

    /** Selects the first and second wheel positions and refreshes the dependent wheels. */
    public void setDefaultPosition(int first, int second) {
        firstWheelView.setDefaultPosition(first);
        relink(first, second);
    }

    private void relink(int first, int second) {
        secondWheelView.setData(provider.linkageSecondData(first));
        secondWheelView.setDefaultPosition(second);
        thirdWheelView.setData(provider.countLevel() < 3 ? null : provider.linkageThirdData(first, second));
        thirdWheelView.setDefaultPosition(0);
        notifySelected();
    }

    private void notifySelected() {
        if (onLinkageSelectedListener != null)
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(), secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == firstWheelView) relink(position, 0);
        else if (view == secondWheelView) relink(firstWheelView.getCurrentPosition(), position);
        else notifySelected();
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        onLinkageSelectedListener = listener;
    }

    public WheelView getFirstWheelView() { return firstWheelView; }

    public WheelView getSecondWheelView() { return secondWheelView; }

    public WheelView getThirdWheelView() { return thirdWheelView; }
}
