/*
 * Declares the presenter and view pair for phone registration. The presenter starts the
 * invite-code and registration requests. The view shows a waiting dialog and receives results or
 * toasts.
 */
package com.ralvanix.fish.ui.regist

import com.ralvanix.fish.base.baseinterface.BasePresenter
import com.ralvanix.fish.base.baseinterface.BaseView
import com.ralvanix.fish.base.baseinterface.ToastView
import com.ralvanix.fish.entity.NeedCodeModel
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.models.PhoneRegist
import com.ralvanix.fish.models.ResultModel

interface UploadContract {

    interface Presenter : BasePresenter {

        fun needInviteCode()

        fun userRegist(regist: PhoneRegist)

    }

    //view 的所有操作方法，供presenter调用
    interface View : BaseView<Presenter>, ToastView {


        /**
         * UploadPresenter calls these around every request: it shows the dialog before the call
         * and dismisses it in both callbacks.
         */
        fun showWaitDialog()
        fun dismissWaitDialog()

        fun needCodeSuccess(result: ResultModel<NeedCodeModel>)
        fun userRegistSuccess(result: ResultModel<User>)
    }

}
