/*
 * Shows the current user's earnings notices page by page, using the same layout and view ids as
 * HiListActivity. initView requests page 0 through the message repository, and notifyData appends
 * each page and sets a load-more listener that raises mPage and calls loadData again. mPage and
 * isLoadMore are shared by loadData, its callbacks and that listener, and one wait dialog, built
 * on first use, covers the first request.
 */
package com.ralvanix.fish.ui.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import lib.util.helper.common.JsonUtil
import lib.common.core.util.ListUtils
import lib.common.core.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.SysProfitModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.MessageRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel

import kotlinx.android.synthetic.main.activity_hi_list.*

class MoneyListActivity : BaseActivity() {

    companion object {
        fun startAction(activity: Activity?) {
            val intent = Intent(activity, MoneyListActivity::class.java)
            activity!!.startActivity(intent)
        }

        fun startAction(context: Context) {
            val intent = Intent(context, MoneyListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var mWaitDialog: QMUITipDialog? = null
    private val mAdapter = MoneyListAdapter()
    // Zero-based page index; incremented before each load-more request and decremented when that
    // request fails.
    private var mPage = 0
    private var mMessageRepository: MessageRepository? = null
    // Set true on the first load-more and never cleared, so from then on requests skip the wait
    // dialog and their results are appended.
    private var isLoadMore = false

    override fun initView() {
        setContentView(R.layout.activity_hi_list)
        mMessageRepository = Injection.provideMessageRepository(this)
        initTopBar()
        loadData()
    }

    private fun loadData() {
        // Only the first page blocks with the wait dialog; later pages show just the refresh
        // layout's footer.
        if (!isLoadMore) {
            showWaitDialog()
        }
        mMessageRepository?.getProfitList(mLt,App.user!!.userID, mPage, object : RetrofitCallback<List<SysProfitModel>>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                // a failed page is asked for again by the next load-more
                if (isLoadMore) --mPage
                // Passing false ends the footer's loading state as a failure.
                money_refresh_layout.finishLoadMore(false)
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<List<SysProfitModel>>?) {
                print("----====" + JsonUtil.toJson(result))
                dismissWaitDialog()
                money_refresh_layout.finishLoadMore()
                val models = result!!.data
                initData()
                notifyData(models)
            }

        })
    }

    // Refresh and load-more are switched off first, so only a non-empty page can turn load-more
    // back on, and an empty page ends paging.
    private fun notifyData(sysProfitModels: List<SysProfitModel>) {
        money_refresh_layout.setEnableRefresh(false)
        money_refresh_layout.setEnableLoadMore(false)
        if (ListUtils.isNotEmpty(sysProfitModels)) {
            //加载更多
            if (isLoadMore) {
                mAdapter.addData(sysProfitModels)
            } else {
                // The layout manager and adapter are attached only for the first page; later pages
                // append to the same adapter.
                recycler_money_list.layoutManager = LinearLayoutManager(applicationContext)
                mAdapter.addData(sysProfitModels)
                recycler_money_list.adapter = mAdapter
            }

            // Fewer than 10 items marks the last page. For example, 3 items passes false to
            // setEnableLoadMore, and 10 items passes true.
            if (sysProfitModels.size < 10) {
                money_refresh_layout.setEnableLoadMore(false)
            } else {
                money_refresh_layout.setEnableLoadMore(true)
            }

            // Set again on every non-empty page; each trigger advances mPage and requests the next
            // page.
            money_refresh_layout.setOnLoadMoreListener(object :OnLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    isLoadMore = true
                    ++mPage
                    loadData()
                }

            })
        }
        // The empty-state image appears only when the first page is empty; on any load-more it is
        // hidden.
        if (!isLoadMore && ListUtils.isEmpty(sysProfitModels)) {
            ivNoData.visibility = View.VISIBLE
        } else {
            ivNoData.visibility = View.GONE
        }
    }

    override fun initData() {

    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        topBar.setBackgroundResource(R.color.transparent)
        topBar.setTitle("收益提醒")
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    // Creates the loading dialog on first use and reuses it; show is skipped if the dialog is
    // already visible.
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.waiting))
            mWaitDialog = builder.create()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    // Does nothing if the dialog was never created or is not showing.
    fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

}
