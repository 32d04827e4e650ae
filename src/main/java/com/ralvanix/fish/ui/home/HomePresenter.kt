/*
 * Passes home list requests from the view to HomeRepository with the view's lifecycle transformer,
 * then routes the outcome back. Success data goes to getHomeListSuccess; a failure shows a toast
 * and then calls getHomeListError. The constructor values are copied into private fields in init.
 */
package com.ralvanix.fish.ui.home

import lib.util.helper.common.JsonUtil
import com.trello.rxlifecycle3.LifecycleTransformer

import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.HomeRepository
import com.ralvanix.fish.models.ResultModel

class HomePresenter(
    mLt: LifecycleTransformer<Any>,
    mHomeRepository: HomeRepository,
    mView: HomeContract.View
) : HomeContract.Presenter {
    private val mView: HomeContract.View
    private val mHomeRepository: HomeRepository
    private val mLt: LifecycleTransformer<Any>
    /**
     * userID, type and page are forwarded unchanged; the paging rules stay in the caller.
     */
    override fun getHomeList(userID: Int, type: Int, page: Int) {
        mHomeRepository.getHomeList(
            mLt,
            userID,
            type,
            page,
            object : RetrofitCallback<List<HomeListModel>>() {
                override fun onSuccess(model: ResultModel<List<HomeListModel>>) {
                    // MyObserver sends every other result code to onFail, so only code 0 gets
                    // here and reaches getHomeListSuccess.
                    if (model.code == 0) {
                        println("---------------" + JsonUtil.toJson(model))
                        mView.getHomeListSuccess(model.data)
                    }
                }

                override fun onFail(error: RetrofitCallback.Error) {
                    // The toast comes before getHomeListError, and a null message becomes an empty
                    // toast.
                    mView.showToast(error.message ?: "")
                    mView.getHomeListError(error)
                }
            })
    }

    /**
     * The constructor parameters have the same names as the fields, so this.name is needed to
     * assign the fields.
     */
    init {
        this.mLt = mLt
        this.mView = mView
        this.mHomeRepository = mHomeRepository
    }
}
