package com.ralvanix.fish.ui.profile

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.upload.A
import app.upload.O
import b.m.a.b_2
import b.m.a.d.c_2
import b.m.a.d.e_2
import b.n.a.f.j
import b.n.a.g.a.a_2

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

        fun startAction(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    private var mUserRepository: UserRepository? = null

    private var mSettingModel: SettingsModel? = null

    private var mWaitDialog: a_2? = null

    override fun initView() {
        setContentView(2131427400)
        mUserRepository = Injection.provideUserRepository(this)
        initTopBar()
        loadData()
    }

    override fun initTopBar() {
        j.b(this)
        j.a(this)
        findViewById<TopBar>(R.id.topBar).setBackgroundResource(2131034491)
        findViewById<TopBar>(R.id.topBar).setTitle("设置")
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // Runs only once the settings have loaded, so no switch is wired up until real values
        // exist.
        if (mSettingModel == null) {
            return
        }

        // A setting value of 0 means the item is shown
        findViewById<SwitchCompat>(R.id.setting_distance).isChecked = mSettingModel!!.showDistance == 0
        findViewById<SwitchCompat>(R.id.setting_distance).setOnCheckedChangeListener { buttonView, isChecked ->
            println("---- $isChecked")

            // Switch on maps to 0 (shown) and off to 1; type 2 is the distance setting, type 5
            // below is online time.
            updateSetting(2, if (isChecked) 0 else 1)
        }

        findViewById<SwitchCompat>(R.id.setting_time).isChecked = mSettingModel!!.showOnlineTime == 0
        findViewById<SwitchCompat>(R.id.setting_time).setOnCheckedChangeListener { buttonView, isChecked ->
            println("==== $isChecked")

            updateSetting(5, if (isChecked) 0 else 1)
        }

        (findViewById<RelativeLayout>(R.id.setting_logout)).setOnClickListener {
            b_2.a_2(this@SettingActivity)
                    .a("提示", "是否退出登录", object : c_2 {
                        override fun onConfirm() {
                            AppManager.getInstance().logout(this@SettingActivity)
                        }
                    })
                    .show()
        }

        findViewById<TextView>(R.id.setting_appversion).text = String.format(resources.getString(R.string.app_version), "1.0.1")

        (findViewById<TextView>(R.id.setting_reset_account)).setOnClickListener {
            b_2.a_2(this@SettingActivity)
                    .a("注销账号", "请输入“注销账户”，系统将删除账户所有信息，且不可恢复！", object : e_2 {
                        override fun onConfirm(content: String?) {
                            // Account deletion goes ahead only when the typed text matches the
                            // phrase exactly; anything else, including null, just shows an error
                            // toast.
                            if (content == "注销账户") {
                                showWaitDialog()
                                mUserRepository!!.resetUser(mLt, App.getUser()!!.userID, object : RetrofitCallback<Any>() {
                                    override fun onFail(error: RetrofitCallback.Error?) {
                                        dismissWaitDialog()
                                        O.b(applicationContext, error?.message)
                                    }

                                    override fun onSuccess(result: ResultModel<Any>?) {
                                        dismissWaitDialog()
                                        showToast("注销账户成功")
                                        // The session is ended only after the server confirms the
                                        // deletion; on failure the user stays logged in.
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
     * isShow uses 0 for shown and 1 for hidden, matching how the switches are read.
     */
    private fun updateSetting(type: Int, isShow: Int) {
        mUserRepository?.updateSetting(mLt, App.getUser()!!.userID, type, isShow, object : RetrofitCallback<Any>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                O.b(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<Any>?) {
                print("----====" + A.a(result))
                dismissWaitDialog()
            }
        })
    }

    private fun loadData() {
        showWaitDialog()

        mUserRepository?.getSetting(mLt, App.getUser()!!.userID, object : RetrofitCallback<SettingsModel>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                O.b(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<SettingsModel>?) {
                print("----====" + A.a(result))
                dismissWaitDialog()

                // If the response carries no data, the model stays null and initData leaves every
                // control unbound.
                mSettingModel = result!!.data

                initData()
            }
        })
    }

    fun dismissWaitDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    fun showWaitDialog() {
        // One dialog is built lazily and reused, so repeated calls never stack dialogs.
        if (mWaitDialog == null) {
            val builder = a_2.a_3(this)
            builder.a(1)
            builder.a(getString(2131755312))
            mWaitDialog = builder.a()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

}
