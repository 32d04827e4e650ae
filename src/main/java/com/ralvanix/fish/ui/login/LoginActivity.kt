/*
 * Drives phone-number login through a LoginContract.Presenter. The code button starts a one-second
 * countdown and asks the presenter for an SMS code. The login button checks both fields and the
 * agreement box before asking the presenter to log in. The presenter answers through the View
 * callbacks here, which show or hide a reused wait dialog, fill the code field, reset the
 * countdown on failure, or store the user and close. mHandler, mTimeCountDownRunnable and
 * mTimeCountDownNo are shared by the countdown methods, and onDestroy removes any pending tick.
 */
package com.ralvanix.fish.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import lib.util.helper.common.JsonUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.regist.Regist1Activity
import com.ralvanix.fish.ui.regist.RegistActivity
import com.ralvanix.fish.ui.web.WebActivity
import com.ralvanix.fish.widgets.TopBar
import org.json.JSONObject

class LoginActivity : BaseActivity(),LoginContract.View {

    /**
     * This is the countdown start value. The runnable shows 60 down to 0 before resetting, so the
     * button stays disabled for 61 ticks.
     */
    internal val SMS_COUNT = 60
    internal val HANDLER_TIME_COUNT = 1000L

    /**
     * This is the request code for RegistActivity and is matched in onActivityResult.
     */
    internal val REGIST_CODE = 100011

    private lateinit var mPresenter: LoginContract.Presenter
    internal var mUser: User? = null
    internal var mWaitDialog: QMUITipDialog? = null
    internal var mPhoneNo = ""
    internal var mTimeCountDownNo = SMS_COUNT
    internal val mHandler = Handler()
    internal var mTimeCountDownRunnable: CountDownRunnable = CountDownRunnable()

    // ticks once per HANDLER_TIME_COUNT, showing the remaining seconds on the code button
    inner class CountDownRunnable : Runnable {
        // Each tick shows the current value and then decrements it, so from 60 the button reads
        // 60, 59 and so on down to 0. The tick after 0 sees -1 and resets the button instead of
        // reposting, which ends the loop.
        override fun run() {
            if (mTimeCountDownNo < 0) {
                resetGetVerifyBtnState()
            } else {
                findViewById<Button>(R.id.phone_code_btn).text = getString(R.string.get_verify_code_left, mTimeCountDownNo--)
                mHandler.postDelayed(this, HANDLER_TIME_COUNT)
                setGetVerifyCodeEnable(false)
            }
        }
    }


    fun clearVerifyCode() {
        findViewById<EditText>(R.id.phone_code).setText("")

        findViewById<EditText>(R.id.phone_code).isFocusable = true
        findViewById<EditText>(R.id.phone_code).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.phone_code).requestFocus()
    }

    fun resetGetVerifyBtnState() {
        // Only the runnable currently held in the field is removed; then the idle label and the
        // counter value of SMS_COUNT are restored.
        mHandler.removeCallbacks(mTimeCountDownRunnable)
        setGetVerifyCodeEnable(true)
        findViewById<Button>(R.id.phone_code_btn).text = getString(R.string.get_verify_code)
        mTimeCountDownNo = SMS_COUNT
    }

    fun setGetVerifyCodeEnable(enable: Boolean) {
        findViewById<Button>(R.id.phone_code_btn).isEnabled = enable
    }

    override fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    override fun getCodeFaild(error: RetrofitCallback.Error) {
        // Stopping the countdown on failure lets the user request a new code right away.
        resetGetVerifyBtnState()
        showToast(error.message)
    }

    override fun getCodeSuccess(result: ResultModel<Any>) {
        if (result.data != null) {
            try {
                // The data is turned back into JSON so the code can be read by key. A missing
                // "code" key makes get throw, and the empty catch leaves the field unchanged.
                val jb = JSONObject(JsonUtil.toJson(result.data!!))
                findViewById<EditText>(R.id.phone_code).setText(jb.get("code").toString())
            } catch (e: Exception) {
            }
        }
    }

    override fun initData() {
        TODO("not implemented")
    }

    override fun initTopBar() {

        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        findViewById<TopBar>(R.id.topBar).let {
            val leftBtn = it.addLeftBackImageButton()
            leftBtn.setOnClickListener { finish() }
        }
    }

    override fun initView() {

        mPresenter = LoginPresenter(this, mLt, Injection.provideUserRepository(applicationContext),this)

        setContentView(R.layout.activity_login)

        // initTopBar looks up R.id.topBar, so it can only run after setContentView.
        initTopBar()

        findViewById<Button>(R.id.phone_code_btn).setOnClickListener {
            findViewById<EditText>(R.id.phone).let {

                if (TextUtils.isEmpty(it.text)) {
                    showToast("请输入手机号")
                } else {
                    // Clearing the field and starting the countdown before the request means the
                    // button is already disabled while the request is in flight.
                    clearVerifyCode()
                    startCountDown()
                    mPresenter.getCode(findViewById<EditText>(R.id.phone).text.toString(),"CN")
                }

            }
        }

        findViewById<Button>(R.id.login_btn).setOnClickListener {

            findViewById<EditText>(R.id.phone).let {
                if (TextUtils.isEmpty(it.text)) {
                    showToast("请输入手机号")
                    return@setOnClickListener
                }
            }
            findViewById<EditText>(R.id.phone_code).let {
                if (TextUtils.isEmpty(it.text)) {
                    showToast("请输入验证码")
                    return@setOnClickListener
                }
            }

            if (findViewById<CheckBox>(R.id.login_confirm_box).isChecked) {
                mPresenter.userLogin(findViewById<EditText>(R.id.phone).text.toString(),findViewById<EditText>(R.id.phone_code).text.toString())
            } else {
                showToast("请勾选并阅读用户协议隐私政策")
            }
        }

        findViewById<TextView>(R.id.phone_regist_txt).setOnClickListener { RegistActivity.startAction(this,REGIST_CODE) }
        findViewById<TextView>(R.id.login_user_rule).setOnClickListener { WebActivity.startAction(this,"https://rules.example/userrules",false,true,"用户协议",null) }
        findViewById<TextView>(R.id.login_privacy_rule).setOnClickListener { WebActivity.startAction(this,"https://rules.example/privacyrules",false,true,"隐私政策",null) }

    }

    override fun loginSuccess(user: User) {
        mUser = user

        CatchManager.saveLoginInfo(this, mUser)
        CatchManager.saveUserInfo(this, mUser)
        App.refreshUser()
        showToast(R.string.act_login_success)

        // New users, with isNewUser == 1, go to Regist1Activity while this screen stays open.
        // Other users report RESULT_OK and close.
        if (mUser!!.isNewUser == 1){
            Regist1Activity.startAction(this)
        } else {
            this.setResult(Activity.RESULT_OK)
            finish(false)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from RegistActivity, started with REGIST_CODE, closes this
        // screen with RESULT_OK. Regist1Activity is started without a request code and never
        // arrives here.
        if (resultCode == Activity.RESULT_OK && requestCode == REGIST_CODE) {
            setResult(Activity.RESULT_OK)
            finish(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing the pending tick stops the handler from running the runnable, which refers to
        // this activity, after destruction.
        stopCountDown()
    }

    override fun showWaitDialog() {
        // The dialog is built once and reused, and the isShowing checks make repeated show and
        // dismiss calls harmless.
        if (mWaitDialog == null) {
            mWaitDialog = QMUITipDialog.Builder(this).run {
                setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                setTipWord(getString(R.string.act_login_loading))
                create()
            }
        }

        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    fun startCountDown() {
        // Cancelling the previous runnable first keeps repeated taps from running two countdowns
        // at once.
        mHandler.removeCallbacks(mTimeCountDownRunnable)
        mTimeCountDownRunnable = CountDownRunnable()
        // post runs the first tick at once, so the full count appears without a one-second wait.
        mHandler.post(mTimeCountDownRunnable)
        findViewById<Button>(R.id.phone_code_btn).isEnabled = false
    }

    fun stopCountDown() {
        mHandler.removeCallbacks(mTimeCountDownRunnable)
        mTimeCountDownNo = SMS_COUNT
        findViewById<Button>(R.id.phone_code_btn).isEnabled = true
    }

    companion object {

        fun startAction(context: Context) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                // NEW_TASK lets a non-Activity context start this screen, and CLEAR_TASK removes
                // the other activities in that task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtras(Bundle())
            }
            context.startActivity(intent)
        }

        /**
         * The caller gets RESULT_OK after an existing user logs in or a registration completes.
         */
        fun startAction(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, LoginActivity::class.java).apply {
                putExtras(Bundle())
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
