// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served by the registry here): only the members this app calls.
// An ImageView (fit-centred, no zoom) whose click is reported as a photo tap at the last touch point.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float tapX = .5f, tapY = .5f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getWidth() > 0 && getHeight() > 0) {
            tapX = event.getX() / getWidth();
            tapY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onPhotoTap(this, tapX, tapY));
    }
}
