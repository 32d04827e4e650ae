/*
 * Turns the result of a multi-file upload into one photo save for the profile: each task that came
 * back with a url becomes a UserPicModel, and the whole list goes to the user repository's
 * updatePic. The wait dialog opened before the upload stays up until reloadProfile's callback
 * answers, unless nothing can be saved.
 */
package com.ralvanix.fish.ui.profile

import app.upload.UploadManager

import com.ralvanix.fish.App
import com.ralvanix.fish.entity.UserPicModel
import com.ralvanix.fish.managers.Injection

import lib.common.core.util.ToastUtils

/**
 * Photo album upload of the profile tab: the uploaded urls are saved with /user/pic/update, then
 * the profile is loaded again.
 */
class UploadAlbumCallback(private val fragment: ProfileFragment) : UploadManager.UploadListCallback() {

    /**
     * Set by onFail so that onComplete, if it is then called with no urls, does not show the same
     * failure toast a second time.
     */
    private var failed = false

    override fun onFail(err: Throwable?) {
        super.onFail(err)
        failed = true
        fragment.dismissWaitDialog()
        ToastUtils.showToast(fragment.mContext, "上传失败，请重新上传")
    }

    override fun onComplete(results: MutableList<UploadManager.UploadTask>?) {
        super.onComplete(results)
        val picList = ArrayList<UserPicModel>()
        results?.forEach {
            // Tasks without a url are dropped, so three tasks with one null url save a list of two
            // photos.
            if (it.url != null) picList.add(UserPicModel().apply { picURL = it.url })
        }
        if (picList.isEmpty()) {
            fragment.dismissWaitDialog()
            if (!failed) ToastUtils.showToast(fragment.mContext, "上传失败，请重新上传")
            return
        }
        // App.user is asserted non-null here, and the dialog is closed by the callback, not by
        // this method.
        Injection.provideUserRepository(fragment.mContext).updatePic(
            fragment.mLt, App.user!!.userID, picList, reloadProfile(fragment))
    }
}
