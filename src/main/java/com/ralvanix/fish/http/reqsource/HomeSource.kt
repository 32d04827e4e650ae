package com.ralvanix.fish.http.reqsource

import b.s.a.f_2
import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.RetrofitCallback

interface HomeSource {

    /**
     * 首页
     */
    fun getHomeList(provider: f_2<Any>, pageNo: Int, sortType: Int, orderType: Int, callback: RetrofitCallback<List<HomeListModel>>)

}
