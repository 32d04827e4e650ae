// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: creating, sending and reading one-to-one messages
// through the shared ImStore. A sent message is stored for sender and receiver; the caller's
// Message object is filled in (seq, server id, send time in ns, sender name/face). Voice files are
// copied into the store, so the receiver can play them. Groups are not supported.
package io.openim.android.sdk.manager;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.openim.android.sdk.ImStore;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.LocationElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SoundElem;

/**
 * Builds messages stamped with a random clientMsgID, a nanosecond createTime and the logged-in
 * sender. sendMessage stores them through ImStore.send and then calls the client's sync. Listeners
 * sit in a copy-on-write list, and listeners() hands sync a copy to iterate.
 */
public class MessageManager {
    private final OpenIMClient mClient;
    private final List<OnAdvanceMsgListener> mListeners = new CopyOnWriteArrayList<>();

    public MessageManager(OpenIMClient client) { mClient = client; }

    public void addAdvancedMsgListener(OnAdvanceMsgListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeAdvancedMsgListener(OnAdvanceMsgListener listener) { mListeners.remove(listener); }

    public void clearAdvancedMsgListeners() { mListeners.clear(); }

    public List<OnAdvanceMsgListener> listeners() { return new ArrayList<>(mListeners); }

    private Message create(int contentType) {
        Message m = new Message();
        m.clientMsgID = UUID.randomUUID().toString();
        m.createTime = System.currentTimeMillis() * 1000000L;
        m.sendID = mClient.getLoginUid() == null ? "" : mClient.getLoginUid();
        m.sessionType = 1;
        m.contentType = contentType;
        return m;
    }

    public Message createTextMessage(String text) {
        Message m = create(101);
        m.content = text == null ? "" : text;
        return m;
    }

    /** duration in seconds. */
    public Message createSoundMessageFromFullPath(String soundPath, long duration) {
        Message m = create(103);
        m.soundElem = new SoundElem();
        m.soundElem.uuid = UUID.randomUUID().toString();
        m.soundElem.soundPath = soundPath;
        m.soundElem.sourceUrl = soundPath;
        m.soundElem.dataSize = soundPath == null ? 0 : new File(soundPath).length();
        m.soundElem.duration = duration;
        m.content = ImStore.GSON.toJson(m.soundElem);
        return m;
    }

    public Message createLocationMessage(double latitude, double longitude, String description) {
        Message m = create(109);
        m.locationElem = new LocationElem();
        m.locationElem.latitude = latitude;
        m.locationElem.longitude = longitude;
        m.locationElem.description = description;
        m.content = ImStore.GSON.toJson(m.locationElem);
        return m;
    }

    public Message createCustomMessage(String data, String extension, String description) {
        Message m = create(110);
        m.customElem = new CustomElem();
        m.customElem.data = data;
        m.customElem.extension = extension;
        m.customElem.description = description;
        m.content = ImStore.GSON.toJson(m.customElem);
        return m;
    }

    public void sendMessage(final OnMsgSendCallback base, final Message message, String recvUid, String recvGid, boolean onlineUserOnly) {
        final String me = mClient.getLoginUid();
        final String error = me == null ? "not logged in" : message == null ? "no message"
                : TextUtils.isEmpty(recvUid) ? (TextUtils.isEmpty(recvGid) ? "no receiver" : "group messages are not supported") : null;
        if (error != null) {
            if (message != null) message.status = 3;
            mClient.post(() -> base.onError(OpenIMClient.error(error), error));
            return;
        }
        message.sendID = me;
        message.recvID = recvUid;
        message.groupID = "";
        final String json;
        try {
            json = ImStore.GSON.toJson(ImStore.send(message));
        } catch (RuntimeException e) {
            message.status = 3;
            mClient.post(() -> base.onError(OpenIMClient.error(""), String.valueOf(e.getMessage())));
            return;
        }
        mClient.post(() -> {
            base.onProgress(100);
            base.onSuccess(json);
        });
        mClient.sync();
    }

    /** Up to count messages with userID, older than startMsg (null: the newest), oldest first. */
    public void getHistoryMessageList(final OnBase<List<Message>> base, final String userID, String groupID, final Message startMsg, final int count) {
        // groupID is ignored here, unlike the OpenIM SDK, which loads a group's history from it.
        // An empty userID fails with the group error even when groupID is empty too.
        final String me = mClient.getLoginUid();
        if (me == null || TextUtils.isEmpty(userID)) {
            ConversationManager.fail(mClient, base, me == null ? "not logged in" : "group messages are not supported");
            return;
        }
        final List<Message> list = ImStore.locked(false, d -> ImStore.history(d, me, userID, startMsg, count));
        mClient.post(() -> base.onSuccess(list));
    }
}
