/*
 * Declares the home screen's presenter and view pair. The presenter requests one page of the home
 * list by user ID, type and page number, and the view takes either a list of HomeListModel or a
 * RetrofitCallback.Error.
 */
package com.ralvanix.fish.ui.home

import com.ralvanix.fish.base.baseinterface.BasePresenter
import com.ralvanix.fish.base.baseinterface.BaseView
import com.ralvanix.fish.base.baseinterface.ToastView
import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.RetrofitCallback

interface HomeContract {

    interface Presenter:BasePresenter{

        fun getHomeList(userID:Int,type:Int,page:Int)
    }

    interface View: BaseView<Presenter>, ToastView {

        fun getHomeListSuccess(homeList:List<HomeListModel>)

        fun getHomeListError(error: RetrofitCallback.Error)
    }
}
