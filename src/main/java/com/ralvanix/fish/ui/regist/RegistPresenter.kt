/*
 * Presenter for the phone step that forwards each request to UserRepository, bound to the screen's
 * lifecycle transformer, and translates the callbacks into view calls. A response counts as
 * success only when its code is 0; responses with other codes reach no view method here. getCode
 * runs without a wait dialog, while verifyCode shows one before the request and hides it on
 * failure or success.
 */
package com.ralvanix.fish.ui.regist

import android.content.Context
import com.trello.rxlifecycle3.LifecycleTransformer
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.models.ResultModel

class RegistPresenter(private val mContext: Context,
                      private val mLt: LifecycleTransformer<Any>,
                      private val mUserRepository: UserRepository,
                      private val mView: RegistContract.View) : RegistContract.Presenter {

    override fun getCode(phone : String, countryCode : String) {
        mUserRepository.getCode(mLt, phone, countryCode, object : RetrofitCallback<Any>() {
            // A failure without a message produces a toast with an empty string.
            override fun onFail(error: Error) { mView.showToast(error.message ?: "") }
            override fun onSuccess(result: ResultModel<Any>) {
                if(result.code == 0) {
                    mView.getCodeSuccess(result)
                }
            }
        })
    }

    override fun verifyCode(phone: String, code: String) {
        mView.showWaitDialog()
        mUserRepository.verifyCode(mLt, phone, code, object : RetrofitCallback<Any>() {
            override fun onFail(error: Error) {
                mView.dismissWaitDialog()
                mView.showToast(error.message ?: "") }
            override fun onSuccess(result: ResultModel<Any>) {
                // verifyCodeSuccess runs before the dialog is dismissed, so the view acts on the
                // result while the dialog is still showing.
                if(result.code == 0) {
                    mView.verifyCodeSuccess(result)
                    mView.dismissWaitDialog()
                }
            }
        })
    }
}
