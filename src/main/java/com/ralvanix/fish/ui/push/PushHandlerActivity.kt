package com.ralvanix.fish.ui.push

import android.util.Log
import app.upload.AppLauncher
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.PushModel
import com.ralvanix.fish.managers.AppManager
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.ui.main.MainActivity

class PushHandlerActivity : BaseActivity(){


    override fun initTopBar() {
    }

    override fun initData() {

    }

    /**
     * Any exception while reading or casting the push data is caught and counted as no push data, so
     * the routing in onNext still runs and the activity always finishes.
     */
    override fun initView() {
        Log.e("intent",intent.hasExtra(PushModel.EXTRA_DATA).toString())
        val hasData = try {
            if (intent.hasExtra(PushModel.EXTRA_DATA)) {
                CatchManager.putPush(intent.getSerializableExtra(PushModel.EXTRA_DATA) as PushModel<*>)
                true
            }else{
                false
            }
        } catch (e: Exception) {
            Log.e("跳转error", "第三方打开处理数据失败！！！")

            false
        }
        onNext(hasData)


    }

    /**
     * Every branch ends in finish(). Outside the MainActivity case, the choice between launchFresh and bringToFront
     * depends only on whether activitySum is at most 1.
     */
    private fun onNext(hasData: Boolean) {
        if (hasData) {
            //有推送数据
            if (CatchManager.getUserInfo(applicationContext) == null) {
                if (AppManager.getInstance().activitySum <= 1) {
                    AppLauncher.launchFresh(applicationContext)
                } else {
                    AppLauncher.bringToFront(applicationContext)
                }
            } else if (AppManager.getInstance().getActivity(MainActivity::class.java) != null) {
                //已登录且主页存在
                MainActivity.startActionA(applicationContext)
            } else {
                //已登录但主页不存在
                if (AppManager.getInstance().activitySum <= 1) {
                    AppLauncher.launchFresh(applicationContext)
                } else {
                    AppLauncher.bringToFront(applicationContext)
                }
            }
        } else {
            //没有推送数据
            if (AppManager.getInstance().activitySum <= 1) {
                AppLauncher.launchFresh(applicationContext)
            } else {
                AppLauncher.bringToFront(applicationContext)
            }
        }
        finish()
    }

}
