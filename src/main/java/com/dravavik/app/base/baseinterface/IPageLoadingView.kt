/*
 * Describes a loading page that exposes its View, holds one of three LoadingState values and
 * accepts a retry click listener.
 */
package com.dravavik.app.base.baseinterface

import android.view.View

interface IPageLoadingView {
    val view: View

    enum class LoadingState {
        SUCCESS,
        ERROR,
        LOADING
    }

    var state: LoadingState

    /**
     * 设置重试点击监听
     *
     * @param listener
     */
    fun setRetryListener(listener: View.OnClickListener)

}
