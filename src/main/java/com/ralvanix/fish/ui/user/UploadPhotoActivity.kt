/*
 * Lets the user pick and upload a profile photo. The screen first shows a placeholder chosen by
 * the cached user's sex, and tapping it opens an album picker. The first chosen photo is shown
 * cropped to a circle, uploaded through UploadManager, and its returned URL is then sent to the
 * user repository under App.user's ID. One lazily built loading dialog stays up across both steps
 * and is dismissed on each outcome. The next button moves to profile editing with the same sex
 * value.
 */
package com.ralvanix.fish.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import app.upload.GlideImageLoader
import app.upload.UploadManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.utils.permission.PermissionUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.NeedCodeModel
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.regist.UploadContract
import com.ralvanix.fish.ui.regist.UploadPresenter
import com.ralvanix.fish.widgets.TopBar
import com.huantansheng.easyphotos.models.album.entity.Photo

class UploadPhotoActivity: BaseActivity(), UploadContract.View {

    /**
     * Assigned in initView. uploadPic uses a safe call, so the URL update is skipped while this is
     * null.
     */
    var mUserRepository: UserRepository?=null

    /**
     * Built on the first showWaitDialog call and reused after that.
     */
    var mWaitDialog: QMUITipDialog? = null


    /**
     * Constructed in initView with this activity as its view. The contract callbacks below do
     * nothing here.
     */
    lateinit var  mPresenter: UploadContract.Presenter

    companion object {
        /**
         * Opens this screen from the given activity with an empty extras bundle.
         */
        fun startAction(activity: Activity) {
            val intent = Intent(activity, UploadPhotoActivity::class.java)
            intent.putExtras(Bundle())
            activity.startActivity(intent)
        }
    }


    /**
     * Request code passed to the album picker and matched in onActivityResult.
     */
    var CODE_CHOOSE_PHOTO: Int = 10001
    /**
     * 预先加载图片
     */
    private fun preLoadAlbums() {
        // Called only when the permission check in initView passes.
        EasyPhotos.preLoad(this)
    }

    override fun initData() {

    }

    override fun initView() {
        // The presenter and mUserRepository each ask Injection separately, one with the
        // application context and one with this activity.
        mPresenter=UploadPresenter(this,mLt,Injection.provideUserRepository(applicationContext),this)

        // Must come before every findViewById below, or those lookups would find no views.
        setContentView(R.layout.activity_upload_photo)

        mUserRepository= Injection.provideUserRepository(this)

        //预先加载图片
        if (PermissionUtil.checkAndRequestPermissionsInActivity(
                this,
                *arrayOf<String>()
            )
        ) {

            preLoadAlbums()
        }


        val userInfo = CatchManager.getUserInfo(this)
        // Read once here and captured by the next button's listener. 1 picks the male placeholder,
        // and any other value picks the female one.
        var sex=userInfo.sex

        if (sex==1){
            findViewById<ImageView>(R.id.upload_photo_img).setImageResource(R.mipmap.headermale)

        }else{
            findViewById<ImageView>(R.id.upload_photo_img).setImageResource(R.mipmap.headerfemale)

        }

        findViewById<Button>(R.id.next_btn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Passes the sex read at setup to the profile editing screen.
                EditProfileActivity.startAction(this@UploadPhotoActivity,null,sex)
            }

        })
        initTopBar()
        // The same view shows the placeholder, is the tap target for the picker and later shows
        // the chosen photo.
        findViewById<ImageView>(R.id.upload_photo_img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                EasyPhotos.createAlbum(this@UploadPhotoActivity, true, false, GlideImageLoader.getInstance())
                    .start(CODE_CHOOSE_PHOTO)
            }

        })
    }

    /**
     * Makes the status bar translucent in light mode, and wires the top bar's back button to close
     * the screen.
     */
    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        findViewById<TopBar>(R.id.topBar)
            .addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result with data for CODE_CHOOSE_PHOTO is handled; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == CODE_CHOOSE_PHOTO) {
            val resultPhotos: ArrayList<Photo> =
                data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS)
            data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false)

            // Only the first selected photo is used. It is cropped to a circle, then rounded at 15
            // px, and cached from its source data.
            Glide.with(this).load(resultPhotos[0].uri)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(CircleCrop(),RoundedCorners(15))
                .into(findViewById<ImageView>(R.id.upload_photo_img))

            // The local preview is shown before the upload starts, so it stays even if the upload
            // fails.
            uploadPic(resultPhotos[0])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun uploadPic(photo:Photo) {

        // Each callback path below dismisses this dialog.
        showWaitDialog()

        UploadManager(this).uploadPhotoWithCallback(
            photo,
            2,
            mLt,
            object :
                UploadManager.UploadCallback() {

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    dismissWaitDialog()
                    showToast("上传失败，请重新上传")
                }

                // The file upload only yields a URL. The dialog stays up until the repository call
                // that stores the URL on the user finishes.
                override fun onSuccess(uploadItem: UploadManager.UploadTask?) {
                    super.onSuccess(uploadItem)
                    mUserRepository?.userPhotoUpdate(
                        mLt,
                        App.user!!.userID,uploadItem!!.url,object :
                            RetrofitCallback<Any>() {
                            // Shows the server error before closing the dialog.
                            override fun onFail(error: RetrofitCallback.Error?) {
                                showToast(error!!.message)
                                dismissWaitDialog()
                            }

                            override fun onSuccess(result: ResultModel<Any>?) {
                                dismissWaitDialog()
                                showToast("")

                            }
                        })
                }
            }
        )
    }


    /**
     * Contract callback with no effect on this screen.
     */
    override fun userRegistSuccess(result: ResultModel<User>) {

    }

    override fun needCodeSuccess(result: ResultModel<NeedCodeModel>) {
    }


    /**
     * Calling this twice neither rebuilds the dialog nor shows a second one.
     */
    override fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this@UploadPhotoActivity)

            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(this@UploadPhotoActivity.getString(R.string.wait_msg))

            mWaitDialog = builder.create()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    override fun dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            mWaitDialog!!.dismiss()
        }
    }
}
