/*
 * Shows one tab of home list items as a two-column staggered grid, with pull-to-refresh and
 * load-more. Requests go through HomePresenter, which reports back through the HomeContract.View
 * callbacks getHomeListSuccess and getHomeListError. The isLoadMore flag is set by the listeners
 * before each request and read in the success callback, which then either replaces the list or
 * appends a page. onCreateView builds the presenter and reads the tab type, so it must run before
 * initView or initData start any request.
 */
package com.ralvanix.fish.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import lib.tools.core.util.DensityUtils
import lib.common.core.util.ListUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment
import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.entity.UserViewCountModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.user.UserDetailActivity
import com.ralvanix.fish.widgets.CustomVipPop
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

class HomeListFragment : BaseSupportFragment<Any>(), HomeContract.View {
    var mUserRepository: UserRepository? = null
    /**
     * Sent as the type on every request; it comes from the "type" argument, except that 1 is
     * remapped to 2.
     */
    private var tabType = 0
    /**
     * Index of the last page that was actually appended; a refresh resets it to 0, and it only
     * advances in getHomeListSuccess.
     */
    private var mPage = 0
    /**
     * One flag shared by both listeners, so the success callback treats the result as a refresh or
     * a load-more according to whichever listener fired last.
     */
    private var isLoadMore = false
    private lateinit var mHomePresenter: HomePresenter
    private var mHomeList: ArrayList<HomeListModel>? = null
    private lateinit var mAdapter: HomeListAdapter
    /**
     * Built lazily by showWaitDialog and reused afterwards.
     */
    private var mWaitDialog: QMUITipDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter gets this fragment's lifecycle transformer, so its requests are tied to
        // this fragment's lifecycle.
        mHomePresenter = HomePresenter(mLt, Injection.provideHomeRepository(mContext.applicationContext), this)
        mUserRepository = Injection.provideUserRepository(mContext)
        // Example: newInstance(1) gives tabType 2, while 0 and 2 stay as they are.
        if (arguments != null) {
            tabType = requireArguments().getInt("type")
        }
        if (tabType == 1) {
            tabType = 2
        }
        return inflater.inflate(R.layout.fragment_home_list, container, false)
    }

    override fun initView() {
        val recyclerLayoutParams = requireView().findViewById<RecyclerView>(R.id.recycler_home_list)
            .layoutParams as FrameLayout.LayoutParams
        // Gives 8dp on the top and left; the item decorations below add the spacing between rows
        // and columns.
        recyclerLayoutParams.setMargins(DensityUtils.dp2px(mContext, 8f), DensityUtils.dp2px(mContext, 8f), 0, 0)
        requireView().findViewById<View>(R.id.recycler_home_list).layoutParams = recyclerLayoutParams
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to close
        // gaps left by uneven item heights.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        requireView().findViewById<RecyclerView>(R.id.recycler_home_list).layoutManager = staggeredGridLayoutManager
        // 8dp dividers in a fixed color between rows and columns
        requireView().findViewById<RecyclerView>(R.id.recycler_home_list).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(mContext)
                .size(DensityUtils.dp2px(mContext, 8f))
                .color(ContextCompat.getColor(mContext, R.color.app_background)).build()
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_home_list).addItemDecoration(
            VerticalDividerItemDecoration.Builder(mContext)
                .size(DensityUtils.dp2px(mContext, 8f))
                .color(ContextCompat.getColor(mContext, R.color.app_background))
                .build()
        )
        mAdapter = HomeListAdapter()
        mAdapter.setOnItemClickListener(object :  OnItemClickListener  {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                println("click----$position")
                // getItem(position)!! throws if there is no item at that position.
                UserDetailActivity.startAction(mContext, mAdapter.getItem(position)!!.userID)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_home_list).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    isLoadMore = false
                    // A refresh always asks for page 0 and uses user ID 0 when no user is signed
                    // in.
                    mPage = 0
                    mHomePresenter.getHomeList(App.user?.userID ?: 0, tabType, 0)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refresh_layout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // mPage is not changed here. Example: with mPage 2 this requests page 3, and
                    // mPage becomes 3 only if that page comes back non-empty; after a failure or
                    // an empty page a retry asks for page 3 again.
                    val page = mPage + 1
                    isLoadMore = true
                    mHomePresenter.getHomeList(App.user?.userID ?: 0, tabType, page)
                }
            })
    }

    fun loadData() {
        // Unlike the listeners, this uses App.user!!, so it throws when no user is set.
        mHomePresenter.getHomeList(App.user!!.userID, tabType, 0)
    }

    override fun initData() {
        loadData()
    }

    override fun getHomeListSuccess(homeList: List<HomeListModel>) {
        // stop both refresh indicators
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refresh_layout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refresh_layout).finishLoadMore()
        if (!isLoadMore) {
            // On a refresh the whole adapter list is replaced, even by an empty list.
            mAdapter.setList(homeList)
            mAdapter.notifyDataSetChanged()
            // The empty-state view follows only refresh results; load-more results never change
            // it.
            if (ListUtils.isEmpty(homeList)) {
                requireView().findViewById<RelativeLayout>(R.id.ivNoData).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.ivNoData).visibility = View.GONE
            }
        } else {
            // An empty load-more page leaves both the list and mPage unchanged.
            if (!ListUtils.isEmpty(homeList)) {
                mAdapter.addData(homeList)
                mAdapter.notifyDataSetChanged()
                mPage = mPage +1 
            }
        }
    }

    /**
     * On error the current list stays as it is; the presenter has already shown the toast.
     */
    override fun getHomeListError(error: RetrofitCallback.Error) {
        // stop both refresh indicators
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refresh_layout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refresh_layout).finishLoadMore()
    }

    companion object {
        /**
         * type!! throws on null; although the return type is nullable, a fragment is always
         * returned.
         */
        fun newInstance(type: Int?): HomeListFragment? {
            val fragment = HomeListFragment()
            val args = Bundle()
            args.putInt("type", type!!)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shows the wait dialog, asks the repository for the view count between the signed-in user and
     * userID, and dismisses the dialog on both outcomes before showing a CustomVipPop or a toast.
     */
    private fun getViewCount(userID: Int) {
        showWaitDialog()
        mUserRepository!!.getUserViewCount(
            mLt, App.user!!.userID, userID,
            object : RetrofitCallback<UserViewCountModel>() {
                override fun onSuccess(model: ResultModel<UserViewCountModel>?) {
                    dismissWaitDialog()
                    val viewCountModel = model!!.data
                    viewCountModel.viewCount
                    val popupView = XPopup.Builder(mContext)
                        .asCustom(
                            CustomVipPop(
                                mContext, String.format(
                                    resources
                                        .getString(R.string.view_des_txt), 0
                                ),
                                resources.getString(R.string.view_btn_hint_txt)
                            )
                        )
                    popupView.show()
                }

                override fun onFail(error: RetrofitCallback.Error?) {
                    dismissWaitDialog()
                    // Error code 61 shows the same popup as a success; any other error shows its
                    // message as a toast, and error?.message!! throws when the error or its
                    // message is null.
                    when (error?.code) {
                        61 -> {
                            val popupView = XPopup.Builder(requireView().findViewById<LinearLayout>(R.id.hi_btn).context)
                                .asCustom(
                                    CustomVipPop(
                                        mContext, String.format(
                                            resources
                                                .getString(R.string.view_des_txt), "0"
                                        ),
                                        resources.getString(R.string.view_btn_hint_txt)
                                    )
                                )
                            popupView.show()
                        }
                        else -> showToast(error?.message!!)
                    }
                }
            })
    }

    /**
     * The dialog is built once and reused, and show is skipped while it is already visible, so
     * repeated calls do not stack dialogs.
     */
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading_wait))
                .create()
        }
        if (!mWaitDialog!!.isShowing) mWaitDialog!!.show()
    }

    fun dismissWaitDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mWaitDialog != null && mWaitDialog!!.isShowing) mWaitDialog!!.dismiss()
    }
}
