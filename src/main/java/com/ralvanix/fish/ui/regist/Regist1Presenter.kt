/*
 * Runs the two requests of the first registration step through UserRepository, each bound to the
 * screen's lifecycle through mLt. Each method shows the wait dialog first, and both of its
 * callbacks dismiss it. On failure the error message is shown as a toast, or an empty string when
 * the message is null. On success the result reaches the view only when its code is 0.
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

class Regist1Presenter(private val mContext: Context, private val mLt: LifecycleTransformer<Any>, private val mUserRepository: UserRepository, private val mView: Regist1Contract.View): Regist1Contract.Presenter{

    override fun needInviteCode() {
        mView.showWaitDialog()
        mUserRepository.needCode(mLt,object : RetrofitCallback<NeedCodeModel>(){
            override fun onFail(error: Error) {
                mView.dismissWaitDialog()
                mView.showToast(error.message?:"")
            }

            override fun onSuccess(result: ResultModel<NeedCodeModel>) {
                mView.dismissWaitDialog()
                // A nonzero code only closes the dialog; the view gets no result and no message.
                if(result.code == 0){
                    mView.needCodeSuccess(result)
                }
            }

        })


    }

    override fun userRegist(regist: PhoneRegist) {
        mView.showWaitDialog()
        mUserRepository.userRegist(mLt,regist,object : RetrofitCallback<User>(){
            override fun onFail(error: Error) {
                mView.dismissWaitDialog()
                mView.showToast(error.message?:"")
            }

            override fun onSuccess(result: ResultModel<User>) {
                mView.dismissWaitDialog()
                if(result.code == 0){
                    mView.userRegistSuccess(result)
                }
            }

        })


    }

}
