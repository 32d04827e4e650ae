/*
 * Runs a face-verification screen. The user picks a comparison photo from the album, the photo is
 * uploaded, and the uploaded URL is exchanged through UserRepository for a FaceVerifyTokenModel.
 * The verify button then starts RPVerify with that token, and a passing result is reported back
 * with the model's bizID before the screen closes. Calls are chained through callbacks, and
 * mPhotoURL and mVerifyModel carry the results from the photo step to the verify step. One lazily
 * built wait dialog covers each network step.
 */
package com.ralvanix.fish.ui.verify

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.upload.UploadManager
import app.upload.GlideImageLoader
import lib.util.helper.common.JsonUtil
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.FaceVerifyTokenModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.widgets.TopBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.utils.permission.PermissionUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Setup begins in initView, which sets the layout and repository before initTopBar and initData
 * run, so the view lookups and the later repository calls depend on that order.
 */
class VerifyActivity : BaseActivity() {
    /**
     * Set only after both the upload and the token request succeed, so a non-empty value means a
     * token request has returned.
     */
    private var mPhotoURL: String? = null
    /**
     * Replaced on every successful token request, so the newest photo's token is the one verified.
     */
    private var mVerifyModel : FaceVerifyTokenModel? = null
    private var mUserRepository : UserRepository? = null
    private var mWaitDialog: QMUITipDialog? = null
    /**
     * Request code that lets onActivityResult recognise the album result.
     */
    private val CODE_CHOOSE_VERIFY_PHOTO = 1022

    override fun initData() {
        // An empty permission list is passed here; the album is preloaded now only if the helper
        // reports success, otherwise onRequestPermissionsResult preloads it later.
        if (PermissionUtil.checkAndRequestPermissionsInActivity(this, *arrayOf<String>())) {
            preLoadAlbums()
        }

        findViewById<RelativeLayout>(R.id.verify_img_layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The album result comes back through onActivityResult with
                // CODE_CHOOSE_VERIFY_PHOTO.
                EasyPhotos.createAlbum(this@VerifyActivity, true, false, GlideImageLoader.getInstance())
                    .start(CODE_CHOOSE_VERIFY_PHOTO)
            }

        })

        findViewById<TextView>(R.id.verify_btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Checks that the photo step reached the token request before verification is
                // allowed.
                if(TextUtils.isEmpty(mPhotoURL)){
                    showToast("请上传比对照片")
                    return
                }

                // mPhotoURL can be set while this is null, for example when the token response
                // succeeds but its data is null, so this check is needed too.
                if(mVerifyModel == null){
                    showToast("请重新上传比对照片")
                    return
                }

                doVerify(mVerifyModel!!.verifytToken)
            }

        })
    }

    companion object {
        /**
         * Starts this screen from any Context; no extras are passed.
         */
        fun startAction(context: Context) {
            val intent = Intent(context, VerifyActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        findViewById<TopBar>(R.id.topBar).setBackgroundResource(R.color.white);
        findViewById<TopBar>(R.id.topBar).setTitle("")
        // The back button only finishes the activity; any upload or request still running keeps
        // its callbacks.
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_verify)
        mUserRepository = Injection.provideUserRepository(this)
        initTopBar()
        initData()
    }

    private fun preLoadAlbums() {
        EasyPhotos.preLoad(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This is the second path to preloadAlbums, used when the first permission check had to
        // ask the user; the refusal callbacks do nothing.
        PermissionUtil.onPermissionResult(this, permissions, grantResults, object  : PermissionUtil.PermissionCallBack{
            override fun onSuccess() {
                preLoadAlbums();
            }

            override fun onShouldShow() {
            }

            override fun onFailed() {
            }

        });
    }

    /**
     * Hands the server-issued token to RPVerify; only AUDIT_PASS continues to the server, while
     * the other results show a toast and leave the stored token in place for a retry.
     */
    private fun doVerify(token: String){
        RPVerify.start(this,token,object : RPEventListener(){
            /**
             * faceauth完成后的回调方法
             * auditResult: faceauth结果 RPResult.AUDIT_PASS 通过      RPResult.AUDIT_FAIL 不通过      RPResult.AUDIT_NOT
             */
            override fun onFinish(auditResult: RPResult, code: String, msg: String) {
                println("" + auditResult + "------" + code + "----" + msg)
                if (auditResult == RPResult.AUDIT_PASS) {
                    println(""+ code + "----" + msg)
                    putFaceResult()
                }else if(auditResult == RPResult.AUDIT_FAIL) {
                    showToast("")
                } else if(auditResult == RPResult.AUDIT_NOT)  {
                    showToast("")
                }
            }
        })
    }

    /**
     * Reuses the wait dialog from the photo step. It relies on App.user and mVerifyModel being
     * non-null, which the verify button's checks and the token step ensure.
     */
    private fun putFaceResult() {
        showWaitDialog()
        if(mUserRepository != null) {
            mUserRepository!!.putFaceResult(mLt, App.user!!.userID, mVerifyModel!!.bizID, object: RetrofitCallback<Any>() {
                override fun onSuccess(result: ResultModel<Any>?) {
                    dismissWaitDialog()
                    showToast("")
                    // Closing the screen is the only exit from a successful verification.
                    finish();
                }

                override fun onFail(error: Error?) {
                    showToast(error!!.message)
                    dismissWaitDialog()
                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and null data are ignored, so the previous photo and token stay in
        // effect.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                CODE_CHOOSE_VERIFY_PHOTO -> {
                    // Only the first selected photo is used, both for the preview and for the
                    // upload.
                    val photos = data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                    Glide.with(this)
                        .load(photos[0]!!.uri)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)//指定缓存模式
                        .transform(CircleCrop(), RoundedCorners(15))
                        .into(findViewById<ImageView>(R.id.verify_photo))
                    // The preview is shown before the upload finishes, so it can show a photo
                    // whose upload later fails.
                    uploadPic(photos[0]!!)
                }
            }
        }
    }

    private fun uploadPic(photo : Photo){
        showWaitDialog()
        // The wait dialog shown here stays open through the token request and is dismissed by
        // whichever callback ends the chain.
        UploadManager(this).uploadPhotoWithCallback(photo, 3, mLt, object : UploadManager.UploadCallback(){

            override fun onSuccess(uploadItem: UploadManager.UploadTask?) {
                super.onSuccess(uploadItem)
                println(JsonUtil.toJson(uploadItem))

                if (mUserRepository != null) {
                    // The token request runs only after the upload has given a URL, so the token
                    // always belongs to the file just uploaded.
                    mUserRepository!!.getFaceToken(
                        mLt,
                        App.user!!.userID,
                        uploadItem!!.url,
                        object : RetrofitCallback<FaceVerifyTokenModel>() {
                            override fun onFail(error: Error?) {
                                showToast(error!!.message)
                                dismissWaitDialog()
                            }

                            override fun onSuccess(result: ResultModel<FaceVerifyTokenModel>?) {
                                dismissWaitDialog()
                                // The URL and the model are stored together on success, which ties
                                // the button's two checks to one photo.
                                mPhotoURL = uploadItem.url
                                showToast("")
                                mVerifyModel = result!!.data
                            }

                        })
                }
            }

            // A failed upload leaves the earlier mPhotoURL and mVerifyModel unchanged.
            override fun onFail(e: Throwable?) {
                super.onFail(e)
                dismissWaitDialog()
                showToast("上传失败，请重新上传")
            }
        })
    }

    /**
     * Builds the dialog once and reuses it. The isShowing check keeps repeated calls from stacking
     * show() requests.
     */
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.waiting))
            mWaitDialog = builder.create()
        }

        if (!mWaitDialog!!.isShowing()) {
            mWaitDialog!!.show()
        }
    }

    /**
     * Safe to call before any dialog exists or when it is already hidden, so every callback can
     * call it freely.
     */
    fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing()) {
                mWaitDialog!!.dismiss()
            }
        }
    }
}
