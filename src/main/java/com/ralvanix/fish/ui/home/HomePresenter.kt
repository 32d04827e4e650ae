package com.ralvanix.fish.ui.home

import lib.tools.core.util.JsonUtils
import lib.lifecycle.core.LifecycleProvider

import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.HomeRepository
import com.ralvanix.fish.models.ResultModel

/**
 * Forwards home list requests to the repository and routes the results back to the view.
 */
class HomePresenter(
    mLt: LifecycleProvider<Any>,
    mHomeRepository: HomeRepository,
    mView: HomeContract.View
) : HomeContract.Presenter {
    private val mView: HomeContract.View
    private val mHomeRepository: HomeRepository
    private val mLt: LifecycleProvider<Any>
    override fun getHomeList(userID: Int, type: Int, page: Int) {
        mHomeRepository.getHomeList(
            mLt,
            userID,
            type,
            page,
            object : RetrofitCallback<Any>() {
                override fun onSuccess(model: ResultModel<Any>) {
                    // Only result code 0 reaches the view; any other code calls neither
                    // getHomeListSuccess nor getHomeListError.
                    if (model.code == 0) {
                        println("---------------" + JsonUtils.toJson(model))
                        mView.getHomeListSuccess(model.data as List<HomeListModel>)
                    }
                }

                override fun onFail(error: RetrofitCallback.Error) {
                    // A null error message is shown as an empty toast before the view stops its
                    // indicators.
                    mView.showToast(error.message ?: "")
                    mView.getHomeListError(error)
                }
            })
    }

    init {
        this.mLt = mLt
        this.mView = mView
        this.mHomeRepository = mHomeRepository
    }
}
