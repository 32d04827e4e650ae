/*
 * MVP contract for the phone registration step: the presenter asks for and verifies SMS codes, and
 * it reports back through the view's success callbacks, wait dialog and the toasts inherited from
 * ToastView.
 */
package com.ralvanix.fish.ui.regist

import com.ralvanix.fish.base.baseinterface.BasePresenter
import com.ralvanix.fish.base.baseinterface.BaseView
import com.ralvanix.fish.base.baseinterface.ToastView
import com.ralvanix.fish.models.ResultModel

interface RegistContract {

    interface View : BaseView<Presenter>, ToastView {

        fun showWaitDialog()

        fun dismissWaitDialog()

        fun verifyCodeSuccess(result: ResultModel<Any>)

        fun getCodeSuccess(result: ResultModel<Any>)
    }

    interface Presenter : BasePresenter {

        /**
         * RegistActivity passes the region string "CN" as countryCode.
         */
        fun getCode(phone : String, countryCode : String)
        fun verifyCode(phone : String, code : String)
    }
}
