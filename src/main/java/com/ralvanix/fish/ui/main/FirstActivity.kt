/*
 * Entry screen that decides where the app goes. route sends a pending permission step to
 * PermissionActivity, otherwise sends a cached user to Regist1Activity when isNewUser is 1 or to
 * MainActivity. With no cached user it shows the login and register buttons. Both buttons start
 * their screens for a result under one request code, and RESULT_OK runs route again with whatever
 * user is cached then.
 */
package com.ralvanix.fish.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.ui.launcher.PermissionActivity
import com.ralvanix.fish.ui.login.LoginActivity
import com.ralvanix.fish.ui.regist.Regist1Activity
import com.ralvanix.fish.ui.regist.RegistActivity

/**
 * 启动页: consent first, then the cached user goes on to the main screen (or onboarding when
 * isNewUser == 1); without a user it offers login and registration.
 */
class FirstActivity : BaseActivity() {

    /**
     * One request code serves both login and registration, so either result re-runs route.
     */
    private val LOGIN_CODE = 100

    override fun initTopBar() {
    }

    override fun initData() {
    }

    override fun initView() {
        // Routing runs before setContentView, so no layout is inflated when this screen leaves at
        // once.
        if (route()) return
        setContentView(R.layout.activity_first)
        findViewById<View>(R.id.btn_login).setOnClickListener { LoginActivity.startAction(this, LOGIN_CODE) }
        findViewById<View>(R.id.regist_btn).setOnClickListener { RegistActivity.startAction(this, LOGIN_CODE) }
    }

    /** Returns true when another screen was started and this one finished. */
    private fun route(): Boolean {
        if (CatchManager.getPermisson()) {
            PermissionActivity.startAction(this)
        } else {
            // With no cached user, route returns false and the caller shows the buttons.
            val user = CatchManager.getUserInfo(applicationContext) ?: return false
            if (user.isNewUser == 1) Regist1Activity.startAction(this) else MainActivity.startAction(this)
        }
        finish(false)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The return value is ignored; if route still finds no user, the screen stays with its
        // buttons.
        if (requestCode == LOGIN_CODE && resultCode == Activity.RESULT_OK) route()
    }

    companion object {
        fun startAction(context: Context) {
            val intent = Intent(context, FirstActivity::class.java)
            // The new instance starts a fresh task, clearing every activity already in it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
