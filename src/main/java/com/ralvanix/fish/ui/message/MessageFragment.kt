package com.ralvanix.fish.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment

/**
 * The message tab of MainActivity: a tab row (msg_tab) over a pager (msg_viewpager) holding the
 * chat list and the system messages (MessageViewPagerAdapter).
 */
class MessageFragment : BaseSupportFragment<Any>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun initView() {
        val root = requireView()
        val pager = root.findViewById<ViewPager>(R.id.msg_viewpager)
        val tabs = root.findViewById<LinearLayout>(R.id.msg_tab)
        val adapter = MessageViewPagerAdapter(childFragmentManager)
        pager.adapter = adapter
        tabs.removeAllViews()
        for (i in 0 until adapter.count) {
            val tab = TextView(mContext)
            tab.text = adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.textSize = 16f
            tab.setOnClickListener { pager.currentItem = i }
            tabs.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(tabs, position)
            }
        })
        selectTab(tabs, pager.currentItem)
    }

    override fun initData() {
    }

    private fun selectTab(tabs: LinearLayout, position: Int) {
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.setTextColor(ContextCompat.getColor(mContext, if (i == position) R.color.o3_tab_selected else R.color.o3_tab_normal))
            tab.paint.isFakeBoldText = i == position
            tab.invalidate()
        }
    }
}
