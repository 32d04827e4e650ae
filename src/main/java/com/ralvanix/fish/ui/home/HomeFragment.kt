package com.ralvanix.fish.ui.home

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment

/**
 * Home tab: a strip of tab titles (home_tab) over a ViewPager2 (home_viewpager) of three home lists.
 */
class HomeFragment : BaseSupportFragment<Any>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun initView() {
        // list types 0 all, 1 (sent as 2) goddess / real person, 3 online first
        val fragments = arrayListOf(HomeListFragment.newInstance(0)!!, HomeListFragment.newInstance(1)!!, HomeListFragment.newInstance(3)!!)
        val adapter = HomeViewPagerAdapter(this, fragments)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.home_viewpager)
        val tabStrip = requireView().findViewById<LinearLayout>(R.id.home_tab)
        viewPager.adapter = adapter
        // men see the "女神" titles, women the "真人" titles
        val isMan = App.user?.sex != 2
        for (i in 0 until adapter.itemCount) {
            val tab = TextView(mContext)
            tab.text = adapter.getPageTitle(i, isMan)
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tab.setOnClickListener { viewPager.currentItem = i }
            tabStrip.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(tabStrip, position)
            }
        })
        selectTab(tabStrip, viewPager.currentItem)
    }

    override fun initData() {
    }

    private fun selectTab(tabStrip: LinearLayout, position: Int) {
        for (i in 0 until tabStrip.childCount) {
            val tab = tabStrip.getChildAt(i) as TextView
            tab.paint.isFakeBoldText = i == position
            tab.setTextColor(ContextCompat.getColor(mContext, if (i == position) R.color.o2_tab_selected else R.color.o2_tab_normal))
            tab.invalidate()
        }
    }
}
