/*
 * Shows a settings screen that fetches the current user's settings from the server, reflects two
 * of them on switches and writes each toggle back, and offers logout and account deletion behind
 * confirmation popups. initView sets the layout, gets the repository, styles the top bar and
 * starts loadData. Its success callback stores the SettingsModel and calls initData, which wires
 * the views only once that model exists. One lazily built loading dialog is shared by the network
 * calls: showWaitDialog opens it and the callbacks close it.
 */
package com.ralvanix.fish.ui.profile

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import lib.util.helper.common.JsonUtil
import lib.common.core.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.SettingsModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.AppManager
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.widgets.TopBar

class SettingActivity : BaseActivity() {

    companion object {

        /**
         * Callers should pass an Activity context, because no new-task flag is set on the Intent.
         */
        fun startAction(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    private var mUserRepository: UserRepository? = null

    /**
     * Null until getSetting succeeds; initData dereferences it with !! only after its own null
     * check.
     */
    private var mSettingModel: SettingsModel? = null

    private var mWaitDialog: QMUITipDialog? = null

    override fun initView() {
        setContentView(R.layout.activity_setting)
        // The repository must be assigned before loadData, whose safe call would otherwise skip
        // the request without any error.
        mUserRepository = Injection.provideUserRepository(this)
        initTopBar()
        loadData()
    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        findViewById<TopBar>(R.id.topBar).setBackgroundResource(R.color.transparent)
        findViewById<TopBar>(R.id.topBar).setTitle("设置")
        // The back button only finishes this screen; nothing is saved here, since every toggle is
        // sent as soon as it changes.
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        if (mSettingModel == null) {
            return
        }

        // A setting value of 0 means the item is shown
        findViewById<SwitchCompat>(R.id.setting_distance).isChecked = mSettingModel!!.showDistance == 0
        findViewById<SwitchCompat>(R.id.setting_distance).setOnCheckedChangeListener { buttonView, isChecked ->
            println("---- $isChecked")

            // On sends 0 and off sends 1 for setting type 2, so turning the switch off calls
            // updateSetting(2, 1).
            updateSetting(2, if (isChecked) 0 else 1)
        }

        findViewById<SwitchCompat>(R.id.setting_time).isChecked = mSettingModel!!.showOnlineTime == 0
        findViewById<SwitchCompat>(R.id.setting_time).setOnCheckedChangeListener { buttonView, isChecked ->
            println("==== $isChecked")

            // The online-time switch uses the same mapping with setting type 5.
            updateSetting(5, if (isChecked) 0 else 1)
        }

        (findViewById<RelativeLayout>(R.id.setting_logout)).setOnClickListener {
            XPopup.Builder(this@SettingActivity)
                    .asConfirm("提示", "是否退出登录", object : OnConfirmListener {
                        override fun onConfirm() {
                            // Logout runs only after the user confirms the popup.
                            AppManager.getInstance().logout(this@SettingActivity)
                        }
                    })
                    .show()
        }

        findViewById<TextView>(R.id.setting_appversion).text = String.format(resources.getString(R.string.app_version), "1.0.1")

        (findViewById<TextView>(R.id.setting_reset_account)).setOnClickListener {
            XPopup.Builder(this@SettingActivity)
                    .asInputConfirm("注销账号", "请输入“注销账户”，系统将删除账户所有信息，且不可恢复！", object : OnInputConfirmListener {
                        override fun onConfirm(content: String?) {
                            // Deletion proceeds only when the typed text equals the phrase
                            // exactly; null or any other input falls through to the error toast.
                            if (content == "注销账户") {
                                showWaitDialog()
                                mUserRepository!!.resetUser(mLt, App.getUser()!!.userID, object : RetrofitCallback<Any>() {
                                    override fun onFail(error: RetrofitCallback.Error?) {
                                        dismissWaitDialog()
                                        ToastUtils.showToast(applicationContext, error?.message)
                                    }

                                    override fun onSuccess(result: ResultModel<Any>?) {
                                        dismissWaitDialog()
                                        showToast("注销账户成功")
                                        // After a successful reset the session is ended the same
                                        // way as a normal logout.
                                        AppManager.getInstance().logout(this@SettingActivity)
                                    }
                                })
                            }else{
                                showToast("输入错误")
                            }
                        }
                    }).show()
        }

    }

    /**
     * type selects which setting the server changes and isShow carries 0 for shown or 1 for
     * hidden. No dialog is opened here, so the dismiss calls only close one left open by another
     * request.
     */
    private fun updateSetting(type: Int, isShow: Int) {
        mUserRepository?.updateSetting(mLt, App.getUser()!!.userID, type, isShow, object : RetrofitCallback<Any>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<Any>?) {
                print("----====" + JsonUtil.toJson(result))
                dismissWaitDialog()
            }
        })
    }

    private fun loadData() {
        showWaitDialog()

        // App.getUser() must be non-null here, or !! throws before any request is sent.
        mUserRepository?.getSetting(mLt, App.getUser()!!.userID, object : RetrofitCallback<SettingsModel>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<SettingsModel>?) {
                print("----====" + JsonUtil.toJson(result))
                dismissWaitDialog()

                // The result is assumed non-null; if it is null, !! throws after the dialog has
                // already been dismissed.
                mSettingModel = result!!.data

                // The views are wired only at this point, because initData returns early while the
                // model is null.
                initData()
            }
        })
    }

    /**
     * Harmless to call from any callback: it does nothing if the dialog was never built or is
     * already hidden.
     */
    fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    fun showWaitDialog() {
        // The dialog is built once and reused for every later call.
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.loading_wait))
            mWaitDialog = builder.create()
        }
        // The isShowing check stops repeated calls from showing the same dialog again.
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

}
