package com.ralvanix.fish.ui.profile

import app.upload.UploadManager

import com.ralvanix.fish.App
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel

import lib.common.core.util.ToastUtils

/**
 * Avatar upload of the profile tab: the uploaded url is saved with /user/photo/update, then the
 * profile is loaded again.
 */
class UploadPicCallback(private val fragment: ProfileFragment) : UploadManager.UploadCallback() {

    override fun onSuccess(task: UploadManager.UploadTask?) {
        super.onSuccess(task)
        Injection.provideUserRepository(fragment.mContext).userPhotoUpdate(
            fragment.mLt, App.user!!.userID, task!!.url, reloadProfile(fragment))
    }

    override fun onFail(err: Throwable?) {
        super.onFail(err)
        fragment.dismissWaitDialog()
        ToastUtils.showToast(fragment.mContext, "上传失败，请重新上传")
    }
}

/** The answer to a photo save: the wait dialog goes, then the profile is loaded again or the error shown. */
internal fun reloadProfile(fragment: ProfileFragment) = object : RetrofitCallback<Any>() {
    override fun onFail(error: RetrofitCallback.Error?) {
        fragment.dismissWaitDialog()
        ToastUtils.showToast(fragment.mContext, error?.message)
    }

    override fun onSuccess(result: ResultModel<Any>?) {
        fragment.dismissWaitDialog()
        fragment.loadData()
    }
}
