/*
 * Requests paged home-list data through the shared RetrofitManager. Callers get the one instance
 * from get, then call getHomeList. That method builds the request parameters and leaves sending
 * and result delivery to RetrofitManager.call and the callback.
 */
package com.ralvanix.fish.http.repository

import android.annotation.SuppressLint
import android.content.Context

import com.trello.rxlifecycle3.LifecycleTransformer

import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.RetrofitManager
import com.ralvanix.fish.http.reqservice.HomeService
import com.ralvanix.fish.http.reqsource.HomeSource
import com.ralvanix.fish.models.ReqParam

@SuppressLint("StaticFieldLeak")
class HomeRepository(context: Context): HomeSource {

    private var mRetrofitManager = RetrofitManager.getInstance(context)

    companion object {
        private var mInstance: HomeRepository? = null
        // Only the first call's context is used; later calls return the stored instance and ignore
        // their argument.
        fun get(context: Context): HomeRepository {
            if (mInstance == null) {
                mInstance = HomeRepository(context)
            }

            return mInstance!!
        }
    }

    override fun getHomeList(
        lt: LifecycleTransformer<Any>,
        userId: Int,
        type: Int,
        page: Int,
        callBack: RetrofitCallback<List<HomeListModel>>
    ) {
        // Page size is fixed at 20, unlike the message lists, which use 10.
        mRetrofitManager.call(HomeService::class.java, lt,
            ReqParam.create()
                .put("userID", userId)
                .put("type", type)
                .put("page", page)
                .put("pageSize", 20), callBack)
    }
}
