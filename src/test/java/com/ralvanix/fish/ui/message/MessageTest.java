/*
 * Runs several app users in one process against the in-process backend and the IM SDK's local
 * store, switching the logged-in user between steps. start() sets the openim.store and
 * backend.dataFile system properties to files in a per-test temporary folder, then starts the
 * server and restarts the app; stop() stops the server and clears both properties. Messages are
 * injected straight into ImStore through message and send, and the views are read back through
 * texts, list and the popup finders. The tests cover text and location chat, the conversation
 * list, the hi and income lists with a failed page, both map screens and voice recording.
 */
package com.ralvanix.fish.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.ralvanix.fish.App;
import com.ralvanix.fish.R;
import com.ralvanix.fish.TestSupport;
import com.ralvanix.fish.entity.User;
import com.ralvanix.fish.managers.AppManager;
import com.ralvanix.fish.managers.CatchManager;
import com.ralvanix.fish.ui.main.MainActivity;
import com.ralvanix.fish.ui.map.MapChatActivity;
import com.ralvanix.fish.ui.map.MapPubActivity;
import com.ralvanix.fish.ui.user.UserDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.ImStore;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

/** Chat over IM, the conversation list, system messages, locations. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * The rule gives each test a new folder and deletes it afterwards, so IM and backend data do
     * not carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private backend.Server server;

    @Before
    public void start() throws Exception {
        // Both properties are set before the backend starts and the app restarts, so both are in
        // place when those steps run; im.json is created here, while backend.json is only a path.
        System.setProperty("openim.store", tmp.newFile("im.json").getPath());
        System.setProperty("backend.dataFile", new File(tmp.getRoot(), "backend.json").getPath());
        server = TestSupport.startBackend();
        TestSupport.restartApp();
    }

    @After
    public void stop() {
        server.stop();
        // Cleared so later tests do not pick up paths in a folder that has already been deleted.
        System.clearProperty("openim.store");
        System.clearProperty("backend.dataFile");
    }

    /** Logs out whoever is logged in (as Settings does), logs phone in and opens the main screen. */
    private MainActivity switchTo(String phone) {
        // Logs out only when a user is cached, then waits for the IM login status to return to 0
        // so the next login starts from that state.
        if (CatchManager.getUserInfo(RuntimeEnvironment.getApplication()) != null)
            AppManager.getInstance().logout(RuntimeEnvironment.getApplication());
        TestSupport.await(() -> OpenIMClient.getInstance().getLoginStatus() == 0);
        TestSupport.login(server, phone, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A status other than 0 after the main screen is built shows that the IM client has logged
        // in as the new user.
        TestSupport.await(() -> OpenIMClient.getInstance().getLoginStatus() != 0);
        return main;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Discards started intents for other activities, such as screens opened along the way,
        // until it reaches one for the requested type.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName()))
            intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", intent != null);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible TextViews under v. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so text in hidden parts
        // is left out; the result keeps depth-first order.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static ConfirmPopupView popup() {
        // Searches the whole decor view of the latest dialog; InputConfirmPopupView is found here
        // too, because the cast at the hi reply only works on a ConfirmPopupView.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static ConfirmPopupView find(View v) {
        if (v instanceof ConfirmPopupView) return (ConfirmPopupView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ConfirmPopupView p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    private static void clickText(View root, String text) {
        // Does not stop at the first match: every TextView under root with exactly this text is
        // clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) { root.performClick(); return; }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
    }

    /** The system messages page of the message tab. */
    private static void systemTab(MainActivity main) {
        main.findViewById(R.id.navigation_message).performClick();
        TestSupport.await(() -> main.findViewById(R.id.msg_tab) != null);
        ((ViewGroup) main.findViewById(R.id.msg_tab)).getChildAt(1).performClick();
        TestSupport.await(() -> main.findViewById(R.id.sys_hi_layout) != null);
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Forces a measure and layout pass at 1080 by 4000 pixels, so the child count reflects the
        // current adapter data; the tall height leaves room for all the rows these tests expect.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static List<ConversationInfo> conversations(String im) {
        return ImStore.locked(false, d -> ImStore.conversations(d, im));
    }

    /**
     * A bare message with sender, receiver and content type; send() pairs 101 with text content,
     * and the tests pair 109 with a location, 110 with a custom element and expect 103 on a
     * recorded voice message.
     */
    private static Message message(String from, String to, int contentType) {
        Message m = new Message();
        m.sendID = from;
        m.recvID = to;
        m.contentType = contentType;
        return m;
    }

    private static void send(String from, String to, String text) {
        Message m = message(from, to, 101);
        m.content = text;
        ImStore.send(m);
    }

    /** The next page meets the backend stopped; once it is back (same state, same port), the user pulls again. */
    private void loadMoreAfterAFailure(SmartRefreshLayout refresh) throws Exception {
        // The port is kept so the new server listens where the app already sends its requests.
        int port = server.getPort();
        server.stop();
        ShadowToast.reset();
        // true shows that the load-more actually started; the awaited toast then reports the
        // failed page.
        assertTrue(refresh.autoLoadMore());
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        server = backend.Server.start(port);
        TestSupport.await(() -> { // the footer's animations need the clock to run
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // autoLoadMore returns false while the footer is still finishing the failed load, so
            // the clock runs in 100 ms steps until a new load starts.
            return refresh.autoLoadMore();
        });
    }

    @Test
    public void textAndLocationReachTheOtherUsersListAndChat() {
        // B logs in first so its account and IM user name exist; A then logs in and stays current
        // for the chat.
        switchTo("13900000002");
        User b = App.getUser();
        switchTo("13900000001");
        User a = App.getUser();
        // A is given coins on its store record before the detail opens, so starting the chat is
        // paid for.
        server.store().userByPhone("13900000001").coin = 100;
        // A opens B's detail and chats: a text, an empty send (nothing), then a place from the map
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("uid", b.userID)).setup().get();
        TestSupport.await(() -> ((TextView) detail.findViewById(R.id.f_name)).getText().length() > 0);
        detail.findViewById(R.id.talk_btn).performClick();
        TestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ChatActivity chat = next(detail, ChatActivity.class);
        // A send with empty input sends nothing; the unread count of 2 below confirms it.
        chat.findViewById(R.id.chat_send_btn).performClick();
        ((EditText) chat.findViewById(R.id.chat_content)).setText("你好呀");
        chat.findViewById(R.id.chat_send_btn).performClick();
        // The cleared input shows that the text was sent.
        TestSupport.await(() -> ((EditText) chat.findViewById(R.id.chat_content)).length() == 0);

        chat.findViewById(R.id.chat_input_add).performClick();
        chat.findViewById(R.id.chat_bottom_type_location).performClick();
        // The chat screen opens the map for a result; the same intent builds the map activity and
        // later delivers the result back.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        MapChatActivity map = Robolectric.buildActivity(MapChatActivity.class, pick).setup().get();
        TestSupport.await(() -> list(map, R.id.map_chat_search_recycler).getChildCount() > 0);
        RecyclerView places = map.findViewById(R.id.map_chat_search_recycler);
        String place = ((TextView) places.getChildAt(0).findViewById(R.id.map_chat_place_item_name)).getText().toString();
        places.getChildAt(0).performClick();
        map.findViewById(R.id.top_bar_right_txt).performClick();
        TestSupport.await(map::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        // The chosen place's name is carried in the "des" extra of the result.
        assertTrue(result.getStringExtra("des").contains(place));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, result);
        // B's store has a single conversation with two unread messages, the text and the location.
        TestSupport.await(() -> conversations(b.imUserName).size() == 1 && conversations(b.imUserName).get(0).unreadCount == 2);

        // B sees the conversation with its badge, and in the chat both messages
        MainActivity main = switchTo("13900000002");
        main.findViewById(R.id.navigation_message).performClick();
        TestSupport.await(() -> main.findViewById(R.id.chat_list_recyclerview) != null);
        TestSupport.await(() -> list(main, R.id.chat_list_recyclerview).getChildCount() == 1);
        TestSupport.await(() -> main.findViewById(R.id.main_badge).isShown());
        RecyclerView rows = list(main, R.id.chat_list_recyclerview);
        List<String> row = texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.contains(server.store().user(a.userID).userName));
        // The badge on the row counts both unread messages.
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.chat_item_badge)).getText().toString());

        rows.getChildAt(0).performClick();
        ChatActivity bChat = next(main, ChatActivity.class);
        TestSupport.await(() -> list(bChat, R.id.chat_recyclerview).getChildCount() == 2);
        RecyclerView msgs = bChat.findViewById(R.id.chat_recyclerview);
        List<String> shown = texts(msgs);
        assertTrue(shown.toString(), shown.contains("你好呀") && shown.contains(place));
        // Opening the chat clears the unread count in B's store.
        TestSupport.await(() -> conversations(b.imUserName).get(0).unreadCount == 0);

        // the location message opens the place on a map; the sender's avatar opens the sender
        msgs.getChildAt(1).performClick();
        MapPubActivity pub = next(bChat, MapPubActivity.class);
        assertEquals(place, ((TextView) pub.findViewById(R.id.map_pub_titile)).getText().toString());
        msgs.getChildAt(0).findViewById(R.id.iv_chat_left_avatar).performClick();
        assertEquals(a.userID, next(bChat, UserDetailActivity.class).getIntent().getIntExtra("uid", 0));

        // a message from someone else stays out of this chat
        send("im_other", b.imUserName, "别人的消息");
        // Sent after the stranger's message, so once it is shown, the stranger's message has also
        // been delivered and would be shown if the chat did not filter by partner.
        send(a.imUserName, b.imUserName, "还在吗");
        TestSupport.await(() -> texts(list(bChat, R.id.chat_recyclerview)).contains("还在吗"));
        assertFalse(texts(msgs).contains("别人的消息"));

        // a location whose description is not location data opens nothing
        Message plain = message(a.imUserName, b.imUserName, 109);
        plain.locationElem = new io.openim.android.sdk.models.LocationElem();
        plain.locationElem.description = "公园门口";
        ImStore.send(plain);
        // Four items: the text, the first location, the follow-up text and this plain location.
        TestSupport.await(() -> msgs.getAdapter().getItemCount() == 4);
        msgs.scrollToPosition(3);
        // After scrolling, idling lets the holder for position 3 be created so it can be clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        msgs.findViewHolderForAdapterPosition(3).itemView.performClick();
        // No activity is started for a location without location data.
        assertEquals(null, shadowOf(bChat).getNextStartedActivity());
    }

    @Test
    public void systemLineShowsAndLongPressDeletesTheConversation() {
        switchTo("13900000012");
        User b = App.getUser();
        switchTo("13900000011");
        User a = App.getUser();
        // A custom message from A to B whose JSON data carries the text the chat row must show.
        Message sys = message(a.imUserName, b.imUserName, 110);
        sys.customElem = new io.openim.android.sdk.models.CustomElem();
        sys.customElem.data = "{\"msgType\":1101,\"content\":\"对方解锁了你的微信\"}";
        ImStore.send(sys);
        // Switching back makes B current, so B's conversation list and badge show the message.
        MainActivity main = switchTo("13900000012");
        main.findViewById(R.id.navigation_message).performClick();
        TestSupport.await(() -> main.findViewById(R.id.chat_list_recyclerview) != null
                && list(main, R.id.chat_list_recyclerview).getChildCount() == 1 && main.findViewById(R.id.main_badge).isShown());

        RecyclerView rows = main.findViewById(R.id.chat_list_recyclerview);
        rows.getChildAt(0).performClick();
        ChatActivity chat = next(main, ChatActivity.class);
        TestSupport.await(() -> list(chat, R.id.chat_recyclerview).getChildCount() == 1);
        assertTrue(texts(chat.findViewById(R.id.chat_recyclerview)).contains("对方解锁了你的微信"));

        rows.getChildAt(0).performLongClick();
        // Confirming the delete popup removes the conversation from B's store only; A's side still
        // holds its conversation.
        popup().tv_confirm.performClick();
        TestSupport.await(() -> list(main, R.id.chat_list_recyclerview).getChildCount() == 0);
        assertTrue(conversations(b.imUserName).isEmpty());
        assertEquals(1, conversations(a.imUserName).size());
    }

    @Test
    public void conversationListKeepsItsRowsAndDeletesTheLongPressedOne() {
        MainActivity main = switchTo("13900000061");
        String me = App.getUser().imUserName;
        // Two partners give two rows; the IM user names are not accounts on the backend.
        send("im_x", me, "一");
        send("im_y", me, "二");
        main.findViewById(R.id.navigation_message).performClick();
        TestSupport.await(() -> main.findViewById(R.id.chat_list_recyclerview) != null
                && list(main, R.id.chat_list_recyclerview).getChildCount() == 2);
        RecyclerView rows = main.findViewById(R.id.chat_list_recyclerview);
        // x's new message moves x up, y keeps its row; the own reply shows as x's last message
        send("im_x", me, "三");
        TestSupport.await(() -> texts(list(main, R.id.chat_list_recyclerview).getChildAt(0)).contains("三"));
        // A new message from x moves its row to the top without adding a row.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The user's own message to x updates x's row as its last message.
        send(me, "im_x", "四");
        TestSupport.await(() -> texts(list(main, R.id.chat_list_recyclerview).getChildAt(0)).contains("四"));

        // y is long-pressed; a new conversation moves it down before the user confirms
        rows.getChildAt(1).performLongClick();
        // z's new conversation arrives after the long-press and before the confirm, so y no longer
        // sits at the position it was pressed at.
        send("im_z", me, "五");
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 3);
        popup().tv_confirm.performClick();
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        // The confirm deletes y, the conversation that was pressed, not whichever row now holds
        // y's old position.
        assertFalse(conversations(me).stream().anyMatch(c -> c.userID.equals("im_y")));
        assertEquals(2, conversations(me).size());
    }

    @Test
    public void hiListRepliesToTheSender() {
        switchTo("13900000021");
        User a = App.getUser();
        MainActivity main = switchTo("13900000022");
        User b = App.getUser();
        // Stores a hi between B and A on the server while B is logged in, so B's hi badge shows 1.
        server.store().addMsg("hi", b.userID, a.userID, "你好，认识一下", 0);
        systemTab(main);
        TestSupport.await(() -> main.findViewById(R.id.sys_hi_badge).isShown());
        assertEquals("1", ((TextView) main.findViewById(R.id.sys_hi_badge)).getText().toString());

        main.findViewById(R.id.sys_hi_layout).performClick();
        HiListActivity hi = next(main, HiListActivity.class);
        TestSupport.await(() -> list(hi, R.id.recycler_money_list).getChildCount() == 1);
        View row = ((RecyclerView) hi.findViewById(R.id.recycler_money_list)).getChildAt(0);
        assertTrue(texts(row).contains("你好，认识一下"));
        row.findViewById(R.id.tvHi).performClick();
        ((com.lxj.xpopup.impl.InputConfirmPopupView) popup()).et_input.setText("你也好");
        ShadowToast.reset();
        popup().tv_confirm.performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply is recorded as a hi from B to A carrying the typed text.
        assertTrue(server.store().msgs().stream().anyMatch(m -> m.kind.equals("hi") && m.toUID == a.userID
                && m.fromUID == b.userID && m.content.equals("你也好")));
    }

    @Test
    public void hiListLoadsAgainThePageThatFailed() throws Exception {
        MainActivity main = switchTo("13900000071");
        // Twelve hi messages fill one page of 10 and leave 2 for the second page.
        for (int i = 0; i < 12; i++) server.store().addMsg("hi", App.getUser().userID, 1001, "hi" + i, 0);
        systemTab(main);
        TestSupport.await(() -> main.findViewById(R.id.sys_hi_badge).isShown());
        main.findViewById(R.id.sys_hi_layout).performClick();
        HiListActivity hi = next(main, HiListActivity.class);
        TestSupport.await(() -> list(hi, R.id.recycler_money_list).getChildCount() == 10);
        loadMoreAfterAFailure(hi.findViewById(R.id.money_refresh_layout));
        // After the failure and the retry, the second page brings the total to 12 with no page
        // skipped.
        TestSupport.await(() -> list(hi, R.id.recycler_money_list).getAdapter().getItemCount() == 12);
    }

    @Test
    public void incomeListPagesByTen() throws Exception {
        MainActivity main = switchTo("13900000031");
        User a = App.getUser();
        for (int i = 0; i < 12; i++) server.store().addMsg("profit", a.userID, 0, "收益" + i, 10);
        systemTab(main);
        // The income badge counts all 12 stored messages.
        TestSupport.await(() -> ((TextView) main.findViewById(R.id.sys_money_badge)).getText().toString().equals("12"));
        main.findViewById(R.id.sys_money_layout).performClick();
        MoneyListActivity money = next(main, MoneyListActivity.class);
        TestSupport.await(() -> list(money, R.id.recycler_money_list).getChildCount() == 10);
        SmartRefreshLayout refresh = money.findViewById(R.id.money_refresh_layout);
        loadMoreAfterAFailure(refresh); // a failed page is asked for again
        TestSupport.await(() -> { // the load-more animation needs the clock to run
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // 10 rows from the first page plus the 2 reloaded after the failure give 12.
            return list(money, R.id.recycler_money_list).getChildCount() == 12;
        });
        // The earliest message added must still be among the loaded rows.
        assertTrue(texts(money.findViewById(R.id.recycler_money_list)).contains("收益0"));
    }

    @Test
    public void mapChatSearchesWhereTheMapStopsAndByKeyword() {
        switchTo("13900000041");
        // Built without an intent, unlike the chat's picker.
        MapChatActivity map = Robolectric.buildActivity(MapChatActivity.class).setup().get();
        TestSupport.await(() -> list(map, R.id.map_chat_search_recycler).getChildCount() > 0);
        View send = map.findViewById(R.id.top_bar_right_txt);
        list(map, R.id.map_chat_search_recycler).getChildAt(0).performClick();
        // Tapping a place makes the send button visible.
        assertEquals(View.VISIBLE, send.getVisibility());
        // the user drags the map to Shanghai: the places around the new centre are listed
        ((com.amap.api.maps.MapView) map.findViewById(R.id.map_chat_view)).getMap().moveCamera(
                com.amap.api.maps.CameraUpdateFactory.newLatLng(new com.amap.api.maps.model.LatLng(31.2390, 121.4850)));
        TestSupport.await(() -> texts(list(map, R.id.map_chat_search_recycler)).contains("南翔馒头店(豫园店)"));
        assertEquals(View.GONE, send.getVisibility());   // the tapped place is no longer chosen
        // Picks a place again before searching by keyword, which must clear the choice and hide
        // send once more.
        list(map, R.id.map_chat_search_recycler).getChildAt(0).performClick();
        ((EditText) map.findViewById(R.id.map_chat_search_edittxt)).setText("故宫");
        TestSupport.await(() -> texts(list(map, R.id.map_chat_search_recycler)).contains("故宫博物院"));
        assertEquals(View.GONE, send.getVisibility());
    }

    @Test
    public void mapPubOffersOnlyInstalledMapApps() {
        MapPubActivity pub = Robolectric.buildActivity(MapPubActivity.class, new Intent().putExtra("title", "外滩")
                .putExtra("subtitle", "中山东一路").putExtra("lat", 31.24).putExtra("long", 121.49).putExtra("zoom", 16f)).setup().get();
        ShadowToast.reset();
        pub.findViewById(R.id.map_pub_go_btn).performClick();
        // With no map app installed, the button only shows a toast.
        assertEquals("手机未安装导航地图", ShadowToast.getTextOfLatestToast());

        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the package makes its map app appear as a choice in the dialog.
        shadowOf(pub.getPackageManager()).installPackage(amap);
        pub.findViewById(R.id.map_pub_go_btn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德");
        Intent go = shadowOf(pub).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", go.getPackage());
        // The started intent targets that package and carries the destination latitude, longitude
        // and title from the extras.
        assertTrue(go.getDataString(), go.getDataString().contains("dlat=31.24&dlon=121.49&dname=外滩"));
    }

    @Test
    public void holdingTheRecordButtonSendsAVoiceMessage() {
        switchTo("13900000052");
        User b = App.getUser();
        switchTo("13900000051");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("uid", b.imUserName).putExtra("name", b.userName)).setup();
        ChatActivity chat = controller.get();
        // The permission is granted before the record button is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.chat_input_img).performClick();
        View hold = chat.findViewById(R.id.chat_input_hold_btn);
        TestSupport.await(hold::isShown);
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The button is held for 3 seconds of clock time between the down and up events.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        TestSupport.await(() -> list(chat, R.id.chat_recyclerview).getChildCount() == 1);
        assertTrue(texts(chat.findViewById(R.id.chat_recyclerview)).contains("3"));
        Message voice = ImStore.locked(false, d -> ImStore.history(d, b.imUserName, App.getUser().imUserName, null, 10)).get(0);
        assertEquals(103, voice.contentType);
        // The recorded message is the first item of the history query, and its stored duration
        // matches the 3 seconds held.
        assertEquals(3, voice.soundElem.duration);

        // tapped to play, to stop and to play again, it plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        View row = list(chat, R.id.chat_recyclerview).getChildAt(0);
        // Three taps mean play, stop and play again; the animated icon shows that it is playing at
        // the end.
        for (int i = 0; i < 3; i++) row.findViewById(R.id.fl_right_audio_container).performClick();
        assertTrue(row.findViewById(R.id.iv_right_audio_icon).getBackground() instanceof android.graphics.drawable.AnimationDrawable);
        // the closed chat leaves the IM client
        controller.pause().stop().destroy();
        assertFalse(OpenIMClient.getInstance().messageManager.listeners().contains(chat));
    }
}
