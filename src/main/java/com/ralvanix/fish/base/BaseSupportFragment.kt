/*
 * Base fragment that binds mLt to the DESTROY event and caches the host activity as mContext in
 * onCreate. After the activity is created, it runs initView and then initData. It also offers
 * toast helpers, a color lookup and a title string.
 */
package com.ralvanix.fish.base

import android.content.Context
import android.os.Bundle
import com.trello.rxlifecycle3.LifecycleTransformer
import com.ralvanix.fish.base.baseinterface.ToastView
import lib.common.core.util.ToastUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

abstract class BaseSupportFragment<T> : RxFragment(), ToastView {

    lateinit var mContext: Context

    var mTitle = ""
        get() = field

    fun getColor(colorResId: Int): Int {
        // Depends on mContext, so calling before onCreate throws
        // UninitializedPropertyAccessException.
        return mContext.resources.getColor(colorResId)
    }

    override fun showToast(resId: Int) {
        ToastUtils.showToast(activity, resId)
    }

    override fun showToast(text: String) {
        ToastUtils.showToast(activity, text)
    }

    lateinit var mLt: LifecycleTransformer<Any>

    /**
     * 获取标题
     *
     */
    fun getTitle(): CharSequence {
        return mTitle
    }

    fun setData(data: T) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLt = bindUntilEvent(FragmentEvent.DESTROY)
        // requireActivity throws IllegalStateException if the fragment is not attached when
        // onCreate runs.
        mContext = requireActivity()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs before initData, so views exist when data loading starts.
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 初始化
     */
    abstract fun initView()

    /**
     * 加载数据
     */
    abstract fun initData()
}
