/*
 * Runs the registration screen's two network requests through the user repository and reports the
 * results to the view. Each call shows the wait dialog, then passes the lifecycle transformer and
 * a callback to the repository. The dialog is dismissed on both success and failure. Only
 * responses with code 0 reach the view's success methods, and failures become toasts.
 */
package com.ralvanix.fish.ui.regist

import android.content.Context

import com.trello.rxlifecycle3.LifecycleTransformer

import com.ralvanix.fish.entity.NeedCodeModel
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.models.PhoneRegist
import com.ralvanix.fish.models.ResultModel

class UploadPresenter(
    mContext: Context

    , mLt: LifecycleTransformer<Any>,
    mUserRepository: UserRepository,

    mView: UploadContract.View
) : UploadContract.Presenter {

    private val mUserRepository: UserRepository
    private val mContext: Context
    private val mLt: LifecycleTransformer<Any>
    private val mView: UploadContract.View


    override fun needInviteCode() {

        mView.showWaitDialog()
        mUserRepository.needCode(mLt, object : RetrofitCallback<NeedCodeModel>() {

            override fun onSuccess(result: ResultModel<NeedCodeModel>) {
                mView.dismissWaitDialog()
                // A non-zero code closes the dialog without any further view call.
                if (result.code == 0) {
                    mView.needCodeSuccess(result)
                }
            }

            override fun onFail(error: Error) {
                mView.dismissWaitDialog()
                // A null error message still shows a toast, with empty text.
                mView.showToast(error.message ?: "")
            }


        })


    }

    override fun userRegist(regist: PhoneRegist) {

        mView.showWaitDialog()
        mUserRepository.userRegist(mLt, regist, object : RetrofitCallback<User>() {

            override fun onSuccess(result: ResultModel<User>) {

                mView.dismissWaitDialog()
                // As with the invite-code check, only code 0 is passed on to the view.
                if (result.code == 0) {
                    mView.userRegistSuccess(result)
                }
            }

            override fun onFail(error: Error) {
                mView.dismissWaitDialog()
                mView.showToast(error.message ?: "")
            }


        })


    }

    init {
        this.mUserRepository = mUserRepository
        this.mContext = mContext
        this.mLt = mLt
        this.mView = mView
    }
}
