// Part of the stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here
// (no IM server). It is the message server of this machine: one JSON file shared by every user,
// process and run (the path in the system property "openim.store", else
// <java.io.tmpdir>/openim-store/store.json; voice files are copied beside it). It keeps every
// one-to-one message in order (seq), and per user and peer how far the user has read and from where
// the conversation was deleted; conversation lists and unread counts are computed from that.
// Writes take a file lock, so several processes can share it. Plain Java (no Android), so the
// backend replacement can also use it: registerUser() makes login check that user's token and gives
// the name and face shown to peers; send() delivers a message (e.g. a custom system message).
package io.openim.android.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

public final class ImStore {
    public static final String SINGLE_PREFIX = "single_";

    public static final Gson GSON = new GsonBuilder().create();
    private static final Object LOCK = new Object();

    public static class Account {
        public String token, nickname, faceURL;
    }

    /** What one user has read / deleted of the conversation with one peer (message seqs). */
    public static class ConvState {
        public long readSeq, clearedSeq;
    }

    public static class Data {
        public long seq;
        public Map<String, Account> users = new HashMap<>();
        public List<Message> messages = new ArrayList<>();
        public Map<String, ConvState> states = new HashMap<>();

        public ConvState state(String owner, String peer) {
            ConvState s = states.get(owner + "/" + peer);
            if (s == null) states.put(owner + "/" + peer, s = new ConvState());
            return s;
        }
    }

    public interface Change<T> { T apply(Data d) throws IOException; }

    private ImStore() {}

    public static File file() {
        String p = System.getProperty("openim.store");
        return p != null && !p.isEmpty() ? new File(p) : new File(new File(System.getProperty("java.io.tmpdir"), "openim-store"), "store.json");
    }

    /** Runs change on the current content under the lock and writes the result back when write is set. */
    public static <T> T locked(boolean write, Change<T> change) {
        synchronized (LOCK) {
            File f = file();
            f.getAbsoluteFile().getParentFile().mkdirs();
            try (RandomAccessFile raf = new RandomAccessFile(new File(f.getPath() + ".lock"), "rw");
                 FileChannel ch = raf.getChannel(); FileLock ignored = ch.lock()) {
                Data d = null;
                if (f.isFile() && f.length() > 0) d = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Data.class);
                if (d == null) d = new Data();
                T result = change.apply(d);
                if (write) {
                    File tmp = new File(f.getPath() + ".tmp");
                    Files.write(tmp.toPath(), GSON.toJson(d).getBytes(StandardCharsets.UTF_8));
                    Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                }
                return result;
            } catch (IOException e) {
                throw new IllegalStateException("IM store " + f + ": " + e.getMessage(), e);
            }
        }
    }

    public static void registerUser(final String userID, final String token, final String nickname, final String faceURL) {
        locked(true, d -> {
            Account a = new Account();
            a.token = token; a.nickname = nickname; a.faceURL = faceURL;
            d.users.put(userID, a);
            return null;
        });
    }

    public static Account account(final String userID) { return locked(false, d -> d.users.get(userID)); }

    /**
     * Stores a one-to-one message from m.sendID to m.recvID: gives it its seq, server id and send
     * time (ns), the sender's name and face, and a shared copy of a voice file. Fills m and returns it.
     */
    public static Message send(final Message m) {
        return locked(true, d -> {
            Account a = d.users.get(m.sendID);
            if (a != null && a.nickname != null) m.senderNickname = a.nickname;
            else if (m.senderNickname == null || m.senderNickname.isEmpty()) m.senderNickname = m.sendID;
            if (a != null && a.faceURL != null) m.senderFaceUrl = a.faceURL;
            if (m.senderFaceUrl == null) m.senderFaceUrl = "";
            if (m.clientMsgID == null) m.clientMsgID = UUID.randomUUID().toString();
            m.serverMsgID = UUID.randomUUID().toString();
            m.sessionType = 1;
            m.seq = ++d.seq;
            long last = d.messages.isEmpty() ? 0 : d.messages.get(d.messages.size() - 1).sendTime;
            m.sendTime = Math.max(System.currentTimeMillis() * 1000000L, last + 1);
            if (m.createTime == 0) m.createTime = m.sendTime;
            if (m.soundElem != null && m.soundElem.soundPath != null && new File(m.soundElem.soundPath).isFile()) {
                File dir = new File(file().getAbsoluteFile().getParentFile(), "files");
                dir.mkdirs();
                File copy = new File(dir, m.serverMsgID + "_" + new File(m.soundElem.soundPath).getName());
                Files.copy(new File(m.soundElem.soundPath).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                m.soundElem.sourceUrl = copy.getAbsolutePath();
                m.soundElem.dataSize = copy.length();
            }
            m.status = 2;
            d.messages.add(m);
            return m;
        });
    }

    public static String peerOf(Message m, String me) {
        if (me.equals(m.sendID)) return m.recvID;
        if (me.equals(m.recvID)) return m.sendID;
        return null;
    }

    /** me's conversations, newest first, with their unread counts. */
    public static List<ConversationInfo> conversations(Data d, String me) {
        Map<String, ConversationInfo> byPeer = new LinkedHashMap<>();
        for (Message m : d.messages) {
            String peer = peerOf(m, me);
            if (peer == null || m.seq <= d.state(me, peer).clearedSeq) continue;
            ConversationInfo c = byPeer.get(peer);
            if (c == null) {
                byPeer.put(peer, c = new ConversationInfo());
                c.conversationID = SINGLE_PREFIX + peer;
                c.userID = peer;
                Account a = d.users.get(peer);
                c.showName = a != null && a.nickname != null ? a.nickname : peer;
                c.faceURL = a != null && a.faceURL != null ? a.faceURL : "";
            }
            c.latestMsg = GSON.toJson(m);
            c.latestMsgSendTime = m.sendTime;
            if (peer.equals(m.sendID) && !peer.equals(me)) {
                if (m.seq > d.state(me, peer).readSeq) c.unreadCount++;
                if (d.users.get(peer) == null && m.senderNickname != null && !m.senderNickname.isEmpty()) c.showName = m.senderNickname;
                if (d.users.get(peer) == null && m.senderFaceUrl != null && !m.senderFaceUrl.isEmpty()) c.faceURL = m.senderFaceUrl;
            }
        }
        List<ConversationInfo> list = new ArrayList<>(byPeer.values());
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override public int compare(ConversationInfo a, ConversationInfo b) { return Long.compare(b.latestMsgSendTime, a.latestMsgSendTime); }
        });
        return list;
    }

    /** Up to count messages between me and peer older than before (null: the newest), oldest first. */
    public static List<Message> history(Data d, String me, String peer, Message before, int count) {
        long cleared = d.state(me, peer).clearedSeq;
        List<Message> all = new ArrayList<>();
        for (Message m : d.messages) {
            if (!peer.equals(peerOf(m, me)) || m.seq <= cleared) continue;
            if (before != null && (before.seq > 0 ? m.seq >= before.seq : m.sendTime >= before.sendTime)) continue;
            all.add(m);
        }
        return new ArrayList<>(all.subList(Math.max(0, all.size() - Math.max(0, count)), all.size()));
    }
}
