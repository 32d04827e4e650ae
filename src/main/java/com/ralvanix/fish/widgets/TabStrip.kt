/*
 * setTabs rebuilds one TextView per title and wires each click to its index. select then restyles
 * every tab. A click only calls the caller's onClick, so the caller must call select after setTabs
 * and again on each page change.
 */
package com.ralvanix.fish.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvanix.fish.R

/**
 * A row of equal-width tab titles over a pager (the home and message tabs); the selected title is
 * bold and in the theme colour.
 */
class TabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setTabs(titles: List<CharSequence?>, onClick: (Int) -> Unit) {
        removeAllViews()
        titles.forEachIndexed { i, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.textSize = 16f
            tab.setOnClickListener { onClick(i) }
            // A width of 0 with weight 1 splits the row evenly.
            addView(tab, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun select(position: Int) {
        for (i in 0 until childCount) {
            // The cast holds only for children added by setTabs.
            val tab = getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.paint.isFakeBoldText = i == position
            tab.setTextColor(ContextCompat.getColor(context, if (i == position) R.color.tab_selected else R.color.tab_normal))
            // Fake bold changes only the paint, so a redraw is requested.
            tab.invalidate()
        }
    }
}
