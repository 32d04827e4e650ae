/*
 * Builds request parameters for message calls and hands them to the shared RetrofitManager, which
 * runs each request and reports to the given callback. Callers take the single instance from get.
 * Each method pairs MessageService with a ReqParam keyed by userID, and the three list methods
 * also send page and a fixed page size of 10.
 */
package com.ralvanix.fish.http.repository

import android.annotation.SuppressLint
import android.content.Context

import com.trello.rxlifecycle3.LifecycleTransformer

import com.ralvanix.fish.entity.MessageUnReadModel
import com.ralvanix.fish.entity.SysMsgModel
import com.ralvanix.fish.entity.SysProfitModel
import com.ralvanix.fish.entity.SysUserHiModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.RetrofitManager
import com.ralvanix.fish.http.reqservice.MessageService
import com.ralvanix.fish.http.reqsource.MessageSource
import com.ralvanix.fish.models.ReqParam

@SuppressLint("StaticFieldLeak")
class MessageRepository(context: Context): MessageSource {

    private var mRetrofitManager = RetrofitManager.getInstance(context)

    companion object {
        private var mInstance: MessageRepository? = null

        // The instance, and with it the context given to RetrofitManager, comes from the first
        // call only; contexts passed later are ignored.
        fun get(context: Context): MessageRepository {
            if (mInstance == null) {
                mInstance = MessageRepository(context)
            }
            return mInstance!!
        }
    }

    override fun getUnRead(lt: LifecycleTransformer<Any>, userId: Int, callBack: RetrofitCallback<MessageUnReadModel>) {
        // The unread query needs only the user id, so no paging keys are sent.
        mRetrofitManager.call(MessageService::class.java, lt,
            ReqParam
                .create()
                .put("userID", userId),
            callBack
        )
    }

    override fun getHiList(
        lt: LifecycleTransformer<Any>,
        userId: Int,
        page: Int,
        callBack: RetrofitCallback<List<SysUserHiModel>>
    ) {
        // getNotifyList and getProfitList send the same keys and values; only the callback's
        // result type differs.
        mRetrofitManager.call(MessageService::class.java, lt,
            ReqParam.create()
                .put("userID", userId)
                .put("page", page)
                .put("pageSize", 10)
                ,callBack)
    }

    override fun getNotifyList(
        lt: LifecycleTransformer<Any>,
        userId: Int,
        page: Int,
        callBack: RetrofitCallback<List<SysMsgModel>>
    ) {
        mRetrofitManager.call(MessageService::class.java, lt,
            ReqParam.create()
                .put("userID", userId)
                .put("page", page)
                .put("pageSize", 10)
                ,callBack)
    }

    override fun getProfitList(
        lt: LifecycleTransformer<Any>,
        userId: Int,
        page: Int,
        callBack: RetrofitCallback<List<SysProfitModel>>
    ) {
        mRetrofitManager.call(MessageService::class.java, lt,
            ReqParam.create()
                .put("userID", userId)
                .put("page", page)
                .put("pageSize", 10)
                ,callBack)
    }
}
