package com.dravavik.app.base.baseinterface

/**
 * 刷新加载的接口
 */
interface ILoadRefreshView<T> {
    /**
     * 完成刷新
     * @param isRefresh 是否为刷新
     */
    fun finishLoadRefresh(isRefresh: Boolean)

    /**
     * 刷新成功
     */
    fun refreshSuccess(data: T?)

    /**
     * 加载失败
     */
    fun loadRefreshError(isRefresh: Boolean)

    /**
     * 成功加载下一页数据
     */
    fun loadSuccess(data: T?)
}
