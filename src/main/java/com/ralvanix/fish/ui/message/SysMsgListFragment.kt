/*
 * Fragment that shows unread counts and tips for the hi list, the income list and system notices,
 * plus a paged list of notices. initData loads the first notice page, onResume and pull-to-refresh
 * reload the counts, and load-more asks for the next page. Each notice request remembers its page
 * number, so the callback knows whether to replace or append rows, and a failed page request rolls
 * mPage back.
 */
package com.ralvanix.fish.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment
import com.ralvanix.fish.entity.MessageUnReadModel
import com.ralvanix.fish.entity.SysMsgModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.MessageRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import lib.common.core.util.ListUtils

/**
 * The "系统消息" tab: rows for the hi list and the income list with their unread counts
 * (/msg/unread), then the system notices (/msg/notifylist, pages of 10).
 */
class SysMsgListFragment : BaseSupportFragment<Any>() {

    /**
     * Set in initView; calls made before then are skipped by the safe calls.
     */
    private var mMessageRepository: MessageRepository? = null
    private val mAdapter = SysMsgListAdapter()
    /**
     * Zero-based page index; page 0 replaces the list and later pages append.
     */
    private var mPage = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sys_msg, container, false)
    }

    override fun initView() {
        // Created here, before the listeners that use it are set.
        mMessageRepository = Injection.provideMessageRepository(mContext)
        val root = requireView()
        root.findViewById<View>(R.id.sys_hi_layout).setOnClickListener { HiListActivity.startAction(mContext) }
        root.findViewById<View>(R.id.sys_money_layout).setOnClickListener { MoneyListActivity.startAction(mContext) }
        val list = root.findViewById<RecyclerView>(R.id.recycler_notify_list)
        list.layoutManager = LinearLayoutManager(mContext)
        list.adapter = mAdapter
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.notify_refresh_layout)
        refresh.setOnRefreshListener {
            // Refresh starts again from the first page and also updates the counts.
            mPage = 0
            loadUnRead()
            loadNotify()
        }
        refresh.setOnLoadMoreListener {
            // The page is raised before the request, and onFail lowers it again if the request
            // fails.
            mPage++
            loadNotify()
        }
    }

    override fun initData() {
        // Only notices load here; counts come from onResume.
        loadNotify()
    }

    override fun onResume() {
        super.onResume()
        // The counts change after the hi and income lists were opened.
        loadUnRead()
    }

    private fun loadUnRead() {
        // Without a logged-in user, nothing is requested.
        val user = App.user ?: return
        mMessageRepository?.getUnRead(mLt, user.userID, object : RetrofitCallback<MessageUnReadModel>() {
            override fun onSuccess(result: ResultModel<MessageUnReadModel>?) {
                val model = result?.data ?: return
                // A reply that arrives after the view is gone is dropped.
                val root = view ?: return
                showBadge(root.findViewById(R.id.sys_hi_badge), model.hiCount)
                showBadge(root.findViewById(R.id.sys_money_badge), model.profitCount)
                showBadge(root.findViewById(R.id.sys_notify_badge), model.sysCount)
                root.findViewById<TextView>(R.id.sys_hi_tips).text = model.hiContent ?: ""
                root.findViewById<TextView>(R.id.sys_notify_tips).text = model.sysContent ?: ""
            }

            // A failure leaves badges and tips as they were.
            override fun onFail(error: RetrofitCallback.Error?) {
            }
        })
    }

    private fun loadNotify() {
        val user = App.user ?: return
        // Captured so the callback uses the page it asked for, even if mPage changed meanwhile.
        val page = mPage
        mMessageRepository?.getNotifyList(mLt, user.userID, page, object : RetrofitCallback<List<SysMsgModel>>() {
            override fun onSuccess(result: ResultModel<List<SysMsgModel>>?) {
                val root = view ?: return
                val refresh = root.findViewById<SmartRefreshLayout>(R.id.notify_refresh_layout)
                refresh.finishRefresh()
                refresh.finishLoadMore()
                val models = result?.data ?: ArrayList()
                // Refresh replaces the rows and load-more appends them.
                if (page == 0) mAdapter.setList(models) else mAdapter.addData(models)
                // A page of fewer than 10 notices is the last one.
                refresh.setEnableLoadMore(models.size >= 10)
                // The empty view depends on all rows loaded so far, not on this page alone.
                root.findViewById<View>(R.id.ivNoData).visibility =
                    if (ListUtils.isEmpty(mAdapter.data)) View.VISIBLE else View.GONE
            }

            override fun onFail(error: RetrofitCallback.Error?) {
                val root = view ?: return
                val refresh = root.findViewById<SmartRefreshLayout>(R.id.notify_refresh_layout)
                refresh.finishRefresh()
                refresh.finishLoadMore()
                // Rolling back means the next load-more asks for the same page again: mPage 2
                // fails and becomes 1, and the next pull asks for 2.
                if (page > 0) mPage--
                showToast(error?.message ?: "")
            }
        })
    }

    private fun showBadge(badge: TextView, count: Int) {
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        // A count of 0 hides the badge; 150 shows "99+".
        badge.text = if (count > 99) "99+" else count.toString()
    }
}
