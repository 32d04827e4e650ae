/*
 * Presenter of the login screen that forwards the verification-code request and the login to
 * UserRepository, tied to the given lifecycle transformer, and reports results to the view. Each
 * success callback acts only when the envelope's code is 0.
 */
package com.ralvanix.fish.ui.login

import android.content.Context
import com.trello.rxlifecycle3.LifecycleTransformer
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.models.ResultModel

class LoginPresenter(private val mContext: Context,
                     private val mLt: LifecycleTransformer<Any>,
                     private val mUserRepository: UserRepository,
                     private val mView: LoginContract.View) : LoginContract.Presenter {

    override fun getCode(phone: String, countryCode: String) {
        mUserRepository.getCode(mLt, phone, countryCode, object : RetrofitCallback<Any>() {
            // A success response with a code other than 0 reaches neither getCodeSuccess nor
            // getCodeFaild.
            override fun onFail(error: Error) { mView.getCodeFaild(error) }
            override fun onSuccess(result: ResultModel<Any>) {
                if (result.code == 0) {
                    mView.getCodeSuccess(result)
                }
            }
        })
    }

    override fun userLogin(phone: String, code: String) {
        // The wait dialog shown here is dismissed in both callbacks.
        mView.showWaitDialog()
        // Login always sends "CN", whatever country code getCode was called with.
        mUserRepository.userLogin(mLt, phone, code, "CN", object : RetrofitCallback<User>() {
            override fun onFail(error: Error) {
                mView.dismissWaitDialog()
                // An error without a message shows an empty toast.
                mView.showToast(error.message ?: "")
            }
            override fun onSuccess(result: ResultModel<User>) {
                mView.dismissWaitDialog()
                if (result.code == 0) {
                    mView.loginSuccess(result.data)
                }
            }
        })
    }
}
