/*
 * Serves a ViewPager2 with three pages, each taken from the supplied HomeListFragment list, and
 * chooses page titles from one of two title arrays.
 */
package com.ralvanix.fish.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class HomeViewPagerAdapter(fragment: Fragment, private val mFragments: ArrayList<HomeListFragment>?) :
    FragmentStateAdapter(fragment) {
    private val mTitlesW = arrayOf("全部", "女神", "在线优先")
    private val mTitlesM = arrayOf("全部", "真人", "在线优先")

    override fun getItemCount(): Int {
        // This count is fixed, so mFragments must be non-null and hold at least three fragments,
        // or createFragment throws.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments!![position]
    }

    fun getPageTitle(position: Int, isMan: Boolean): String {
        return if (isMan) mTitlesW[position] else mTitlesM[position]
    }

}
