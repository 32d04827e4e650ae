/*
 * Shows the signed-in user's list from getLaheList as rows in a RecyclerView and opens
 * UserDetailActivity when a row is tapped. initView inflates the layout, gets the repository,
 * styles the top bar and calls loadData. The reply goes to notifyData, which fills mAdapter,
 * decides whether pull-up load-more stays enabled and shows or hides the empty view. The
 * isLoadMore flag separates the first load from later pull-up loads. The first load shows a
 * blocking dialog, attaches the adapter and may show the empty view; later loads replace the rows.
 */
package com.ralvanix.fish.ui.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lib.util.helper.common.JsonUtil
import lib.common.core.util.ListUtils
import lib.common.core.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.UserCollectedModel
import com.ralvanix.fish.entity.UserLaheModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.user.UserDetailActivity
import com.ralvanix.fish.widgets.TopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class BlackActivity : BaseActivity() {

    /**
     * Created lazily by showWaitDialog and reused for every later load, so at most one dialog
     * exists per activity.
     */
    var mWaitDialog: QMUITipDialog? = null
    var mCollectList: List<UserCollectedModel>? =null
    var mUserRepository: UserRepository? =null
    var mPage=0
    /**
     * Stays false until the first pull-up, then stays true for the rest of the activity's life.
     */
    var isLoadMore = false
    var mAdapter = BlackListAdapter()

    companion object {
        fun startAction(context: Context) {
            context.startActivity(Intent(context, BlackActivity::class.java))
        }
    }

    override fun initData() {
    }

    private fun loadData(){

        // A pull-up load keeps the list on screen without the blocking dialog.
        if (!isLoadMore) {
            showWaitDialog()
        }

        // App.getUser()!! throws if no user is signed in. The callback runs on the activity, so it
        // touches views directly.
        mUserRepository?.getLaheList(mLt, App.getUser()!!.userID,object :
            RetrofitCallback<List<UserLaheModel>>() {

            override fun onSuccess(result: ResultModel<List<UserLaheModel>>?) {
                System.out.print("----====" + JsonUtil.toJson(result))
                dismissWaitDialog()
                // Ends the pull-up footer animation; on the first load it has nothing to stop.
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout)?.finishLoadMore()
                // A null data field reads as an empty list.
                var blackList = result!!.data

                initData()
                notifyData(blackList ?: emptyList())
            }

            override fun onFail(error: Error?) {
                dismissWaitDialog()
                // Passing false marks the pull-up as failed rather than finished.
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout)?.finishLoadMore(false)
                ToastUtils.showToast(applicationContext, error?.message)
            }
        })
    }

    private fun notifyData(blackList: List<UserLaheModel>) {
        // Both gestures are switched off first; only load-more can be switched back on below, and
        // pull-to-refresh stays off.
        findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout)?.setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout)?.setEnableLoadMore(false);

        if (ListUtils.isNotEmpty(blackList)) {
            if (isLoadMore) {
                // getLaheList is not paged: the reply is the whole list, so it replaces the rows.
                mAdapter.setList(blackList)
            } else {
                // The first load attaches the layout manager and adapter.
                findViewById<RecyclerView>(R.id.collect_list).layoutManager = LinearLayoutManager(applicationContext)
                mAdapter.addData(blackList)
                findViewById<RecyclerView>(R.id.collect_list).adapter = mAdapter
            }

            // A reply under ten rows is taken as the end of the list. For example, 7 rows leaves
            // load-more off, while 10 or more turns it on.
            if (blackList.size < 10) {
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout)?.setEnableLoadMore(false);
            } else {
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout)?.setEnableLoadMore(true);
            }

            // Registered again on every non-empty reply, replacing the previous listener.
            findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout)?.setOnLoadMoreListener(object :
                OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    isLoadMore = true
                    mPage = mPage + 1
                    loadData()
                }
            })

            // Each tap looks up the tapped row in mAdapter and passes its userID to
            // UserDetailActivity.
            mAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    val blackUser = mAdapter?.getItem(i) as UserLaheModel
                    UserDetailActivity.startAction(this@BlackActivity, blackUser.userID)
                }
            })
        }

        // The empty view shows only when the first load returns nothing. An empty pull-up reply
        // hides it and leaves the rows already shown.
        if (!isLoadMore && ListUtils.isEmpty(blackList)) {
            findViewById<RelativeLayout>(R.id.ivNoData).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.ivNoData).visibility = View.GONE
        }
    }
    /**
     * The isShowing check makes repeated calls harmless, so nested loads never stack dialogs.
     */
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.loading))
            mWaitDialog = builder.create()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    /**
     * 隐藏正在加载对话框
     */
     fun dismissWaitDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        mWaitDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
    override fun initTopBar() {
        // Makes the status bar translucent and uses dark status-bar icons over the top bar
        // background.
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        findViewById<TopBar>(R.id.topBar).setBackgroundResource(R.drawable.bg_topbar)
        findViewById<TopBar>(R.id.topBar).setTitle("拉黑列表")
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Order matters here. The layout must be set before any findViewById call, and mUserRepository
     * must be assigned before loadData, which calls it through a null-safe call.
     */
    override fun initView() {

        setContentView(R.layout.activity_black_layout)

        mUserRepository = Injection.provideUserRepository(this)

        initTopBar()

        loadData()


    }
}
