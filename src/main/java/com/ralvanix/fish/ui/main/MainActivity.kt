/*
 * Main screen that creates its home, message and profile fragments once and swaps them into
 * fl_fragment through FragmentHelper. selectTab shows one of them and recolors the three
 * navigation labels. onResume takes a pending push from CatchManager and moves to the message
 * tab's right page, the profile tab, or a chat screen. The IM check starts only when a user is
 * logged in, and showBadge toggles the main badge.
 */
package com.ralvanix.fish.ui.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.PushModel
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.managers.FragmentHelper
import com.ralvanix.fish.managers.ImManager
import com.ralvanix.fish.ui.home.HomeFragment
import com.ralvanix.fish.ui.message.ChatActivity
import com.ralvanix.fish.ui.message.MessageFragment
import com.ralvanix.fish.ui.profile.ProfileFragment

/**
 * 主页: bottom navigation switching the home, message and profile tabs in fl_fragment.
 */
class MainActivity : BaseActivity() {

    private lateinit var mFragmentHelper: FragmentHelper
    /**
     * The same three fragment instances are handed to switchPager on every switch.
     */
    private val mHomeFragment = HomeFragment()
    private val mMessageFragment = MessageFragment()
    private val mProfileFragment = ProfileFragment()

    override fun initTopBar() {
    }

    override fun initData() {
    }

    override fun initView() {
        setContentView(R.layout.activity_main)
        // Must be set before the first selectTab, which uses it.
        mFragmentHelper = FragmentHelper.create(supportFragmentManager, R.id.fl_fragment)
        findViewById<View>(R.id.navigation_home).setOnClickListener { selectTab(0) }
        findViewById<View>(R.id.navigation_message).setOnClickListener { selectTab(1) }
        findViewById<View>(R.id.navigation_profile).setOnClickListener { selectTab(2) }
        selectTab(0)
        if (App.user != null) ImManager.checkIm()
    }

    override fun onResume() {
        super.onResume()
        // a push opened through PushHandlerActivity is read once (getPush removes it)
        val push = CatchManager.getPush() ?: return
        // Any other action changes nothing.
        when (push.action) {
            PushModel.ACTION_CHAT_LIST, PushModel.ACTION_SYS_NOTIFY -> {
                selectTab(1)
                // MessageFragment's page setter moves its pager if its view exists, and otherwise
                // initView applies the page later; system notices are page 1 and the chat list is
                // page 0.
                mMessageFragment.page = if (push.action == PushModel.ACTION_SYS_NOTIFY) 1 else 0
            }
            PushModel.ACTION_AUTH_LIST -> selectTab(2)
            PushModel.ACTION_CHAT_DETAIL -> {
                selectTab(1)
                // The push data's string form is passed as the chat target, with an empty second
                // argument.
                if (push.data != null) ChatActivity.startAction(this, push.data.toString(), "")
            }
        }
    }

    /**
     * Any index other than 1 or 2 falls back to the home tab.
     */
    private fun selectTab(index: Int) {
        mFragmentHelper.switchPager(
            when (index) {
                1 -> mMessageFragment
                2 -> mProfileFragment
                else -> mHomeFragment
            }
        )
        // The array order matches the index: 0 home, 1 message, 2 profile; only the chosen label
        // gets tab_selected.
        arrayOf(R.id.navigation_home, R.id.navigation_message, R.id.navigation_profile).forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(
                ContextCompat.getColor(this, if (i == index) R.color.tab_selected else R.color.tab_normal)
            )
        }
    }

    fun showBadge(show: Boolean) {
        findViewById<View>(R.id.main_badge).visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        fun startAction(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        fun startActionA(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // Unlike startAction, this keeps the activities already in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
