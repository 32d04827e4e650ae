/*
 * Flow layout for chips. setTags replaces all children. onMeasure walks the visible children to
 * find how wide and how tall the wrapped lines get, and onLayout repeats the same walk against the
 * final width to place each child. Both passes must keep the same wrap rule and spacing, or
 * children would be placed on other lines than were measured.
 */
package com.ralvanix.fish.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.robertlevonyan.views.chip.Chip

/**
 * Lays its chips out left to right, wrapping to a new line when a chip does not fit.
 */
class CustomerFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    /**
     * A 4 dp gap in pixels, used both between chips on a line and between lines.
     */
    private val mSpacing = (4 * resources.displayMetrics.density).toInt()

    fun setTags(tags: ArrayList<Chip>) {
        removeAllViews()
        for (chip in tags) {
            addView(chip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no width limit, every child stays on a single line.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // Children pick their own height.
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var x = 0
        var y = 0
        var lineHeight = 0
        var usedWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, child.layoutParams.width), childHeightSpec)
            // The x > 0 test puts a child wider than the line on a line of its own rather than
            // wrapping before an empty line. Example: maxWidth 100 and spacing 4 with chips of 60
            // and 50 give x = 64 after the first chip, and 64 + 50 > 100, so the second chip
            // starts line two.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + mSpacing
                lineHeight = 0
            }
            x += child.measuredWidth + mSpacing
            lineHeight = Math.max(lineHeight, child.measuredHeight)
            // x carries a trailing gap after each chip, so that gap is taken off the used width.
            usedWidth = Math.max(usedWidth, x - mSpacing)
        }
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The wrap width comes from the final bounds, not from the measure pass.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + mSpacing
                lineHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + mSpacing
            lineHeight = Math.max(lineHeight, child.measuredHeight)
        }
    }
}
