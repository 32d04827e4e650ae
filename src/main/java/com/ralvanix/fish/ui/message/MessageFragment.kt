package com.ralvanix.fish.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment
import com.ralvanix.fish.widgets.TabStrip

/**
 * The message tab of MainActivity: a tab row (msg_tab) over a pager (msg_viewpager) holding the
 * chat list and the system messages (MessageViewPagerAdapter).
 */
class MessageFragment : BaseSupportFragment<Any>() {

    /** The pager page shown; set before the view exists, initView applies it. */
    var page = 0
        set(value) {
            field = value
            view?.findViewById<ViewPager>(R.id.msg_viewpager)?.currentItem = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun initView() {
        val root = requireView()
        val pager = root.findViewById<ViewPager>(R.id.msg_viewpager)
        val tabs = root.findViewById<TabStrip>(R.id.msg_tab)
        val adapter = MessageViewPagerAdapter(childFragmentManager)
        pager.adapter = adapter
        pager.currentItem = page
        tabs.setTabs((0 until adapter.count).map { adapter.getPageTitle(it) }) { pager.currentItem = it }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.select(position)
            }
        })
        tabs.select(pager.currentItem)
    }

    override fun initData() {
    }
}
