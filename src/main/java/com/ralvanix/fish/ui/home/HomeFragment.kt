package com.ralvanix.fish.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment
import com.ralvanix.fish.widgets.TabStrip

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
        val tabStrip = requireView().findViewById<TabStrip>(R.id.home_tab)
        viewPager.adapter = adapter
        // men see the "女神" titles, women the "真人" titles
        val isMan = App.user?.sex != 2
        tabStrip.setTabs((0 until adapter.itemCount).map { adapter.getPageTitle(it, isMan) }) { viewPager.currentItem = it }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabStrip.select(position)
            }
        })
        tabStrip.select(viewPager.currentItem)
    }

    override fun initData() {
    }
}
