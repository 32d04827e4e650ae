// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here (no IM
// server; the real SDK is a Go core). The client of this process: one logged-in user at a time,
// whose messages and conversations live in the machine-wide ImStore, so what another user (in this
// process or another) sends appears in this user's list and history with unread counts.
// All callbacks run on the main looper. After each change (own send/read/delete, or the store file
// changing, watched once a second) the listeners get: onRecvNewMessage for each new incoming
// message, then onNewConversation (conversations appeared) and onConversationChanged, and
// onTotalUnreadMessageCountChanged when the total changed. As in the real SDK, the conversation
// callbacks carry only the conversations that appeared or changed (a deleted one is not reported).
// getLoginStatus: 0 logged out, 101 logged in. Listeners of finished activities / detached fragments
// are dropped; an initSDK from a new Application object starts afresh (a new app in this process).
package io.openim.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.openim.android.sdk.listener.InitSDKListener;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.FriendshipManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

public class OpenIMClient {
    public static final long LOGIN_STATUS_LOGOUT = 0, LOGIN_STATUS_LOGGED = 101;
    private static OpenIMClient sInstance;

    public final ConversationManager conversationManager = new ConversationManager(this);
    public final MessageManager messageManager = new MessageManager(this);
    public final GroupManager groupManager = new GroupManager();
    public final FriendshipManager friendshipManager = new FriendshipManager();

    private InitSDKListener mApp;
    private boolean mInited;
    private volatile String mUserID;
    private long mLastSeq;
    private Map<String, Long> mSnapshot = new HashMap<>();
    private int mTotalUnread = -1;
    private Thread mWatcher;

    public static synchronized OpenIMClient getInstance() {
        if (sInstance == null) sInstance = new OpenIMClient();
        return sInstance;
    }

    private OpenIMClient() {}

    public boolean initSDK(String apiAddr, String wsAddr, String dataDir, InitSDKListener listener) {
        synchronized (this) {
            if (listener instanceof Application && listener != mApp) {
                if (mApp != null) {
                    mUserID = null;
                    conversationManager.setOnConversationListener(null);
                    messageManager.clearAdvancedMsgListeners();
                    groupManager.setOnGroupListener(null);
                    friendshipManager.setOnFriendshipListener(null);
                }
                mApp = listener;
            }
            mInited = true;
        }
        final InitSDKListener l = listener;
        post(new Runnable() {
            @Override public void run() {
                if (l == null) return;
                l.onConnecting();
                l.onConnectSuccess();
            }
        });
        return true;
    }

    public void login(final OnBase<String> callBack, final String userID, final String token) {
        String error = null;
        if (!mInited) error = "sdk not initialized";
        else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) error = "empty userID or token";
        else {
            ImStore.Account a = ImStore.account(userID);
            if (a != null && a.token != null && !a.token.equals(token)) error = "token invalid";
        }
        if (error != null) {
            final String e = error;
            post(new Runnable() {
                @Override public void run() { if (callBack != null) callBack.onError(error(e), e); }
            });
            return;
        }
        synchronized (this) {
            mUserID = userID;
            mLastSeq = ImStore.locked(false, d -> d.seq);
            mSnapshot = new HashMap<>();
            mTotalUnread = -1;
            for (ConversationInfo c : currentList()) mSnapshot.put(c.conversationID, key(c));
        }
        final OnConversationListener cl = conversationManager.listener();
        post(new Runnable() {
            @Override public void run() {
                if (cl != null && alive(cl)) cl.onSyncServerStart();
                if (callBack != null) callBack.onSuccess("");
                if (cl != null && alive(cl)) cl.onSyncServerFinish();
            }
        });
        sync();
        startWatcher();
    }

    public void logout(final OnBase<String> callBack) {
        final boolean was;
        synchronized (this) {
            was = mUserID != null;
            mUserID = null;
        }
        post(new Runnable() {
            @Override public void run() {
                if (callBack == null) return;
                if (was) callBack.onSuccess("");
                else callBack.onError(error("not logged in"), "not logged in");
            }
        });
    }

    public long getLoginStatus() { return mUserID != null ? LOGIN_STATUS_LOGGED : LOGIN_STATUS_LOGOUT; }

    public String getLoginUid() { return mUserID; }

    /** Error codes of the stand-in (the calls that fail on the same condition share one). */
    public static long error(String msg) {
        switch (msg) {
            case "not logged in": return 10001;
            case "token invalid": return 10002;
            case "sdk not initialized": return 10003;
            default: return 10004;
        }
    }

    public void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** False for listeners whose activity is finished or whose fragment is detached. */
    public static boolean alive(Object l) {
        if (l instanceof Activity) return !((Activity) l).isDestroyed();
        try {
            return l.getClass().getMethod("getActivity").invoke(l) != null;
        } catch (Exception e) {
            return true;
        }
    }

    List<ConversationInfo> currentList() {
        final String me = mUserID;
        return me == null ? new ArrayList<ConversationInfo>() : ImStore.locked(false, d -> ImStore.conversations(d, me));
    }

    private static Long key(ConversationInfo c) { return c.latestMsgSendTime * 1000 + Math.min(999, c.unreadCount); }

    /** Compares the store with what this user's listeners were told last, and tells them the difference. */
    public synchronized void sync() {
        final String me = mUserID;
        if (me == null) return;
        final List<Message> incoming = new ArrayList<>();
        final List<ConversationInfo> list = ImStore.locked(false, d -> {
            for (Message m : d.messages) {
                if (m.seq > mLastSeq && me.equals(m.recvID) && !me.equals(m.sendID)) incoming.add(m);
            }
            mLastSeq = d.seq;
            return ImStore.conversations(d, me);
        });
        Map<String, Long> snap = new HashMap<>();
        final List<ConversationInfo> added = new ArrayList<>(), changed = new ArrayList<>();
        int total = 0;
        for (ConversationInfo c : list) {
            snap.put(c.conversationID, key(c));
            total += c.unreadCount;
            Long old = mSnapshot.get(c.conversationID);
            if (old == null) added.add(c);
            else if (!old.equals(key(c))) changed.add(c);
        }
        mSnapshot = snap;
        final boolean totalChanged = total != mTotalUnread;
        final int fTotal = total;
        mTotalUnread = total;
        final List<OnAdvanceMsgListener> msgListeners = messageManager.listeners();
        final OnConversationListener cl = conversationManager.listener();
        if (incoming.isEmpty() && added.isEmpty() && changed.isEmpty() && !totalChanged) return;
        post(new Runnable() {
            @Override public void run() {
                if (!me.equals(mUserID)) return;
                for (Message m : incoming) {
                    for (OnAdvanceMsgListener l : msgListeners) {
                        if (alive(l)) l.onRecvNewMessage(m); else messageManager.removeAdvancedMsgListener(l);
                    }
                }
                if (cl == null || !alive(cl)) return;
                if (!added.isEmpty()) cl.onNewConversation(added);
                if (!changed.isEmpty()) cl.onConversationChanged(changed);
                if (totalChanged) cl.onTotalUnreadMessageCountChanged(fTotal);
            }
        });
    }

    private synchronized void startWatcher() {
        if (mWatcher != null) return;
        mWatcher = new Thread(new Runnable() {
            @Override public void run() {
                long stamp = 0;
                while (true) {
                    try {
                        Thread.sleep(1000);
                        File f = ImStore.file();
                        long now = f.lastModified() ^ (f.length() << 20);
                        if (now != stamp) {
                            stamp = now;
                            if (mUserID != null) sync();
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (RuntimeException e) {
                        // the store is being replaced; try again on the next round
                    }
                }
            }
        }, "openim-store-watcher");
        mWatcher.setDaemon(true);
        mWatcher.start();
    }
}
