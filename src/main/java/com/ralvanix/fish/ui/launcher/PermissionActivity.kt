/*
 * Shows a full-screen consent screen whose tip text marks the permission list in grey and turns
 * the two agreement titles into links that open WebActivity. initView sets up the window, inflates
 * the layout, builds the tip text and wires both buttons. Declining or pressing back calls
 * finishApp. Agreeing calls CatchManager.putPermisson and then relaunches the app in a fresh task
 * and process.
 */
package com.ralvanix.fish.ui.launcher

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.managers.AppManager
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.ui.web.WebActivity

class PermissionActivity : BaseActivity() {


    override fun initData() {

    }

    override fun initTopBar() {
    }

    override fun initView() {

        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_permission)
        processTips()

        findViewById<TextView>(R.id.permission_cancle_btn).setOnClickListener { AppManager.getInstance().finishApp() }
        findViewById<TextView>(R.id.permission_confirm_btn).setOnClickListener {
            // putPermisson must come first, since restartApp ends the process and nothing after it
            // would run.
            CatchManager.putPermisson()
            restartApp()
        }
    }

    private fun processTips() {
        // span ranges below are character offsets into this text
        with(SpannableString("本服务需" + "联网" + "，调用" + "存储、电话(设备信息)、定位" + "权限，获取设备、网络、账号、应用及使用信息和您主动上传的数据用于提供浏览、使用、购买等服务，点击“同意”,即表示您同意上述内容及" + "《用户协议》" + '、' + "《隐私政策》")) {
            setSpan(null, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Offsets 4 + 2 + 3 give a start of 9, and the permission list is 14 chars long, so 9
            // to 23 covers it; this span only repaints it dark grey with no underline.
            setSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#333333")
                    ds.isUnderlineText = false
                }
            }, 9, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The sentence after the list is 64 chars, so the first title starts at 23 + 64 = 87
            // and ends at 93, bracket marks included; the separator sits at 93, so the second
            // title spans 94 to 100.
            setSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    WebActivity.startAction(this@PermissionActivity, "https://rules.example/userrules", false, true, "用户协议", null)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#407BBF")
                    ds.isUnderlineText = false
                }
            }, 87, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            setSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    WebActivity.startAction(this@PermissionActivity, "https://rules.example/privacyrules", false, true, "隐私政策", null)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#407BBF")
                    ds.isUnderlineText = false
                }
            }, 94, 100, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            findViewById<TextView>(R.id.permission_tips).apply {
                // A transparent highlight hides the background that LinkMovementMethod draws over
                // a pressed span.
                highlightColor = Color.TRANSPARENT
                append(this@with)
                // Without a LinkMovementMethod the ClickableSpan objects never receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    // relaunches the app's launcher activity in a fresh task and kills the current process
    private fun restartApp() {
        val context = applicationContext
        val packageManager = context.packageManager
        val intent: Intent? = packageManager.getLaunchIntentForPackage(context.packageName)
        // makeRestartActivityTask builds an intent for the launcher component with flags that
        // clear the existing task.
        val restartIntent = Intent.makeRestartActivityTask(intent?.component)
        context.startActivity(restartIntent)
        // Exiting right after startActivity makes the relaunched activity come up in a new
        // process.
        Runtime.getRuntime().exit(0)
    }

    override fun onBackPressed() {
        // super finishes this screen, and finishApp is then called just as the cancel button calls
        // it.
        super.onBackPressed()

        AppManager.getInstance().finishApp()
    }

    companion object {

        fun startAction(context: Context) {
            val intent = Intent(context, PermissionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
