/*
 * Declares start/stop pairs for page and dialog loading, plus a stop carrying a final state.
 */
package com.dravavik.app.base.baseinterface

/**
 *  加载View
 */
interface ILoadingView {
    fun startLoading()
    fun stopLoading()

    /**
     *  停止Loading，附带状态
     */
    fun stopLoading(state: IPageLoadingView.LoadingState)
    fun startDialogLoading()
    fun stopDialogLoading()
}
