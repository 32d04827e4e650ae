/*
 * Base activity that every subclass relies on for lifecycle bookkeeping and animations. onCreate
 * sets the enter animation before super.onCreate, registers the activity with AppManager, binds
 * mLt to the DESTROY event and then calls initView. onDestroy unregisters the activity. Every
 * finish() goes through finish(true) and plays the exit animation. Only initView is called here;
 * initTopBar and initData are left for subclasses to call.
 */
package com.ralvanix.fish.base

import android.os.Bundle
import lib.common.core.util.ToastUtils
import com.trello.rxlifecycle3.LifecycleTransformer
import com.ralvanix.fish.R
import com.ralvanix.fish.base.baseinterface.ActivityView
import com.ralvanix.fish.base.baseinterface.ToastView
import com.ralvanix.fish.managers.AppManager
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

abstract class BaseActivity : RxAppCompatActivity(), ActivityView, ToastView {

    open lateinit var mLt: LifecycleTransformer<Any>

    override fun finish(isAnim: Boolean) {
        // super.finish() calls Activity.finish directly rather than the override below, so
        // finish() and finish(isAnim) do not recurse.
        super.finish()
        if (isAnim) {
            overridePendingTransition(R.anim.no_anim, R.anim.init_out_animation)
        }
    }

    override fun finish() {
        finish(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the transition override applies to this activity's
        // entry.
        setEnterAnim()
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        //绑定销毁生命周期
        mLt = bindUntilEvent(ActivityEvent.DESTROY)
        initView()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    override fun showToast(resId: Int) {
        ToastUtils.showToast(this, resId)
    }

    override fun showToast(text: String) {
        ToastUtils.showToast(this, text)
    }

    /**
     * 设置进入动画
     */
    open fun setEnterAnim() {
        overridePendingTransition(R.anim.init_in_animation, R.anim.no_anim)
    }

    /**
     * 初始化 TopBar
     */
    abstract fun initTopBar()


    /**
     * 初始化
     */
    abstract fun initView()

    /**
     * 加载数据
     */
    abstract fun initData()
}
