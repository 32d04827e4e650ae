/*
 * Pairs the login screen with its presenter. The view calls getCode and userLogin, and the
 * presenter answers through the View callbacks for the wait dialog, the code result or error, and
 * a successful login.
 */
package com.ralvanix.fish.ui.login

import com.ralvanix.fish.base.baseinterface.BasePresenter
import com.ralvanix.fish.base.baseinterface.BaseView
import com.ralvanix.fish.base.baseinterface.ToastView
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.models.ResultModel

interface LoginContract {
    interface Presenter: BasePresenter {
        fun getCode(phone:String,countryCode  : String)
        fun userLogin(phone: String, code: String)
    }
    interface View: BaseView<Presenter> , ToastView {
        fun showWaitDialog()
        fun dismissWaitDialog()
        fun loginSuccess(user: User)
        fun getCodeSuccess(result: ResultModel<Any>)
        fun getCodeFaild(error: RetrofitCallback.Error)
    }
}
