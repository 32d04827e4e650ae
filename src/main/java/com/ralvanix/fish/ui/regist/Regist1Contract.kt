/*
 * Defines the link between the first registration screen and its presenter. The presenter runs the
 * invite-code check and the registration request, and the view shows or hides a wait dialog and
 * receives only the results the presenter accepts.
 */
package com.ralvanix.fish.ui.regist

import com.ralvanix.fish.base.baseinterface.BasePresenter
import com.ralvanix.fish.base.baseinterface.BaseView
import com.ralvanix.fish.base.baseinterface.ToastView
import com.ralvanix.fish.entity.NeedCodeModel
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.models.PhoneRegist
import com.ralvanix.fish.models.ResultModel

interface Regist1Contract {


    interface View : BaseView<Presenter> , ToastView{
        fun needCodeSuccess(result: ResultModel<NeedCodeModel>)
        /**
         * 显示等待框
         */
        fun showWaitDialog()

        /**
         * 隐藏等待框
         */
        fun dismissWaitDialog()

        fun userRegistSuccess(result: ResultModel<User>)
    }

    interface Presenter : BasePresenter {

        fun needInviteCode()

        fun userRegist(regist: PhoneRegist)
    }


}
