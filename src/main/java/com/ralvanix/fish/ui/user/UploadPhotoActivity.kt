package com.ralvanix.fish.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import app.upload.GlideImageLoader
import app.upload.UploadManager

import b.e.a.c_2
import b.e.a.d.b.q
import b.e.a.d.d.a.i
import b.e.a.d.d.a.y
import b.n.a.f.j
import b.n.a.g.a.a_2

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

    var mUserRepository: UserRepository?=null

    var mWaitDialog: a_2? = null


    lateinit var  mPresenter: UploadContract.Presenter

    companion object {
        fun startAction(activity: Activity) {
            val intent = Intent(activity, UploadPhotoActivity::class.java)
            intent.putExtras(Bundle())
            activity.startActivity(intent)
        }
    }


    var CODE_CHOOSE_PHOTO: Int = 10001
    /**
     * 预先加载图片
     */
    private fun preLoadAlbums() {
        b.k.a.a_2.a(this)
    }

    override fun initData() {

    }

    override fun initView() {
        mPresenter=UploadPresenter(this,mLt,Injection.provideUserRepository(applicationContext),this)

        setContentView(R.layout.activity_upload_photo)

        mUserRepository= Injection.provideUserRepository(this)

        //预先加载图片
        if (b.k.a.g.e.a_2.a(
                this,
                *arrayOf<String>()
            )
        ) {

            preLoadAlbums()
        }


        val userInfo = CatchManager.getUserInfo(this)
        var sex=userInfo.sex

        if (sex==1){
            findViewById<ImageView>(R.id.upload_photo_img).setImageResource(R.mipmap.headermale)

        }else{
            findViewById<ImageView>(R.id.upload_photo_img).setImageResource(R.mipmap.headerfemale)

        }

        findViewById<Button>(R.id.next_btn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                EditProfileActivity.startAction(this@UploadPhotoActivity,null,sex)
            }

        })
        initTopBar()
        findViewById<ImageView>(R.id.upload_photo_img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                b.k.a.a_2.a(this@UploadPhotoActivity, true, false, GlideImageLoader.getInstance())
                    .c(CODE_CHOOSE_PHOTO)
            }

        })
    }

    override fun initTopBar() {
        j.b(this)
        j.a(this)
        findViewById<TopBar>(R.id.topBar)
            .addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null && requestCode == CODE_CHOOSE_PHOTO) {
            val resultPhotos: ArrayList<Photo> =
                data.getParcelableArrayListExtra("keyOfEasyPhotosResult")
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false)

            c_2.a(this).load_5(resultPhotos[0].uri)
                .diskCacheStrategy(q.c)
                .transform(i(),y(15))
                .into(findViewById<ImageView>(R.id.upload_photo_img))

            uploadPic(resultPhotos[0])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun uploadPic(photo:Photo) {

        showWaitDialog()

        val mUploadManager = UploadManager(this)
        mUploadManager.uploadPhotoWithCallback(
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

                override fun onSuccess(uploadItem: UploadManager.UploadTask?) {
                    super.onSuccess(uploadItem)
                    mUserRepository?.userPhotoUpdate(
                        mLt,
                        App.user!!.userID,uploadItem!!.url,object :
                            RetrofitCallback<Any>() {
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


    override fun userRegistSuccess(result: ResultModel<User>) {

    }

    override fun needCodeSuccess(result: ResultModel<NeedCodeModel>) {
    }


    override fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = a_2.a_3(this@UploadPhotoActivity)

            builder.a(1)
            builder.a(this@UploadPhotoActivity.getString(R.string.wait_msg))

            mWaitDialog = builder.a()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    override fun dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            mWaitDialog!!.dismiss()
        }
    }
}
