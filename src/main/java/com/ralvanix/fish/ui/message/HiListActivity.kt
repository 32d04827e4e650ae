/*
 * Shows the current user's greetings page by page and lets the user reply to any of them. initView
 * requests page 0, each result goes to notifyData, and notifyData fills the adapter and sets a
 * load-more listener that raises mPage and calls loadData again. A reply starts at a row's tvHi
 * view in HiListAdapter, opens an input popup and ends in doHi through the user repository. mPage
 * and isLoadMore are shared by loadData, its callbacks and that listener, and one wait dialog,
 * built on first use, covers both kinds of request.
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.SysUserHiModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.MessageRepository
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel

import kotlinx.android.synthetic.main.activity_hi_list.*

class HiListActivity : BaseActivity() {

    companion object {
        /**
         * Both overloads only start this activity with an explicit intent and pass no extras.
         */
        fun startAction(activity: Activity?) {
            val intent = Intent(activity, HiListActivity::class.java)
            activity!!.startActivity(intent)
        }

        fun startAction(context: Context) {
            val intent = Intent(context, HiListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var mWaitDialog: QMUITipDialog? = null
    private val mAdapter = HiListAdapter()
    // Zero-based page index sent with each list request; raised before a load-more request and
    // lowered again if that request fails.
    private var mPage = 0
    private var mMessageRepository: MessageRepository? = null
    // Becomes true on the first load-more and is never set back, so every later request skips the
    // wait dialog and appends rows instead of setting up the list.
    private var isLoadMore = false
    private var mUserRepository: UserRepository? = null

    override fun initView() {
        setContentView(R.layout.activity_hi_list)
        mMessageRepository = Injection.provideMessageRepository(this)
        mUserRepository = Injection.provideUserRepository(this)
        initTopBar()
        loadData()
    }

    // Sends one reply built from the current user's ID, the greeting's id, its sender's userID and
    // the typed content; the wait dialog covers the request and a toast reports the outcome.
    fun doHi(item: SysUserHiModel, content: String){
        showWaitDialog()
        mUserRepository?.doHi(mLt, App.user!!.userID, item.id, item.userID, content, object : RetrofitCallback<Any>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                showToast(error?.message!!)
            }

            override fun onSuccess(result: ResultModel<Any>?) {
                print("----====" + JsonUtil.toJson(result))
                dismissWaitDialog()
                showToast("回复成功")
            }
        })
    }

    private fun loadData() {
        // Only the first page blocks with the wait dialog; load-more requests show just the
        // refresh layout's footer.
        if (!isLoadMore) {
            showWaitDialog()
        }
        mMessageRepository?.getHiList(mLt,App.user!!.userID, mPage, object : RetrofitCallback<List<SysUserHiModel>>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                // a failed page is asked for again by the next load-more
                if (isLoadMore) --mPage
                // Passing false ends the footer's loading state as a failed load.
                money_refresh_layout.finishLoadMore(false)
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<List<SysUserHiModel>>?) {
                print("----====" + JsonUtil.toJson(result))
                dismissWaitDialog()
                money_refresh_layout.finishLoadMore()
                val models = result!!.data
                initData()
                notifyData(models)
            }

        })
    }

    // Applies one page of results. Refresh and load-more are both switched off first, so only a
    // non-empty page can turn load-more back on, and an empty page ends paging.
    private fun notifyData(hiModels: List<SysUserHiModel>) {
        money_refresh_layout.setEnableRefresh(false)
        money_refresh_layout.setEnableLoadMore(false)
        if (ListUtils.isNotEmpty(hiModels)) {
            //加载更多
            if (isLoadMore) {
                mAdapter.addData(hiModels)
            } else {
                // First page only: the layout manager, reply listener and adapter are attached
                // here once, and later pages just append to the same adapter.
                recycler_money_list.layoutManager = LinearLayoutManager(applicationContext)
                mAdapter.addData(hiModels)
                mAdapter.setReplyListener(object :HiListAdapter.ReplyClickListener{
                    override fun onReply(item: SysUserHiModel) {
                        // Each tap opens an input popup; confirming it passes the tapped item and
                        // the typed text to doHi.
                        XPopup.Builder(this@HiListActivity).asInputConfirm("回复","请输入回复内容。",object : OnInputConfirmListener{
                            override fun onConfirm(content: String) {
                                doHi(item,content)
                            }

                        }).show()
                    }

                })
                recycler_money_list.adapter = mAdapter
            }

            // A page of fewer than 10 items counts as the last page. For example, 7 items passes
            // false to setEnableLoadMore, and 10 items passes true.
            if (hiModels.size < 10) {
                money_refresh_layout.setEnableLoadMore(false)
            } else {
                money_refresh_layout.setEnableLoadMore(true)
            }

            // The listener is set again on every non-empty page; each trigger moves to the next
            // page and requests it.
            money_refresh_layout.setOnLoadMoreListener(object :OnLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    isLoadMore = true
                    ++mPage
                    loadData()
                }

            })
        }
        // The empty-state image shows only when the first page comes back empty; on any load-more
        // it is hidden and the rows already shown stay.
        if (!isLoadMore && ListUtils.isEmpty(hiModels)) {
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
        topBar.setTitle("Hi")
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    // Builds the loading dialog on first use and reuses it afterwards, showing it only when it is
    // not already visible, so overlapping requests never stack dialogs.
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

    fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

}
