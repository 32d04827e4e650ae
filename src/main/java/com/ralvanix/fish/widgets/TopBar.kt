/*
 * Styles a QMUITopBar as buttons and titles are added. Image buttons get FIT_CENTER scaling and
 * equal padding of mViewPadding dp on every side. Text buttons made by the helper overloads get
 * 14sp text and a colour from a resource id, and titles get 17sp fake-bold text. Overloads route
 * through one another so the styling applies either way: setTitle(resId) calls setTitle(String),
 * and addLeftTextButton(resId) calls the String version. Only addRightTextButton(stringResId,
 * viewId) clears existing right views first; the String overload used by the helpers appends
 * instead.
 */
package com.ralvanix.fish.widgets

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.util.QMUIDisplayHelper

import com.ralvanix.fish.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import com.qmuiteam.qmui.widget.QMUITopBar

class TopBar : QMUITopBar {
    /**
     * Passed to QMUIDisplayHelper.dp2px each time a button is added, so setViewPadding affects only buttons added
     * after the call.
     */
    private var mViewPadding: Int = 15
    private var isLeftImagePaddingAvailable = true

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * The library's back icon is replaced with top_back_icon, and the button is padded like the
     * other image buttons.
     */
    override fun addLeftBackImageButton(): QMUIAlphaImageButton {
        val imageButton = super.addLeftBackImageButton()
        imageButton.scaleType = ImageView.ScaleType.FIT_CENTER
        imageButton.setImageResource(R.mipmap.top_back_icon)
        // For example, with mViewPadding at 15 on a density-2 screen, each side gets about 30 px.
        val viewPadding = QMUIDisplayHelper.dp2px(context, mViewPadding)
        imageButton.setPadding(viewPadding, viewPadding, viewPadding,viewPadding)
        return imageButton
    }

    /**
     * This applies the same image, scaling and padding as the right-hand image buttons.
     */
    override fun addLeftImageButton(drawableResId: Int, viewId: Int): QMUIAlphaImageButton {
        val imageButton = super.addLeftImageButton(drawableResId, viewId)
        imageButton.setImageResource(drawableResId)
        imageButton.scaleType = ImageView.ScaleType.FIT_CENTER
        val viewPadding = QMUIDisplayHelper.dp2px(context, mViewPadding)
        imageButton.setPadding(viewPadding, viewPadding, viewPadding,viewPadding)
        return imageButton
    }

    /**
     * A string resource is resolved here and passed to the String overload.
     */
    override fun addLeftTextButton(stringResId: Int, viewId: Int): Button {
        return addLeftTextButton(context.getString(stringResId), viewId)
    }

    /**
     * This always uses the id top_bar_left_txt; a null listener leaves the button with no click
     * handler.
     */
    fun addLeftTextButton(text: String, colorResId: Int, clickListener: View.OnClickListener?) {
        val button = super.addLeftTextButton(text, R.id.top_bar_left_txt)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        button.setTextColor(ContextCompat.getColor(context, colorResId))
        clickListener?.let {
            button.setOnClickListener(it)
        }
    }

    override fun addRightImageButton(drawableResId: Int, viewId: Int): QMUIAlphaImageButton {
        val imageButton = super.addRightImageButton(drawableResId, viewId)
        imageButton.scaleType = ImageView.ScaleType.FIT_CENTER
        imageButton.setImageResource(drawableResId)
        val viewPadding = QMUIDisplayHelper.dp2px(context, mViewPadding)
        imageButton.setPadding(viewPadding, viewPadding, viewPadding,viewPadding)
        return imageButton
    }

    /**
     * This passes straight through, so buttons added by text appear beside any existing right
     * views.
     */
    override fun addRightTextButton(buttonText: String?, viewId: Int): Button {
        return super.addRightTextButton(buttonText, viewId)
    }

    /**
     * The button is returned so callers can change it further; it always gets the id
     * top_bar_right_txt.
     */
    fun addRightTextButton(text: String, colorResId: Int, clickListener: View.OnClickListener?): Button {
        val button = addRightTextButton(text, R.id.top_bar_right_txt)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        button.setTextColor(ContextCompat.getColor(context, colorResId))
        clickListener?.let {
            button.setOnClickListener(it)
        }
        return button
    }

    private fun initView() {
    }

    /**
     * color is a colour resource id resolved through ContextCompat, not an ARGB value.
     */
    fun addRightDrawableTextButton(
        text: String,
        drawableResId: Int,
        color: Int,
        location: Int,
        interval: Int,
        clickListener: View.OnClickListener?) {
        val button = addRightTextButton(text, R.id.top_bar_right_txt)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        button.setTextColor(ContextCompat.getColor(context, color))
        button.text = text
        // setCompoundDrawables draws with whatever bounds the drawable already has, which is why
        // bounds are set explicitly below.
        val drawable = context.resources.getDrawable(drawableResId)
        if (drawable != null) {
            // Location codes: 0 is left, 1 top, 3 right, 4 bottom. Any other value leaves the
            // button with no drawable. The icon keeps its own size, interval px from the text.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            button.compoundDrawablePadding = interval
            when (location) {
                // 左
                0 -> {
                    button.setCompoundDrawables(drawable, null, null, null)
                }
                // 上
                1 -> {
                    button.setCompoundDrawables(null, drawable, null, null)
                }

                // 右
                3 -> {
                    button.setCompoundDrawables(null, null, drawable, null)
                }

                // 下
                4 -> {
                    button.setCompoundDrawables(null, null, null, drawable)
                }
            }
        }
        clickListener?.let {
            button.setOnClickListener(it)
        }
    }

    /**
     * All right views are removed first, so after this call this button is the only right-side
     * view.
     */
    override fun addRightTextButton(stringResId: Int, viewId: Int): Button {
        removeAllRightViews()
        return super.addRightTextButton(stringResId, viewId)
    }

    /**
     * The 17sp size is converted with sp2px before it reaches setTextSize. The fake-bold paint
     * flag keeps the current typeface and thickens its strokes.
     */
    override fun setTitle(title: String?): QMUIQQFaceView {
        val textView = super.setTitle(title)
        textView.setTextSize(QMUIDisplayHelper.sp2px(context, 17))
        val textPaint: TextPaint = textView.paint
        textPaint.isFakeBoldText = true
        return textView
    }

    /**
     * This routes through setTitle(String), so titles given by resource id get the same size and
     * bold styling.
     */
    override fun setTitle(resId: Int): QMUIQQFaceView {
        return this.setTitle(context.getString(resId))
    }

    fun setLeftImagePaddingAvailable(available: Boolean) {
        isLeftImagePaddingAvailable = available
    }

    fun setViewPadding(padding: Int) {
        mViewPadding = padding
    }

    /**
     * colorResId is a colour resource id, resolved after the styled title is set.
     */
    fun setTitle(resId: Int, colorResId: Int) {
        setTitle(resId).setTextColor(ContextCompat.getColor(context, colorResId))
    }

    /**
     * WRAP_CONTENT in both directions lets each image button size itself to its image plus the
     * padding added above.
     */
    override fun generateTopBarImageButtonLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    }
}
