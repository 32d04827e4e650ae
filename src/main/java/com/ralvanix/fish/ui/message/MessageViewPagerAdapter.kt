/*
 * Supplies the two message tabs, private chat then system messages. getCount and getPageTitle read
 * mTitles, getItem creates a new fragment on each call, and any position other than 0 or 1 falls
 * back to the chat list.
 */
package com.ralvanix.fish.ui.message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MessageViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mTitles = arrayOf("私聊", "系统消息")

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MsgListFragment()
            1 -> SysMsgListFragment()
            else -> MsgListFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    override fun getCount(): Int {
        return mTitles.size
    }
}
