package com.ralvanix.fish.http.reqsource

import b.s.a.f_2
import com.ralvanix.fish.entity.MessageUnReadModel
import com.ralvanix.fish.entity.SysMsgModel
import com.ralvanix.fish.entity.SysProfitModel
import com.ralvanix.fish.entity.SysUserHiModel
import com.ralvanix.fish.http.RetrofitCallback

interface MessageSource {

    /**
     * 消息未读数
     */
    fun getUnRead(provider: f_2<Any>, type: Int, callback: RetrofitCallback<MessageUnReadModel>)

    /**
     * 信息通知
     */
    fun getNotifyList(provider: f_2<Any>, type: Int, flag: Int, callback: RetrofitCallback<List<SysMsgModel>>)

    /**
     * 用户动态
     */
    fun getHiList(provider: f_2<Any>, type: Int, flag: Int, callback: RetrofitCallback<List<SysUserHiModel>>)

    /**
     * 用户收益
     */
    fun getProfitList(provider: f_2<Any>, type: Int, flag: Int, callback: RetrofitCallback<List<SysProfitModel>>)

}
