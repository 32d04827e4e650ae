/*
 * Callback-style contract that mirrors the message endpoints. Callers pass plain userId and page
 * values with a lifecycle transformer, and they get each reply's data through a RetrofitCallback
 * typed to that data. The unread count takes only a user, while the three list calls also take a
 * page number.
 */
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
    fun getUnRead(lt: LifecycleTransformer<Any>, userId: Int, callBack: RetrofitCallback<MessageUnReadModel>)

    /**
     * 信息通知
     */
    fun getNotifyList(lt: LifecycleTransformer<Any>, userId: Int, page: Int, callBack: RetrofitCallback<List<SysMsgModel>>)

    /**
     * 用户动态
     */
    fun getHiList(lt: LifecycleTransformer<Any>, userId: Int, page: Int, callBack: RetrofitCallback<List<SysUserHiModel>>)

    /**
     * 用户收益
     */
    fun getProfitList(lt: LifecycleTransformer<Any>, userId: Int, page: Int, callBack: RetrofitCallback<List<SysProfitModel>>)

}
