/*
 * Callback-style contract for loading the home list by user, type and page, with the request tied
 * to the caller's lifecycle through the transformer.
 */
package com.ralvanix.fish.http.reqsource

import com.trello.rxlifecycle3.LifecycleTransformer
import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.RetrofitCallback

interface HomeSource {

    /**
     * 首页
     */
    fun getHomeList(lt: LifecycleTransformer<Any>, userId: Int, type: Int, page: Int, callBack: RetrofitCallback<List<HomeListModel>>)

}
