/*
 * Shows the current user's collected users in a paged list and opens a user's detail screen when a
 * row is tapped. initView gets the repository and starts loadData, whose callback passes each page
 * to notifyData. notifyData appends the rows, uses the page size to decide whether load-more stays
 * on, and registers the load-more and row-click listeners again. The load-more listener sets
 * isLoadMore and raises mPage before calling loadData. Nothing clears isLoadMore afterwards, so
 * the wait dialog and the empty-state view apply only to the first request.
 */
package com.ralvanix.fish.ui.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.UserCollectedModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.user.UserDetailActivity
import com.ralvanix.fish.widgets.TopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import lib.common.core.util.ListUtils
import lib.util.helper.common.JsonUtil
import lib.common.core.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class CollectActivity : BaseActivity() {
    private var mUserRepository: UserRepository? = null
    private var mWaitDialog: QMUITipDialog? = null

    private var isLoadMore: Boolean = false
    /**
     * Zero-based page number sent with each request. It goes up on each load-more and back down
     * when that load fails.
     */
    private var mPage: Int = 0
    private var mAdapter = CollectListAdapter()

    private var mCollectList: List<UserCollectedModel>? = null

    override fun initData() {

    }

    override fun initView() {
        setContentView(R.layout.activity_collect)

        mUserRepository = Injection.provideUserRepository(this)
        initTopBar()

        loadData()
    }

    private fun loadData() {
        // Only the first request shows the blocking dialog. Later pages show only the refresh
        // layout's load-more state.
        if (!isLoadMore) {
            showWaitDialog()
        }
        // App.user!! throws if no user is set, so this screen expects a logged-in user.
        mUserRepository?.getCollectedList(mLt, App.user!!.userID, mPage, object : RetrofitCallback<List<UserCollectedModel>>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                // A failed load-more gives its page back, so the next one asks for it again.
                if (isLoadMore) mPage--
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout).finishLoadMore(false)
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<List<UserCollectedModel>>?) {
                System.out.print("----====" + JsonUtil.toJson(result))
                dismissWaitDialog()
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout).finishLoadMore()

                // A null data field counts as an empty page, which on the first request shows the
                // no-data view.
                val userList = result!!.data ?: emptyList()

                initData()
                notifyData(userList)
            }
        })
    }

    private fun notifyData(collectModel: List<UserCollectedModel>) {
        // Both gestures are switched off first, so an empty page leaves load-more disabled. Only a
        // non-empty page can turn it back on below.
        findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout).setEnableLoadMore(false) //禁用加载更多
        if (ListUtils.isNotEmpty(collectModel)) {
            if (isLoadMore) {
                mAdapter!!.addData(collectModel)
            } else {
                // The first non-empty page also sets the layout manager and attaches the adapter.
                // Later pages only append rows.
                findViewById<RecyclerView>(R.id.collect_list).layoutManager = LinearLayoutManager(applicationContext)
                mAdapter.addData(collectModel)
                findViewById<RecyclerView>(R.id.collect_list).adapter = mAdapter
            }
            // A page of fewer than 10 rows is treated as the last one. For example, page 0 with 10
            // rows enables load-more, and a next page with 4 rows disables it.
            if (collectModel.size < 10) {
                //禁用加载更多
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout).setEnableLoadMore(false)
            } else {
                //启用加载更多
                findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout).setEnableLoadMore(true)
            }

            // Set again on every non-empty page, replacing the previously registered listener.
            findViewById<SmartRefreshLayout>(R.id.collect_refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    isLoadMore = true
                    mPage++
                    loadData()
                }

            })
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                run {
                    UserDetailActivity.startAction(this, mAdapter!!.getItem(position).userID)
                }
            }
        }
        // The empty state appears only when the first request returns no rows. An empty later page
        // keeps the rows already shown.
        if (!isLoadMore && ListUtils.isEmpty(collectModel)) {
            findViewById<RelativeLayout>(R.id.ivNoData).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.ivNoData).visibility = View.GONE
        }
    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        findViewById<TopBar>(R.id.topBar).setBackgroundResource(R.color.app_bg_dark)
        findViewById<TopBar>(R.id.topBar).setTitle("收藏")
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }



    fun showWaitDialog() {
        // Built once on first use and reused on later calls.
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

    fun dismissWaitDialog() {
        // Does nothing if the dialog was never built.
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    companion object {
        /**
         * Opens this screen from any Context without passing extras.
         */
        fun startAction(context: Context) {
            val intent = Intent(context, CollectActivity::class.java)
            context.startActivity(intent)
        }
    }
}
