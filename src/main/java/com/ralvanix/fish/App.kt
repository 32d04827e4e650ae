/*
 * Application class that sets up app-wide services once, in the process named after the package,
 * and caches the signed-in User for static access. The companion holds the App instance and the
 * User. The instance is set only when onCreate passes its process checks, and getUser loads the
 * User lazily through CatchManager. onCreate starts the libraries in sequence, schedules an update
 * check and starts the OpenIM SDK with this object as its init listener. The connection and
 * session callbacks only log, and the conversation, message, friend and group callbacks have empty
 * bodies.
 */
package com.ralvanix.fish

import android.app.ActivityManager
import android.app.Application
import android.os.Handler
import android.os.Process
import android.util.Log
import app.upload.KeyValueStore
import lib.common.android.util.UploadManager
import lib.bootstrap.core.AppBootstrap
import lib.service.core.ServiceHub
import cn.jpush.android.api.JPushInterface
import com.alibaba.security.realidentity.RPVerify
import com.ralvanix.fish.config.IMConfig
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.managers.AppUpdateManager
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.sign.SignNative
import com.tendcloud.tenddata.TCAgent
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.InitSDKListener
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.HaveReadInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.UserInfo

class App : Application(), InitSDKListener, OnConversationListener, OnAdvanceMsgListener, OnGroupListener, OnFriendshipListener {

    companion object {
        /**
         * Assigned only in onCreate after the early returns, so it stays null in any process where
         * onCreate stops before that point.
         */
        private var mInstance: App? = null
        private var mUser: User? = null

        @JvmStatic
        fun getInstance(): App {
            // Throws NullPointerException if onCreate never reached the assignment of mInstance in
            // this process.
            return mInstance!!
        }

        @JvmStatic
        fun getUser(): User? {
            // Caches the first non-null result; while CatchManager returns null, each call queries
            // it again.
            if (mUser == null) {
                mUser = CatchManager.getUserInfo(getInstance().applicationContext)
            }
            return mUser
        }

        @JvmStatic
        @get:JvmName("getUser_2")
        val user: User?
            get() = getUser()

        @JvmStatic
        fun refreshUser() {
            // Reloads unconditionally, replacing the cached value, possibly with null.
            mUser = CatchManager.getUserInfo(getInstance().applicationContext)
        }
    }

    private val TAG = App::class.java.name

    /**
     * The no-argument Handler binds to the looper of the constructing thread; the Application is
     * created on the main thread, so posted work runs there.
     */
    private val handler = Handler()

    private fun shouldInit(): Boolean {
        // Returns true only if some running process has both this process's pid and a name equal
        // to the package name, which is the main process's default name.
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = packageName
        val myPid = Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    override fun onConnectFailed(errCode: Long, errMsg: String?) {
        Log.e("openim", "im连接失败")
    }

    override fun onConnectSuccess() {
        Log.e("openim", "im连接成功")
    }

    override fun onConnecting() {
        Log.e("openim", "im已连接")
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before every early return, so KeyValueStore is initialized in every process and on
        // every path through onCreate.
        KeyValueStore.init(this)
        // Every remaining setup step is skipped when CatchManager.getPermisson() returns true.
        if (CatchManager.getPermisson()) return
        if (!shouldInit()) {
            return
        }
        if (AppBootstrap.isReady(applicationContext)) {
            return
        }
        // Reached only after the three checks above pass; from here on, getInstance and getUser
        // can be called.
        mInstance = this
        AppBootstrap.init(this)
        SignNative.register(applicationContext)
        UploadManager.init(applicationContext)
        RPVerify.init(applicationContext)
        ServiceHub.get().register(this)
        JPushInterface.init(this)
        // The update check runs 3000 ms later on the main looper rather than during startup.
        handler.postDelayed({
            AppUpdateManager.update(applicationContext)
        }, 3000)
        // 初始化im
        val filePath = externalCacheDir!!.absolutePath
        // Passing this as the InitSDKListener routes onConnecting, onConnectSuccess,
        // onConnectFailed, onKickedOffline and onUserTokenExpired here. The path above comes from
        // externalCacheDir!!, which throws if external storage is unavailable.
        OpenIMClient.getInstance().initSDK(IMConfig.IP_API, IMConfig.IP_WS, filePath, this)
        TCAgent.init(this)
        // Called after TCAgent.init so uncaught exceptions are reported through the initialized
        // agent.
        TCAgent.setReportUncaughtExceptions(true)
        println("=======init()")
        Log.e("init", "=======init()")
    }

    override fun onKickedOffline() {
        Log.e("openim", "im被踢下线")
    }

    override fun onSelfInfoUpdated(info: UserInfo?) {
        Log.e("openim", "im用户信息更新成功")
    }

    override fun onUserTokenExpired() {
        Log.e("openim", "im凭证失效")
    }

    /**
     * These listener overrides have empty bodies; events delivered here are ignored.
     */
    override fun onConversationChanged(list: List<ConversationInfo?>?) {

    }

    override fun onNewConversation(list: List<ConversationInfo?>?) {

    }

    override fun onTotalUnreadMessageCountChanged(count: Int) {

    }

    override fun onSyncServerStart() {

    }

    override fun onSyncServerFinish() {

    }

    override fun onSyncServerFailed() {

    }

    override fun onRecvMessageRevoked(msgID: String?) {

    }

    override fun onRecvNewMessage(msg: Message?) {

    }

    override fun onRecvC2CReadReceipt(msgReadInfoList: List<HaveReadInfo?>?) {

    }

    override fun onFriendApplicationListAdded(applyUser: UserInfo?) {

    }

    override fun onFriendApplicationListAccept(agreeUser: UserInfo?) {

    }

    override fun onFriendApplicationListDeleted(applyUser: UserInfo?) {

    }

    override fun onFriendApplicationListReject(rejectUser: UserInfo?) {

    }

    override fun onFriendListAdded(user: UserInfo?) {

    }

    override fun onFriendListDeleted(user: UserInfo?) {

    }

    override fun onFriendInfoChanged(user: UserInfo?) {

    }

    override fun onBlackListAdd(user: UserInfo?) {

    }

    override fun onBlackListDeleted(user: UserInfo?) {

    }

    override fun onGroupCreated(groupID: String?) {

    }

    override fun onReceiveJoinApplication(groupId: String?, info: GroupMembersInfo?, opReason: String?) {

    }

    override fun onApplicationProcessed(groupId: String?, opUser: GroupMembersInfo?, agreeOrReject: Int, opReason: String?) {

    }

    override fun onGroupInfoChanged(groupId: String?, changeInfo: GroupInfo?) {

    }

    override fun onMemberEnter(groupId: String?, memberList: List<GroupMembersInfo?>?) {

    }

    override fun onMemberKicked(groupId: String?, opUser: GroupMembersInfo?, memberList: List<GroupMembersInfo?>?) {

    }

    override fun onMemberInvited(groupId: String?, opUser: GroupMembersInfo?, memberList: List<GroupMembersInfo?>?) {

    }

    override fun onMemberLeave(groupId: String?, member: GroupMembersInfo?) {

    }

}
