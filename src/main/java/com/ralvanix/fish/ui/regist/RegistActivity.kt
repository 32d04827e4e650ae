/*
 * First registration step: the user enters a phone number, requests an SMS code and confirms the
 * agreement checkbox before the code is verified. Tapping the code button clears the code field,
 * starts a countdown on a main-thread Handler that keeps the button disabled, and asks
 * RegistPresenter for a code in region "CN". The next button checks both fields and the checkbox,
 * then calls verifyCode; on success a PhoneRegist with country code "86" is handed to
 * Regist1Activity and RESULT_OK goes back to the caller. The countdown counter and the current
 * runnable are shared by the runnable and the start, reset and stop methods.
 */
package com.ralvanix.fish.ui.regist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.PhoneRegist
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.web.WebActivity
import com.ralvanix.fish.widgets.TopBar
import org.json.JSONObject

/**
 * 注册第一页(inputPhoneNo)
 */
class RegistActivity : BaseActivity(), RegistContract.View {

    /**
     * Starting value of the countdown, in ticks of HANDLER_TIME_COUNT.
     */
    private val SMS_COUNT = 60
    /**
     * Delay between countdown ticks, in milliseconds.
     */
    private val HANDLER_TIME_COUNT = 1000L

    private lateinit var mPresenter: RegistContract.Presenter
    /**
     * Created while the activity is built, so it runs posted work on the main thread, where the
     * runnable may update views.
     */
    private val mHandler = Handler()
    private var mWaitDialog: QMUITipDialog? = null
    /**
     * Replaced on each startCountDown, so removeCallbacks must always be given this field's
     * current instance.
     */
    private var mTimeCountDownRunnable = CountDownRunnable()
    /**
     * Reset to SMS_COUNT only by resetGetVerifyBtnState and stopCountDown; startCountDown
     * continues from whatever value those left.
     */
    private var mTimeCountDownNo = SMS_COUNT
    private var mPhoneNo = ""

    override fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.loading_wait))
            mWaitDialog = builder.create()
        }
        if (!mWaitDialog!!.isShowing) mWaitDialog!!.show()
    }

    override fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) mWaitDialog!!.dismiss()
        }
    }

    override fun initData() {
    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        val topBar = findViewById<TopBar>(R.id.topBar)
        topBar.addLeftBackImageButton().setOnClickListener { v -> finish() }
    }

    override fun initView() {
        val userRepository = Injection.provideUserRepository(applicationContext)
        mPresenter = RegistPresenter(this, mLt, userRepository, this)

        setContentView(R.layout.activity_regist)

        // The countdown starts before the request is sent, so the button stays locked whether or
        // not the request succeeds.
        findViewById<Button>(R.id.r_phone_code_btn).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.r_phone).text)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            clearVerifyCode()
            startCountDown()
            // The region is sent as "CN" here, while verifyCodeSuccess stores the numeric country
            // code "86".
            mPresenter.getCode(findViewById<EditText>(R.id.r_phone).text.toString(), "CN")
        }

        findViewById<Button>(R.id.next_btn).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.r_phone).text)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.r_phone_code).text)) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            val registConfirmBox = findViewById<AppCompatCheckBox>(R.id.regist_confirm_box)
            // Verification runs only with the agreement box checked; otherwise a toast asks the
            // user to read and accept both documents.
            if(registConfirmBox.isChecked()) {
                var phone = findViewById<EditText>(R.id.r_phone).text.toString()
                var code = findViewById<EditText>(R.id.r_phone_code).text.toString()
                mPresenter.verifyCode(phone, code)
            } else {
                showToast("请勾选并阅读用户协议隐私政策")
            }
        }

        initTopBar()

        findViewById<TextView>(R.id.regist_user_rule).setOnClickListener {
                WebActivity.startAction(this, "https://app.example/userrules", false, true, "用户协议", null)
        }

        findViewById<TextView>(R.id.regist_privacy_rule).setOnClickListener {
            WebActivity.startAction(this, "https://app.example/privacyrules", false, true, "隐私政策", null)
        }

    }

    /**
     * Stopping the countdown removes any pending tick, so the runnable does not keep reposting
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCountDown()
    }

    override fun getCodeSuccess(result: ResultModel<Any>) {
        // A non-empty response body is parsed as JSON and its "code" value is written into the
        // code field, filling it without user input.
        if(!TextUtils.isEmpty(result.data.toString())) {
            val jsonObject = JSONObject(result.data.toString())
            findViewById<EditText>(R.id.r_phone_code).setText(jsonObject.getString("code"))
        }
    }

    /**
     * The PhoneRegist is built from the fields as they read now, not from the values sent to
     * verifyCode.
     */
    override fun verifyCodeSuccess(result: ResultModel<Any>) {
        var regist = PhoneRegist()
        regist.phoneNo = findViewById<EditText>(R.id.r_phone).text.toString()
        regist.phoneCode = findViewById<EditText>(R.id.r_phone_code).text.toString()
        regist.countryCode = "86"
        Regist1Activity.startAction(this, regist)
        // The result is set before finishing, so the activity that called startAction receives
        // RESULT_OK for its request code.
        setResult(Activity.RESULT_OK)
        finish(false)
    }

    inner class CountDownRunnable : Runnable {
        override fun run() {
            // Starting from 60, each tick shows the number and then decrements it: 60, 59 through
            // 0 are shown, about 61 seconds, and the tick that finds -1 restores the button.
            if (mTimeCountDownNo >= 0) {
                findViewById<Button>(R.id.r_phone_code_btn).text = getString(R.string.get_verify_code_left, mTimeCountDownNo)
                mTimeCountDownNo--
                mHandler.postDelayed(this, HANDLER_TIME_COUNT)
                // The button is disabled again on every tick, so it stays locked for the whole
                // countdown.
                setGetVerifyCodeEnable(false)
            } else resetGetVerifyBtnState()
        }
    }

    /**
     * Called when the count falls below zero: it drops any queued tick, re-enables the button,
     * restores its label and resets the counter for the next request.
     */
    fun resetGetVerifyBtnState() {
        mHandler.removeCallbacks(mTimeCountDownRunnable)
        setGetVerifyCodeEnable(true)
        findViewById<Button>(R.id.r_phone_code_btn).text = getString(R.string.get_verify_code)
        mTimeCountDownNo = SMS_COUNT
    }

    fun setGetVerifyCodeEnable(enable: Boolean) {
        findViewById<Button>(R.id.r_phone_code_btn).isEnabled = enable
    }

    /**
     * Clears any previous code and moves focus to the field so the user can type the new code.
     */
    fun clearVerifyCode() {
        findViewById<EditText>(R.id.r_phone_code).setText("")
        findViewById<EditText>(R.id.r_phone_code).isFocusable = true
        findViewById<EditText>(R.id.r_phone_code).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.r_phone_code).requestFocus()
    }

    /**
     * The old runnable is removed before a new one is posted at once, so only one countdown runs
     * and the first number appears without waiting a second.
     */
    fun startCountDown() {
        mHandler.removeCallbacks(mTimeCountDownRunnable)
        mTimeCountDownRunnable = CountDownRunnable()
        mHandler.post(mTimeCountDownRunnable)
        findViewById<Button>(R.id.r_phone_code_btn).isEnabled = false
    }

    /**
     * Unlike resetGetVerifyBtnState, this leaves the button label as it was.
     */
    fun stopCountDown() {
        mHandler.removeCallbacks(mTimeCountDownRunnable)
        mTimeCountDownNo = SMS_COUNT
        findViewById<Button>(R.id.r_phone_code_btn).isEnabled = true
    }

    companion object {
        /**
         * The bundle is empty; the activity is started for a result, which verifyCodeSuccess sets
         * to RESULT_OK.
         */
        fun startAction(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, RegistActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
