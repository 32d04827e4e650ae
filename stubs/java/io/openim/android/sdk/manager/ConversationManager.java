// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: the logged-in user's conversations, read from and
// changed in the shared ImStore (see OpenIMClient for the callbacks). conversationID is "single_" + peer.
package io.openim.android.sdk.manager;

import java.util.List;

import io.openim.android.sdk.ImStore;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

public class ConversationManager {
    private final OpenIMClient mClient;
    private volatile OnConversationListener mListener;

    public ConversationManager(OpenIMClient client) { mClient = client; }

    public void setOnConversationListener(OnConversationListener listener) { mListener = listener; }

    public OnConversationListener listener() { return mListener; }

    public void getAllConversationList(final OnBase<List<ConversationInfo>> base) {
        final String me = mClient.getLoginUid();
        if (me == null) { fail(base, "not logged in"); return; }
        final List<ConversationInfo> list = ImStore.locked(false, d -> ImStore.conversations(d, me));
        mClient.post(() -> base.onSuccess(list));
    }

    /** Deletes the conversation and its messages for the logged-in user only. */
    public void deleteConversation(final OnBase<String> base, final String conversationID) {
        final String me = mClient.getLoginUid();
        if (me == null) { fail(base, "not logged in"); return; }
        final String peer = conversationID != null && conversationID.startsWith(ImStore.SINGLE_PREFIX)
                ? conversationID.substring(ImStore.SINGLE_PREFIX.length()) : conversationID;
        ImStore.locked(true, d -> {
            ImStore.ConvState s = d.state(me, peer);
            s.clearedSeq = s.readSeq = d.seq;
            return null;
        });
        mClient.post(() -> { if (base != null) base.onSuccess(""); });
        mClient.sync();
    }

    /** Marks every message userID sent to the logged-in user as read. */
    public void markSingleMessageHasRead(final OnBase<String> base, final String userID) {
        final String me = mClient.getLoginUid();
        if (me == null) { fail(base, "not logged in"); return; }
        ImStore.locked(true, d -> {
            d.state(me, userID).readSeq = d.seq;
            for (Message m : d.messages) if (me.equals(m.recvID) && userID.equals(m.sendID)) m.isRead = true;
            return null;
        });
        mClient.post(() -> { if (base != null) base.onSuccess(""); });
        mClient.sync();
    }

    static void fail(OpenIMClient client, final OnBase<?> base, final String msg) {
        client.post(() -> { if (base != null) base.onError(OpenIMClient.error(msg), msg); });
    }

    private void fail(OnBase<?> base, String msg) { fail(mClient, base, msg); }
}
