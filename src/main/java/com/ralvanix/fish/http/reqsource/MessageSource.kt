package com.ralvanix.fish.http.reqsource

import com.trello.rxlifecycle3.LifecycleTransformer
import com.ralvanix.fish.entity.MessageUnReadModel
import com.ralvanix.fish.entity.SysMsgModel
import com.ralvanix.fish.entity.SysProfitModel
import com.ralvanix.fish.entity.SysUserHiModel
import com.ralvanix.fish.http.RetrofitCallback

interface MessageSource {

    /**
     * 消息未读数
     */
    fun getUnRead(provider: LifecycleTransformer<Any>, type: Int, callback: RetrofitCallback<MessageUnReadModel>)

    /**
     * 信息通知
     */
    fun getNotifyList(provider: LifecycleTransformer<Any>, type: Int, flag: Int, callback: RetrofitCallback<List<SysMsgModel>>)

    /**
     * 用户动态
     */
    fun getHiList(provider: LifecycleTransformer<Any>, type: Int, flag: Int, callback: RetrofitCallback<List<SysUserHiModel>>)

    /**
     * 用户收益
     */
    fun getProfitList(provider: LifecycleTransformer<Any>, type: Int, flag: Int, callback: RetrofitCallback<List<SysProfitModel>>)

}
