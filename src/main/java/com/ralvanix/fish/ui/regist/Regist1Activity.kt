/*
 * Runs the first registration step: the user picks a sex, the presenter asks the server whether an
 * invite code is needed, and the answer either forwards the choice to Regist2Activity or registers
 * the user from this screen. initView builds the presenter, reads an optional PhoneRegist from the
 * intent and wires the controls. The presenter then calls back into showWaitDialog,
 * dismissWaitDialog, needCodeSuccess and userRegistSuccess, so those callbacks run only after the
 * next button starts a request.
 */
package com.ralvanix.fish.ui.regist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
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

class Regist1Activity : BaseActivity(), Regist1Contract.View {

    /**
     * Null unless a PhoneRegist came in the intent extras; needCodeSuccess fills it in, or creates
     * it, before registering.
     */
    var phoneRegist:PhoneRegist?=null
    companion object {
        fun startAction(activity: Activity) {
            val intent = Intent(activity, Regist1Activity::class.java)
            intent.putExtras(Bundle())
            activity.startActivity(intent)
        }
        fun startAction(activity: Activity,phoneRegist:PhoneRegist) {
            val intent = Intent(activity, Regist1Activity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("phoneRegist",phoneRegist)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    lateinit var mPresenter : Regist1Contract.Presenter

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    override fun initData() {


    }

    override fun initView() {
        // Created before setContentView; this activity serves both as the Context and as the View
        // that receives the presenter's callbacks.
        mPresenter = Regist1Presenter(this, mLt, Injection.provideUserRepository(applicationContext),this)
        setContentView(R.layout.activity_regist1)
        println("------------东西呢")
        if(intent.extras!=null){
            // The no-argument startAction still attaches an empty Bundle, so extras are non-null
            // there, the lookup returns null and phoneRegist stays null.
            phoneRegist = intent.extras!!.getSerializable("phoneRegist") as PhoneRegist?
        }
        println("-------------"+JsonUtil.toJson(phoneRegist))


        // These two listeners keep the choice exclusive: tapping one image selects it and its
        // label and clears the other pair.
        findViewById<ImageView>(R.id.man_img).setOnClickListener {
            findViewById<ImageView>(R.id.woman_img).isSelected = false
            findViewById<TextView>(R.id.woman_img_txt).isSelected = false
            findViewById<ImageView>(R.id.man_img).isSelected = true
            findViewById<TextView>(R.id.man_img_txt).isSelected = true
        }
        findViewById<ImageView>(R.id.woman_img).setOnClickListener {
            findViewById<ImageView>(R.id.woman_img).isSelected = true
            findViewById<TextView>(R.id.woman_img_txt).isSelected = true
            findViewById<ImageView>(R.id.man_img).isSelected = false
            findViewById<TextView>(R.id.man_img_txt).isSelected = false
        }
        findViewById<Button>(R.id.next_btn).setOnClickListener {
            if(findViewById<ImageView>(R.id.woman_img).isSelected||findViewById<ImageView>(R.id.man_img).isSelected){
                mPresenter.needInviteCode()
            }
            else{
                showToast("请选择性别")
            }
        }
        // Runs after setContentView because it looks up the topBar view in this layout.
        initTopBar()
    }

    override fun showWaitDialog() {
        // The dialog is built once and reused; the isShowing check keeps a second request from
        // showing it again.
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.loading))
            mWaitDialog = builder.create()
        }

        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    override fun needCodeSuccess(result: ResultModel<NeedCodeModel>) {

        var sex = 0
        // Maps the selection to a code: woman gives 2, man then overrides to 1, and neither leaves
        // 0. With only the woman image selected, the first step yields 2 and the second keeps it.
        sex = if(findViewById<ImageView>(R.id.woman_img).isSelected){
            2
        }else{
            0
        }
        sex = if(findViewById<ImageView>(R.id.man_img).isSelected){
            1
        }else{
            sex
        }


        // When isNeedCode == 1, the sex code and the PhoneRegist are passed on to Regist2Activity. Any other value
        // registers directly from this screen.
        if(result.data.isNeedCode==1){
            //需要邀请码
            Regist2Activity.startAction(this,sex,phoneRegist)
        }
        else{
            //不需要邀请码
            if(phoneRegist==null){
                // With no PhoneRegist from the intent, a new one is built from App.user, which
                // must be set here or the !! throws.
                phoneRegist = PhoneRegist()
                phoneRegist!!.userID = App.user!!.userID
                phoneRegist!!.sex = sex
            }else{
                phoneRegist!!.sex = sex
            }

            mPresenter.userRegist(phoneRegist!!)
        }



    }

    var mWaitDialog: QMUITipDialog? = null
    override fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    /**
     * Stores the returned user as both login and user info, refreshes App.user, then opens
     * UploadPhotoActivity without finishing this screen.
     */
    override fun userRegistSuccess(result: ResultModel<User>) {
        CatchManager.saveLoginInfo(this,result.data)
        CatchManager.saveUserInfo(this,result.data)
        App.refreshUser()
        UploadPhotoActivity.startAction(this)
    }



}
