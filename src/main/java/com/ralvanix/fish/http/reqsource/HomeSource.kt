package com.ralvanix.fish.http.reqsource

import com.trello.rxlifecycle3.LifecycleTransformer
import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.RetrofitCallback

interface HomeSource {

    /**
     * 首页
     */
    fun getHomeList(provider: LifecycleTransformer<Any>, pageNo: Int, sortType: Int, orderType: Int, callback: RetrofitCallback<List<HomeListModel>>)

}
