/*
 * Retrofit declarations for the message screens. Each of the four endpoints under /msg is a POST
 * that takes the same encrypted request body and returns an Observable of a ResultModel wrapper.
 * The unread call returns a single model, and the notification, user activity and profit calls
 * each return a list.
 */
package com.ralvanix.fish.http.reqservice

import com.ralvanix.fish.entity.MessageUnReadModel
import com.ralvanix.fish.entity.SysMsgModel
import com.ralvanix.fish.entity.SysProfitModel
import com.ralvanix.fish.entity.SysUserHiModel
import com.ralvanix.fish.models.ReqEncryptBody
import com.ralvanix.fish.models.ResultModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageService {

    /**
     * 消息未读数
     */
    @POST("/msg/unread")
    fun getUnRead(@Body body: ReqEncryptBody): Observable<ResultModel<MessageUnReadModel>>

    /**
     * 信息通知
     */
    @POST("/msg/notifylist")
    fun getNotifyList(@Body body: ReqEncryptBody): Observable<ResultModel<List<SysMsgModel>>>

    /**
     * 用户动态
     */
    @POST("/msg/hilist")
    fun getHiList(@Body body: ReqEncryptBody): Observable<ResultModel<List<SysUserHiModel>>>

    /**
     * 用户收益
     */
    @POST("/msg/profitlist")
    fun getProfitList(@Body body: ReqEncryptBody): Observable<ResultModel<List<SysProfitModel>>>

}
