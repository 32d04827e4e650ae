/*
 * Second registration step: the screen collects an invite code and combines it with the sex value
 * and optional PhoneRegist passed in the launching intent, then submits them through
 * UploadPresenter's userRegist. The click handler fills or creates the PhoneRegist before each
 * submit. The presenter reports back through the UploadContract.View methods, which show or hide
 * the shared wait dialog. On a successful registration the returned user is stored, App is asked
 * to refresh its user, and the photo upload screen replaces this one.
 */
package com.ralvanix.fish.ui.regist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import lib.util.helper.common.JsonUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.NeedCodeModel
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.PhoneRegist
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.user.UploadPhotoActivity
import com.ralvanix.fish.widgets.TopBar

/***
 * 注册user info
 */
class Regist2Activity : BaseActivity(), UploadContract.View {

    /**
     * Created on the first showWaitDialog call and reused afterwards, so both dialog methods act
     * on the same instance.
     */
    private var mWaitDialog: QMUITipDialog? = null
    private lateinit var mPresenter: UploadContract.Presenter
    private var phoneRegist: PhoneRegist? = null
    private var mSex : Int = 0

    override fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.loading_wait))
            mWaitDialog = builder.create()
        }
        // Shows only when not already visible, so repeated calls from the presenter do not stack
        // dialogs.
        if (!mWaitDialog!!.isShowing) mWaitDialog!!.show()
    }

    override fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            // Does nothing if the dialog was never created or is already hidden.
            if (mWaitDialog!!.isShowing) mWaitDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be present, as startAction always supplies them; launching without
        // extras throws here.
        mSex = intent.extras!!.getInt("sex")
        // May be null, because startAction accepts a null PhoneRegist.
        phoneRegist = intent.extras!!.getSerializable("phoneRegist") as PhoneRegist?
    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        val topBar = findViewById<TopBar>(R.id.topBar)
        topBar.addLeftBackImageButton().setOnClickListener { v -> finish() }
    }

    override fun initView() {
        val userRepository = Injection.provideUserRepository(applicationContext)
        mPresenter = UploadPresenter(this, mLt, userRepository, this)

        // The content view is set before the buttons are looked up, and initTopBar runs after it
        // because it also needs the inflated topBar view.
        setContentView(R.layout.activity_regist2)

        findViewById<Button>(R.id.next_btn).setOnClickListener {
            var inviteEdt = findViewById<EditText>(R.id.invite_code_edt)
            // An empty invite code stops the submit with a toast, so the presenter is only called
            // with a non-empty code.
            if(TextUtils.isEmpty(inviteEdt.text)) {
                showToast("请输入邀请码")
                return@setOnClickListener
            }
            // When no PhoneRegist was passed in, a new one is keyed only by the current App user's
            // id, which then must be non-null.
            if (phoneRegist == null) {
                phoneRegist = PhoneRegist()
                phoneRegist!!.userID = App.user!!.userID
            }

            phoneRegist!!.inviteCode = findViewById<EditText>(R.id.invite_code_edt).text.toString()
            phoneRegist!!.sex = mSex
            // The same PhoneRegist object is updated on every tap, so a retry resends the latest
            // invite code and sex.
            mPresenter.userRegist(phoneRegist!!)
        }

        initTopBar()
    }






    override fun initData() {
    }

    /**
     * Only prints the result and the current PhoneRegist as JSON to standard output; the screen
     * does not change.
     */
    override fun needCodeSuccess(result : ResultModel<NeedCodeModel>) {
        println(JsonUtil.toJson(result))
        println(JsonUtil.toJson(phoneRegist))
    }

    override fun userRegistSuccess(result: ResultModel<User>) {
        // The returned user is saved as both login and user info before App refreshes its user, so
        // the next screen starts after both are stored.
        CatchManager.saveLoginInfo(this, result.data)
        CatchManager.saveUserInfo(this, result.data)
        App.refreshUser()
        UploadPhotoActivity.startAction(this)
        // Finishing removes this step from the back stack, so going back from photo upload does
        // not return here.
        finish()
    }

    companion object {
        /**
         * Both values travel as Serializable extras under the keys that onCreate reads back.
         */
        fun startAction(activity: Activity, sex : Int, phoneRegist: PhoneRegist?) {
            val intent = Intent(activity, Regist2Activity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("sex", sex)
            bundle.putSerializable("phoneRegist", phoneRegist)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
