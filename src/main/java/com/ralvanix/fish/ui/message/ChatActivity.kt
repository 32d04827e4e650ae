/*
 * Runs a one-to-one chat screen with the peer whose id arrives in the "uid" extra, using the
 * OpenIM SDK's message and conversation managers. initView inflates the layout and reads the
 * extras, then initTopBar and initData wire the list, input controls and SDK calls: the latest 10
 * history messages are loaded, the conversation is marked read, and the activity registers as
 * advanced message listener until onDestroy. Text, voice and location messages are created through
 * the SDK, addressed to uid, and appended to the adapter only when sending succeeds. Incoming
 * messages for this peer are appended on the main thread, and mNewMsgCount drives a tips bar while
 * the user is scrolled away from the bottom. Pull-to-refresh prepends older pages anchored on the
 * first loaded message.
 */
package com.ralvanix.fish.ui.message

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import lib.util.helper.common.JsonUtil
import app.upload.KeyboardUtils
import lib.common.core.util.ListUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.config.IMTypeConfig
import com.ralvanix.fish.entity.MapLocationInfoModel
import com.ralvanix.fish.http.repository.MessageRepository
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.ui.map.MapChatActivity
import com.ralvanix.fish.ui.map.MapPubActivity
import com.ralvanix.fish.widgets.RecordButton
import com.mobile.auth.R as AuthR

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.HaveReadInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.UserInfo

import kotlinx.android.synthetic.main.activity_chat.*

import java.util.ArrayList

/**
 * Of the implemented listener interfaces, only the advanced message listener is registered in this
 * class, and every conversation, group and friendship callback has an empty body.
 */
class ChatActivity : BaseActivity(), OnAdvanceMsgListener,
    OnConversationListener, OnGroupListener, OnFriendshipListener {
    /**
     * Created in initData and dereferenced with !! by the scroll helpers, so those helpers may
     * only run after initData.
     */
    var layoutManager: LinearLayoutManager? = null
    var mAdapter = ChatAdapter()
    var mMessageRepository: MessageRepository? = null
    var mUserRepository: UserRepository? = null
    var client: OpenIMClient? = null
    var mWaitDialog: QMUITipDialog? = null
    /**
     * Peer id that every send, history query and read mark uses, and that onRecvNewMessage filters
     * on.
     */
    var uid = ""
    var userName = ""
    var mPage = 0

    var mDataList: List<Message> = ArrayList()

    var isLoadMore = false
    /**
     * Request code handed to the map picker and matched again in onActivityResult.
     */
    var choose_location = 1000111
    /**
     * Messages received while the list was not at its bottom; it is reset on reaching the bottom,
     * tapping the tips bar, or a successful own send.
     */
    var mNewMsgCount = 0
    /**
     * Called from initView after setContentView and after uid is read; the history and read calls
     * below depend on both.
     */
    override fun initData() {
        layoutManager = LinearLayoutManager(applicationContext)
        // Stacks rows from the bottom, so a short conversation sits next to the input bar.
        layoutManager!!.stackFromEnd = true
        chat_recyclerview.layoutManager = layoutManager
        chat_recyclerview.adapter = mAdapter
        chat_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is true while more content lies below, meaning the user
                // is not at the bottom. Either branch hides the tips bar, but only reaching the
                // bottom clears the counter, so a later incoming message shows the accumulated
                // total.
                if (chat_recyclerview.canScrollVertically(1)) {
                    processNewMsg(false, mNewMsgCount)
                } else {
                    mNewMsgCount = 0
                    chat_tips_count.setText(
                        String.format(
                            resources.getString(R.string.new_msg_count_txt),
                            mNewMsgCount
                        )
                    )
                    chat_tips_count_layout.visibility = View.GONE
                    processNewMsg(false, 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // A tap first closes the extras panel and the keyboard, whatever kind of row was tapped.
        mAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            showTypeLayout(false)
            if (KeyboardUtils.isSoftInputShown(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            // Only location messages react to a tap. Title, subtitle and zoom come from the
            // description field, while the coordinates come from the location element itself. A
            // description that is not location data opens nothing, as the row shows no place.
            var message = mAdapter.getItem(position)
            if (IMTypeConfig.LOCATION.value() == message.contentType) {
                var model = try {
                    JsonUtil.fromJson<MapLocationInfoModel>(message.locationElem.description, MapLocationInfoModel::class.java)
                } catch (e: Exception) {
                    null
                } ?: return@OnItemClickListener
                val latitude = message.locationElem.latitude
                val longitude = message.locationElem.longitude
                // Opens the map viewer with the parsed labels and zoom, together with the
                // element's own coordinates.
                MapPubActivity.startActionA(this, model.title,model.subtitle , latitude, longitude, model.zoom)}})
        // Tapping the tips bar clears the count, hides the bar and jumps to the last row, index
        // itemCount - 1, so 25 rows gives position 24.
        chat_tips_count_layout.setOnClickListener {
            mNewMsgCount = 0
            processNewMsg(false, mNewMsgCount)
            layoutManager!!.scrollToPositionWithOffset(mAdapter.itemCount - 1, Int.MIN_VALUE)
        }
        client = OpenIMClient.getInstance()
        // Paired with removeAdvancedMsgListener in onDestroy, so the SDK stops calling into this
        // activity once it is destroyed.
        client!!.messageManager.addAdvancedMsgListener(this)
        chat_send_btn.setOnClickListener {
            // Only a zero-length input is skipped; text made only of spaces is not empty for
            // TextUtils.isEmpty and is sent.
            if (TextUtils.isEmpty(chat_content.text.toString())) {
            } else {
                // The created message object is the one appended after success. The input is
                // cleared only in onSuccess, so the text stays in the field when sending fails.
                val message = client!!.messageManager.createTextMessage(chat_content.text.toString())
                client!!.messageManager.sendMessage(object : OnMsgSendCallback {
                            override fun onError(errCode: Long, errMsg: String?) {
                                Log.e("发送消息", "发送失败错误码$errCode")
                                Log.e("发送消息", "发送失败$errMsg")
                            }

                            override fun onSuccess(success: String?) {
                                Log.e("发送消息", "发送成功$success")
                                chat_content.setText(null)
                                mAdapter.addData(message)
                                scrollToBottom()
                            }

                            override fun onProgress(progress: Long) {
                                Log.e("发送消息", "正在发送$progress")
                            }},
                        message,uid,  "" , false)
            }//要对输入框内容做空判断
        }
        // First page: 10 messages with uid, passing null where the refresh passes its anchor
        // message, so this call has no anchor.
        client!!.messageManager.getHistoryMessageList(object : OnBase<List<Message?>?> {
                    override fun onError(errCode: Long, errMsg: String?) {
                        Log.e("历史消息报错了", errMsg)
                    }

                    override fun onSuccess(result: List<Message?>?) {
                        Log.e("历史消息", JsonUtil.toJson(result))
                        mAdapter.addData(result!!.filterNotNull())
                        mAdapter.notifyDataSetChanged()
                    }},
                uid,  "" , null , 10)
        // Marks the single chat with uid as read when the screen opens; a failure is silently
        // ignored.
        client!!.conversationManager.markSingleMessageHasRead(object : OnBase<String?>{
                   override fun onError(code: Long, error: String?) {
                   }

                   override fun onSuccess(data: String?) {
                       println("已读成功")
                   } },
                uid)

        // Asks for RECORD_AUDIO, then flips between voice mode (selected) and text mode.
        chat_input_img.setOnClickListener {
            var pr=RxPermissions(this)
            pr.setLogging(true)
            pr.request(Manifest.permission.RECORD_AUDIO).subscribe(io.reactivex.functions.Consumer<Boolean> { aBoolean ->

                println("aBoolean---->$aBoolean")
                chat_input_img.isSelected = !chat_input_img.isSelected
                if (chat_input_img.isSelected) {
                    chat_input_hold_btn.visibility=View.VISIBLE
                    // INVISIBLE keeps the text field's slot in the layout while the hold button
                    // takes its place.
                    chat_content.visibility= View.INVISIBLE
                    chat_content.clearFocus()
                    KeyboardUtils.hideSoftInput(chat_content)
                } else {
                    chat_content.visibility = View.VISIBLE
                    chat_input_hold_btn.visibility =View.GONE
                    chat_content.requestFocus()
                    KeyboardUtils.showSoftInput(chat_content, chat_content.context)
                }
            })
        }
        // When a recording finishes, a sound message is built from the file's full path and its
        // duration and sent to uid, then appended and scrolled to on success like text.
        chat_input_hold_btn.setOnFinishedRecordListener(object : RecordButton.OnFinishedRecordListener {

            override fun onFinishedRecord(audioPath: String?, time: Long) {
                Log.e("录音文件",audioPath)
                Log.e("录音时间",time.toString())
                var message = client!!.messageManager.createSoundMessageFromFullPath(audioPath,time)
                client!!.messageManager.sendMessage(object : OnMsgSendCallback {
                    override fun onError(errCode: Long, errMsg: String?) {
                        Log.e("发送语音消息","发送失败错误码$errCode")
                        Log.e("发送语音消息","发送失败$errMsg")
                    }
                    override fun onSuccess(success: String?) {
                        Log.e("发送语音消息","发送成功$success")
                        mAdapter.addData(message)
                        scrollToBottom()
                    }
                    override fun onProgress(progress: Long) {
                        Log.e("发送语音消息","正在发送$progress")
                    }},
                    message,uid,  "" , false)
                // 发语音消息
            }})

        // Only onTextChanged does work: the send button shows for non-empty text and the add
        // button returns when the field is emptied.
        chat_content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                    Log.e("输入框", "编辑之前")
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    Log.e("输入框", "正在编辑")
                    showSendBtn(chat_send_btn, !TextUtils.isEmpty(charSequence))
                }

                override fun afterTextChanged(editable: Editable?) {
                    Log.e("输入框", "编辑完成")
                }
            }
        )
        // Forces text mode back (hold button gone, field visible) and toggles the extras panel.
        chat_input_add.setOnClickListener(View.OnClickListener {
            chat_input_hold_btn.visibility = View.GONE
            chat_content.visibility = View.VISIBLE
            showTypeLayout(chat_bottom_type_layout.visibility !== View.VISIBLE)
        })
        // With this listener the extras panel closes whenever the soft keyboard opens, so the two
        // are not shown together.
        setListenerToRootView()
        // Launches the map picker for a result, and the chosen place comes back through
        // onActivityResult, which sends it.
        chat_bottom_type_location.setOnClickListener {
            MapChatActivity.startActionA(this@ChatActivity,choose_location)
            showTypeLayout(false)
        }
        chat_refresh_layout.setColorSchemeResources(
            R.color.colorTheme,
            AuthR.color.colorPrimary,
            AuthR.color.colorAccent
        )
        // Loads older history: item 0 is the oldest loaded message and serves as the anchor for
        // the next 10, which are inserted at index 0. With an empty list there is no anchor, so
        // the spinner is just stopped. The spinner is cleared on success and error alike.
        chat_refresh_layout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (!ListUtils.isEmpty(mAdapter.data)) {
                val message = mAdapter.getItem(0)
                client!!.messageManager.getHistoryMessageList(object : OnBase<List<Message?>?> {
                            override fun onError(errCode: Long, errMsg: String?) {
                                chat_refresh_layout.isRefreshing = false
                                Log.e("历史消息报错了", errMsg)
                            }

                            override fun onSuccess(result: List<Message?>?) {
                                chat_refresh_layout.isRefreshing = false
                                Log.e("历史消息", JsonUtil.toJson(result))
                                // An empty page means nothing older came back, so the list is left
                                // unchanged.
                                if (!ListUtils.isEmpty(result)) {
                                    mAdapter.addData(0, result!!.filterNotNull())
                                }
                            }},
                        uid,  "", message,10)
            } else {
                chat_refresh_layout.isRefreshing = false
            }
        })
    }

    /**
     * Builds a plain text message by hand: sender is the logged-in user's imUserName, content is
     * the current input, receiver is uid, session type 1.
     */
    private fun getMessage(): Message{
        val message = Message()
        val user = App.user!!
        message.sendID = user.imUserName
        message.content = chat_content.text.toString()
        message.contentType = IMTypeConfig.TEXT.value()
        message.sessionType = 1
        message.recvID = uid
        return message
    }

    /**
     * Translucent status bar with light mode over a white top bar titled with the peer's name; the
     * back button finishes the activity.
     */
    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        topBar.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
        topBar.setTitle(userName)
        topBar.onlyShowBottomDivider(0, 0, 1, 0xFFE5E5E5.toInt())
        topBar.addLeftBackImageButton()
            .setOnClickListener { finish() }
    }

    /**
     * Order matters: setContentView must come before any synthetic view access, and the extras are
     * read before initTopBar uses userName and initData uses uid.
     */
    override fun initView() {
        setContentView(R.layout.activity_chat)
        mMessageRepository = Injection.provideMessageRepository(this)
        mUserRepository = Injection.provideUserRepository(this)
        uid = intent.getStringExtra("uid")
        userName = intent.getStringExtra("name")
        Log.e("uid", "UID=$uid")
        initTopBar()
        initData()
    }

    /**
     * The global layout listener runs on every layout pass of the content view, not only on
     * keyboard changes.
     */
    private fun setListenerToRootView() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isKeyboardShown(rootView)) {
                    showTypeLayout(false)
                }
            }
        })
    }

    /**
     * Treats the keyboard as open when the visible frame's bottom sits more than 100 dp above the
     * root view's bottom. At density 3.0 the threshold is 300 px: a 900 px gap counts as open, a
     * 150 px gap does not.
     */
    private fun isKeyboardShown(rootView: View): Boolean {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm = rootView.resources.displayMetrics
        val heightDiff = rootView.bottom - r.bottom
        return heightDiff > 100 * dm.density
    }

    /**
     * Swaps the send and add buttons only on a real transition, checked through the current
     * visibility, so repeated calls while typing do not restart the animation. The add button goes
     * INVISIBLE to keep its slot.
     */
    private fun showSendBtn(view: View, isShow: Boolean) {
        if (isShow) {
            if (view.visibility === View.GONE) {
                chat_input_add.visibility = View.INVISIBLE
                view.visibility = View.VISIBLE
                view.startAnimation(
                    AnimationUtils.loadAnimation(
                        applicationContext,
                        R.anim.show
                    )
                )
            }
        } else {
            if (view.visibility === View.VISIBLE) {
                chat_input_add.visibility = View.VISIBLE
                view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.hide))
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Both branches check the current visibility first, so asking for the state the panel is
     * already in does nothing.
     */
    private fun showTypeLayout(isShow: Boolean) {
        if (isShow) {
            if (chat_bottom_type_layout.visibility === View.GONE) {
                // Showing: focus and keyboard are dropped first, and the panel appears 100 ms
                // later through a Handler on the current thread.
                chat_content.clearFocus()
                KeyboardUtils.hideSoftInput(chat_content)
                Handler().postDelayed(
                    {
                        chat_bottom_type_layout.startAnimation(
                            AnimationUtils.loadAnimation(applicationContext, R.anim.net_show)
                        )
                        chat_bottom_type_layout.visibility = View.VISIBLE
                    },
                    100
                )
            }
        } else {
            // Hiding: the panel goes away at once, then 100 ms later the input is focused and the
            // keyboard opened unless it already shows.
            if (chat_bottom_type_layout.visibility === View.VISIBLE) {
                chat_bottom_type_layout.startAnimation(
                    AnimationUtils.loadAnimation(applicationContext, R.anim.net_hide)
                )
                chat_bottom_type_layout.visibility = View.GONE
                Handler().postDelayed({
                    chat_content.requestFocus()
                    if (!KeyboardUtils.isSoftInputShown(this@ChatActivity)) {
                        KeyboardUtils.showSoftInput(chat_content, chat_content.context)
                    }
                }, 100)
            }
        }
    }

    /**
     * Only a RESULT_OK answer to the location request is handled. Missing coordinates read as 0.0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == choose_location) {
            if (data != null) {
                //拿到选择的位置信息
                val lat = data.getDoubleExtra("lat", 0.0)
                val longitude = data.getDoubleExtra("long", 0.0)
                val des = data.getStringExtra("des")
                sendLocationMsg(lat, longitude, des)
            }
        }
    }

    /**
     * Nothing is sent when either coordinate is exactly 0.0, which includes the 0.0 default for a
     * missing extra; for example lat 0.0 with long 116.4 sends nothing. The description des
     * travels with the location.
     */
    private fun sendLocationMsg(lat: Double, longitude: Double, des: String) {
        if (lat != 0.0 && longitude != 0.0) {
            val client = OpenIMClient.getInstance()
            var message = client.messageManager.createLocationMessage(lat,longitude,des)
            client.messageManager.sendMessage(object : OnMsgSendCallback {
                override fun onError(errCode: Long, errMsg: String?) {
                    Log.e("发送定位消息","发送失败错误码$errCode")
                    Log.e("发送定位消息","发送失败$errMsg") }
                override fun onSuccess(s: String?) {
                    Log.e("发送定位消息","发送成功$s")
                    mAdapter.addData(message)
                    scrollToBottom()
                }
                override fun onProgress(i: Long) {
                    Log.e("发送定位消息","正在发送$i")
                }},
                message, uid, "", false)
        }
    }

    /**
     * Read receipts are only logged, and the list is not updated.
     */
    override fun onRecvC2CReadReceipt(list: MutableList<HaveReadInfo>?) {
        Log.e("收到消息","消息已读")
    }

    /**
     * Revokes are only logged, and the revoked row stays in the list.
     */
    override fun onRecvMessageRevoked(msgId: String?) {
        Log.e("收到消息","撤回消息"+msgId)
    }

    override fun onRecvNewMessage(msg: Message?) {
        Log.e("收到消息","收到新消息"+ JsonUtil.toJson(msg))
        // only messages of this one-to-one conversation belong in this list
        if (msg == null || !msg.groupID.isNullOrEmpty() || (msg.sendID != uid && msg.recvID != uid)) return
        // Views are touched from a Runnable posted to the RecyclerView, which runs on the main
        // thread. Example: scrolled up, three arrivals raise the counter to 3 and the bar reads 3;
        // at the bottom the counter resets, the list scrolls to the newest row and the bar hides.
        chat_recyclerview.post(object : Runnable {
            override fun run() {
                if (mAdapter != null)
                    mAdapter.addData(msg)
                mNewMsgCount++;
                if (chat_recyclerview.canScrollVertically(1)) {
                    processNewMsg(true, mNewMsgCount)
                } else {
                    mNewMsgCount = 0;
                    layoutManager!!.scrollToPositionWithOffset(
                        mAdapter.itemCount - 1,
                        Int.MIN_VALUE
                    );
                    processNewMsg(false, mNewMsgCount);
                }
            }
        })
    }

    /**
     * These group and conversation callbacks are empty.
     */
    override fun onMemberEnter(groupId: String?, list: MutableList<GroupMembersInfo>?) { }

    override fun onGroupCreated(groupId: String?) { }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int) { }

    /**
     * With isShow true and count 0 the bar is left as it is; with isShow false it is hidden
     * whatever the count.
     */
    private fun processNewMsg(isShow: Boolean, count: Int) {
        if (isShow) {
            if (count != 0) {
                chat_tips_count.text = String.format(resources.getString(R.string.new_msg_count_txt), count)
                chat_tips_count_layout.visibility = View.VISIBLE
            }
        } else {
            chat_tips_count_layout.visibility = View.GONE
        }
    }

    /**
     * Called only from the send success callbacks of text, voice and location messages.
     */
    fun scrollToBottom() {
        // An own sent message takes the list to the bottom, where the new-message count is cleared.
        mNewMsgCount = 0
        processNewMsg(false, mNewMsgCount)
        layoutManager!!.scrollToPositionWithOffset(mAdapter.itemCount - 1, Int.MIN_VALUE)

    }

    /**
     * The safe calls cover a client that initData never set.
     */
    override fun onDestroy() {
        client?.messageManager?.removeAdvancedMsgListener(this)
        super.onDestroy()
    }

    /**
     * Builds the loading dialog once and reuses it; show is skipped while it is already showing.
     */
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder: QMUITipDialog.Builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.common_loading))
            mWaitDialog = builder.create()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }

    }

    /**
     * Safe to call before the dialog was ever created or while it is hidden.
     */
    fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    /**
     * Both launchers put the "uid" and "name" extras that initView reads; startActionA needs a
     * non-null activity.
     */
    companion object{
        fun startAction(context: Context, uid: String?, userName: String?) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("name", userName)
            context.startActivity(intent)
        }
        fun startActionA(activity: Activity?, uid: String?, userName: String?) {
            val intent = Intent(activity, ChatActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("name", userName)
            activity!!.startActivity(intent)
        }
    }
    
    /**
     * The remaining friendship, group and sync callbacks are empty.
     */
    override fun onFriendListAdded(info: UserInfo?) {}
    
    override fun onFriendApplicationListAccept(userInfo: UserInfo?) {}
    
    override fun onGroupInfoChanged(groupId: String?, info: GroupInfo?) {}
    
    override fun onFriendInfoChanged(userInfo: UserInfo?) {}
    
    override fun onConversationChanged(list: MutableList<ConversationInfo>?) {}
    
    override fun onBlackListDeleted(userInfo: UserInfo?) {}
    
    override fun onSyncServerFinish() {}
    
    override fun onApplicationProcessed(
        groupId: String?,
        opUser: GroupMembersInfo?,
        agreeOrReject: Int,
        opReason: String?,
    ) {}
    
    override fun onMemberKicked(
        groupId: String?,
        opUser: GroupMembersInfo?,
        groupMembers: MutableList<GroupMembersInfo>?,
    ) {}
    
    override fun onMemberInvited(
        groupId: String?,
        opUser: GroupMembersInfo?,
        groupMemberList: MutableList<GroupMembersInfo>?,
    ) {}
    
    override fun onMemberLeave(groupId: String?, info: GroupMembersInfo?) {}
    
    override fun onReceiveJoinApplication(
        groupId: String?,
        info: GroupMembersInfo?,
        opReason: String?,
    ) {}
    
    override fun onFriendApplicationListReject(userInfo: UserInfo?) {}
    
    override fun onFriendApplicationListDeleted(userInfo: UserInfo?) {}
    
    override fun onNewConversation(conversationList: MutableList<ConversationInfo>?) {}
    
    override fun onFriendApplicationListAdded(userInfo: UserInfo?) {}
    
    override fun onSyncServerStart() {}
    
    override fun onFriendListDeleted(info: UserInfo?) {}
    
    override fun onSyncServerFailed() {}
    
    override fun onBlackListAdd(userInfo: UserInfo?) {}
    
}
