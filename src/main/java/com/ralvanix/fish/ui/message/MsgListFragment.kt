package com.ralvanix.fish.ui.message

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import lib.util.helper.common.JsonUtil
import lib.common.core.util.ListUtils
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment
import com.ralvanix.fish.config.IMConfig
import com.ralvanix.fish.ui.main.MainActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.mobile.auth.R as AuthR
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.InitSDKListener
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.HaveReadInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.UserInfo
import kotlinx.android.synthetic.main.fragment_msg.*

class MsgListFragment() : BaseSupportFragment<Any>(), OnConversationListener, OnAdvanceMsgListener,
    OnGroupListener, OnFriendshipListener, InitSDKListener {
    var mData: List<ConversationInfo>? = null;
    var mAdapter: MsgListChatAdapter? = null
    var client: OpenIMClient? = null
    var unReadCount = 0

    override fun initView() {
        client = OpenIMClient.getInstance()
        // The external cache directory is the SDK's data directory; the !! throws if external
        // storage is unavailable.
        client!!.initSDK(
            IMConfig.IP_API,
            IMConfig.IP_WS,
            mContext.externalCacheDir!!.absolutePath,
            this
        )

        client!!.groupManager.setOnGroupListener(this)
        client!!.friendshipManager.setOnFriendshipListener(this)
        client!!.conversationManager.setOnConversationListener(this)
        // Listeners are registered before login so conversation and unread-count callbacks raised
        // during login are not missed.
        client!!.messageManager.addAdvancedMsgListener(this)
        // Login reads App.user, so a user must already be set before this fragment's initView
        // runs. When ImManager.checkIm has already logged in, the list is built right away.
        if (client!!.loginStatus != 0L) initIM() else client!!.login(object : OnBase<String?> {
            override fun onError(code: Long, error: String) {
                Log.e("openIm", "IM登录失败!-------------$error")
            }

            override fun onSuccess(data: String?) {
                Log.e("openIm", "IM登录成功!--------------")
                // The list UI is built only after a successful login, because it immediately
                // queries conversations through the logged-in client.
                initIM()
            }
        }, App.user!!.imUserName, App.user!!.token);

    }

    private fun initIM() {
        chat_list_recyclerview.setLayoutManager(LinearLayoutManager(mContext));
        mAdapter = MsgListChatAdapter()
        chat_list_recyclerview.setAdapter(mAdapter)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            ChatActivity.startAction(
                mContext,
                (adapter!!.getItem(position) as ConversationInfo).userID,
                (adapter.getItem(position) as ConversationInfo).showName
            )
        }
        // Rows are matched by conversationID and rebound when unreadCount or the last message
        // differs.
        mAdapter!!.setDiffCallback(object : DiffUtil.ItemCallback<ConversationInfo>() {
            override fun areItemsTheSame(
                oldItem: ConversationInfo,
                newItem: ConversationInfo
            ): Boolean {
                return oldItem.conversationID == newItem.conversationID
            }

            override fun areContentsTheSame(
                oldItem: ConversationInfo,
                newItem: ConversationInfo
            ): Boolean {
                return oldItem.unreadCount == newItem.unreadCount && oldItem.latestMsg == newItem.latestMsg
            }
        })

        // Long press asks for confirmation before deleting the conversation
        mAdapter!!.setOnItemLongClickListener { adapter, view, position ->
            // The row is taken at the long press: rows can move before the user confirms.
            val conversation = adapter.getItem(position) as ConversationInfo
            XPopup.Builder(context).asConfirm(
                "提示", "是否删除当前聊天?",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        val callback: OnBase<String> = object : OnBase<String> {
                            override fun onError(code: Long, error: String?) {
                                Log.e("删除会话", "删除失败")
                            }

                            override fun onSuccess(data: String?) {
                                Log.e("删除会话", "删除成功")
                                mAdapter!!.data.firstOrNull { it.conversationID == conversation.conversationID }
                                    ?.let { mAdapter!!.remove(it) }
                            }
                        }
                        client!!.conversationManager.deleteConversation(
                            callback,
                            conversation.conversationID
                        )
                    }
                }).show()
            // Returning true consumes the long press so the item click does not also open the
            // chat.
            true
        }
        msg_refresh_layout.setColorSchemeResources(
            R.color.base_main_black_alpha_10,
            AuthR.color.colorPrimary,
            AuthR.color.colorAccent
        )
        msg_refresh_layout.setOnRefreshListener { getConversationList();

        }
        getConversationList()

    }

    private fun getConversationList() {
        try {
            client!!.conversationManager.getAllConversationList(object :
                OnBase<List<ConversationInfo>> {
                override fun onSuccess(data: List<ConversationInfo>?) {
                    Log.e("openIm", JsonUtil.toJson(data))
                    // The refresh spinner is cleared on success, on error and on a thrown
                    // exception, so a pull-to-refresh always ends.
                    msg_refresh_layout.isRefreshing = false
                    // The adapter list is replaced only when the data is not empty; otherwise the
                    // previous rows stay in place.
                    if(!ListUtils.isEmpty(data)) mAdapter!!.setList(data)
                    // the SDK reports the total only when it changes: a login before this tab was built
                    // (ImManager.checkIm) left the badge unset
                    if (isAdded) onTotalUnreadMessageCountChanged(data?.sumOf { it.unreadCount } ?: 0)

                    // The empty-state view is hidden exactly when the adapter received new data,
                    // and shown otherwise.
                    if (!ListUtils.isEmpty(data)) {
                        chat_no_data_layout.visibility = View.GONE
                    } else chat_no_data_layout.visibility = View.VISIBLE
                }

                override fun onError(code: Long, error: String) {
                    Log.e("openIm", "$code===$error")
                    msg_refresh_layout.isRefreshing = false
                    showToast(error)
                }
            })
        }catch (e:Exception){
            msg_refresh_layout.isRefreshing = false
            e.printStackTrace()
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        client?.messageManager?.removeAdvancedMsgListener(this)
        super.onDestroy()
    }

    override fun onReceiveJoinApplication(
        groupId: String?,
        member: GroupMembersInfo?,
        opReason: String?
    ) {
    }

    override fun onApplicationProcessed(
        groupId: String?,
        opUser: GroupMembersInfo?,
        agreeOrReject: Int,
        opReason: String?
    ) {
    }

    override fun onGroupCreated(groupId: String?) {
    }

    override fun onGroupInfoChanged(groupId: String?, groupInfo: GroupInfo?) {
    }

    override fun onMemberEnter(groupId: String?, list: MutableList<GroupMembersInfo>?) {
    }

    override fun onMemberInvited(
        groupId: String?,
        opUser: GroupMembersInfo?,
        list: MutableList<GroupMembersInfo>?
    ) {
    }

    override fun onMemberKicked(
        groupId: String?,
        opUser: GroupMembersInfo?,
        list: MutableList<GroupMembersInfo>?
    ) {
    }

    override fun onMemberLeave(groupId: String?, info: GroupMembersInfo?) {
    }

    override fun onRecvNewMessage(msg: Message?) {
    }

    override fun onRecvC2CReadReceipt(msgList: MutableList<HaveReadInfo>?) {
    }

    override fun onRecvMessageRevoked(msgId: String?) {
    }

    override fun onBlackListAdd(u: UserInfo?) {
    }

    override fun onBlackListDeleted(u: UserInfo?) {
    }

    override fun onFriendApplicationListAccept(u: UserInfo?) {
    }

    override fun onFriendApplicationListAdded(u: UserInfo?) {
    }

    override fun onFriendApplicationListDeleted(u: UserInfo?) {
    }

    override fun onFriendApplicationListReject(u: UserInfo?) {
    }

    override fun onFriendInfoChanged(u: UserInfo?) {
    }

    override fun onFriendListAdded(u: UserInfo?) {
    }

    override fun onFriendListDeleted(u: UserInfo?) {
    }

    // The count is stored, and the badge on MainActivity is shown only for a count above zero;
    // other host activities get no badge.
    override fun onTotalUnreadMessageCountChanged(count: Int) {
        unReadCount = count
        // null once this fragment is detached
        val activity = this.activity
        if (activity is MainActivity) {
            activity.showBadge(unReadCount > 0)
        }
    }

    override fun onConversationChanged(conversationList: MutableList<ConversationInfo>) {
        if (ListUtils.isEmpty(conversationList)) {
            return
        }
        // Conversation callbacks can arrive before login succeeds and initIM creates the adapter;
        // until then they are dropped.
        if (mAdapter == null) {
            return
        }
        Log.e("会话", "会话列表更新")
        mAdapter!!.setDiffNewData(merged(conversationList))
        chat_no_data_layout.visibility = View.GONE
    }

    override fun onNewConversation(conversationList: MutableList<ConversationInfo>) {
        if (ListUtils.isEmpty(conversationList)) {
            return
        }
        // Same guard as onConversationChanged: nothing is applied before initIM has built the
        // adapter.
        if (mAdapter == null) {
            return
        }
        Log.e("会话", "会话列表开始新增")
        mAdapter!!.setDiffNewData(merged(conversationList))
        chat_no_data_layout.visibility = View.GONE
    }

    /** The SDK reports only the new or changed conversations: they replace their rows, newest first. */
    private fun merged(conversationList: List<ConversationInfo>): MutableList<ConversationInfo> =
        (conversationList + mAdapter!!.data.filter { old -> conversationList.none { it.conversationID == old.conversationID } })
            .sortedByDescending { it.latestMsgSendTime }.toMutableList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_msg,container,false)
    }

    override fun onConnecting() {
    }

    override fun onConnectSuccess() {
    }

    override fun onConnectFailed(code: Long, error: String?) {
    }

    override fun onKickedOffline() {
    }

    override fun onUserTokenExpired() {
    }

    override fun onSelfInfoUpdated(info: UserInfo?) {
    }

    override fun onSyncServerStart() {
    }

    override fun onSyncServerFinish() {
    }

    override fun onSyncServerFailed() {
    }


}
