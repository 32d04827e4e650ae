/*
 * Drives the home tab and the user detail screen under Robolectric against an in-process backend
 * server, and checks both the views and the server's stored records. Before each test, start()
 * creates a new server, restarts the app and logs a user in; stop() shuts that server down
 * afterwards. The static helpers homeList, rows and pull find the home list inside the main
 * activity's child fragments and trigger refresh or load-more only once the layout is idle.
 * openFirstUser chains them to reach a loaded detail screen. The detail tests then tap buttons and
 * assert on popups, started intents, the clipboard, toasts and the sets held on the server's user
 * record.
 */
package com.ralvanix.fish.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvanix.fish.R;
import com.ralvanix.fish.TestSupport;
import com.ralvanix.fish.entity.HomeListModel;
import com.ralvanix.fish.entity.User;
import com.ralvanix.fish.ui.main.MainActivity;
import com.ralvanix.fish.ui.message.ChatActivity;
import com.ralvanix.fish.ui.profile.CoinActivity;
import com.ralvanix.fish.ui.profile.VipActivity;
import com.ralvanix.fish.ui.user.ImageBrowserActivity;
import com.ralvanix.fish.ui.user.UserDetailActivity;
import com.ralvanix.fish.widgets.CustomVipPop;
import com.ralvanix.fish.widgets.TopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home list with paging, a user's detail with photos, unlock, hi, chat, collect and block. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A new server for each test; its store() is read directly so the UI can be compared with
     * seeded data and with what the requests recorded.
     */
    private backend.Server server;
    /**
     * The logged-in user; its userID keys the store record whose coin, unlock, chat, hi, collect
     * and block entries the tests set or inspect.
     */
    private User me;

    @Before
    public void start() throws Exception {
        // The backend is started before the app restarts and logs in, so the login request meets a
        // running server.
        server = TestSupport.startBackend();
        TestSupport.restartApp();
        me = TestSupport.login(server, "13900000001", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    public static RecyclerView homeList(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        // The home fragment's child fragment tagged "f0" attaches after setup returns, and
        // requireView would throw before it exists, so the test waits for it first.
        TestSupport.await(() -> home.getChildFragmentManager().findFragmentByTag("f0") != null);
        View list = home.getChildFragmentManager().findFragmentByTag("f0").requireView();
        return list.findViewById(R.id.recycler_home_list);
    }

    public static List<HomeListModel> rows(RecyclerView list) {
        // This is the adapter's data, so its size counts every loaded row, including rows not laid
        // out as children.
        return ((HomeListAdapter) list.getAdapter()).getData();
    }

    /** Pulls once the layout has finished its last pull (a pull while it is busy does nothing). */
    public static void pull(SmartRefreshLayout refresh, Runnable action) {
        // A pull while the layout is still animating the last one is ignored, so each poll runs
        // the clock for 500 ms and checks for the idle state.
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return refresh.getState() == RefreshState.None;
        });
        action.run();
        // Runs the clock for two seconds so the request and the header or footer animation can
        // finish before the caller checks the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the home tab, taps the first user, and returns the detail screen once it shows that user. */
    private UserDetailActivity openFirstUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homeList(main);
        // The uid is read from data position 0, and it matches child 0 only because a freshly
        // built list is scrolled to the top.
        TestSupport.await(() -> list.getChildCount() > 0);
        int uid = rows(list).get(0).userID;
        list.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, so the test checks its
        // class and uid extra and then builds the detail activity itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid, next.getIntExtra("uid", 0));
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, next).setup().get();
        String name = server.store().user(uid).userName;
        // Returns only after the name from the server's record is shown, so callers see a detail
        // screen that has already loaded.
        TestSupport.await(() -> name.equals(((TextView) detail.findViewById(R.id.f_name)).getText().toString()));
        return detail;
    }

    private static Set<Integer> ids(List<HomeListModel> rows) {
        // Collecting into a set removes duplicates, so a set as large as the row list shows that
        // no user was listed twice.
        Set<Integer> ids = new HashSet<>();
        for (HomeListModel m : rows) ids.add(m.userID);
        return ids;
    }

    @Test
    public void homeListPagesAndRefreshStartsOver() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homeList(main);
        // The first page holds 20 rows.
        TestSupport.await(() -> rows(list).size() == 20);
        assertTrue(list.getChildCount() > 0);
        HomeListModel first = rows(list).get(0);
        assertEquals(server.store().user(first.userID).userName, ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString().trim());
        ViewGroup chips = list.getChildAt(0).findViewById(R.id.rvLabel);   // nature, age, job, city, time: each once
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) shown.add(((TextView) chips.getChildAt(i)).getText().toString());
        // The exact list also fails on a chip in the wrong order or an extra chip; the age chip
        // carries a suffix after the number.
        assertEquals(java.util.Arrays.asList(first.nature, first.age + "岁", first.job, first.city, first.time), shown);

        SmartRefreshLayout refresh = main.findViewById(R.id.home_refresh_layout);
        pull(refresh, refresh::autoLoadMore);
        // 20 rows plus the second page of 20 gives 40; the third page then adds only 8, since 48 −
        // 40 = 8.
        TestSupport.await(() -> rows(list).size() == 40);
        pull(refresh, refresh::autoLoadMore);
        TestSupport.await(() -> rows(list).size() == 48);   // 48 seeded users, pages of 20
        assertEquals(48, ids(rows(list)).size());

        // A refresh replaces the rows with the first page, so the count drops back from 48 to 20.
        pull(refresh, refresh::autoRefresh);
        TestSupport.await(() -> rows(list).size() == 20);
        pull(refresh, refresh::autoLoadMore);                       // after a refresh, load-more asks for page 1 again
        TestSupport.await(() -> rows(list).size() == 40);
        // If load-more had continued at page 3 after the refresh, it would add 8 rows instead of
        // 20; 40 distinct ids show that page 2 followed page 1.
        assertEquals(40, ids(rows(list)).size());
    }

    @Test
    public void tapOpensTheDetailWithItsPhotos() {
        UserDetailActivity detail = openFirstUser();
        RecyclerView photos = detail.findViewById(R.id.photo_layout);
        assertEquals(View.VISIBLE, photos.getVisibility());
        int uid = detail.getIntent().getIntExtra("uid", 0);
        int count = server.store().user(uid).pics.size();
        // The photo strip shows at most four items; for example, 6 pictures give 4 items and 2
        // pictures give 2.
        assertEquals(Math.min(count, 4), photos.getAdapter().getItemCount());

        photos.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), next.getComponent().getClassName());
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, next).setup().get();
        // The browser's title is set by posted work, so the main looper is idled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The title counts all of the user's pictures, not the four shown, so the browser receives
        // the full list.
        assertEquals("1 / " + count, ((TopBar) browser.findViewById(R.id.topBar)).getTitle().toString());
    }

    @Test
    public void withoutCoinsUnlockAndChatOfferTheVipPop() {
        UserDetailActivity detail = openFirstUser();
        int uid = detail.getIntent().getIntExtra("uid", 0);
        TextView unlock = detail.findViewById(R.id.detail_unlock_wx_btn);
        unlock.performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && popup() instanceof CustomVipPop);
        CustomVipPop pop = (CustomVipPop) popup();
        pop.findViewById(R.id.pop_vip_btn).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Following the VIP offer must not record an unlock on the server.
        assertFalse(server.store().user(me.userID).unlockedWx.contains(uid));

        detail.findViewById(R.id.talk_btn).performClick();
        // popup() != pop requires a new popup for the talk button, not the one left over from the
        // unlock tap.
        TestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && popup() instanceof CustomVipPop && popup() != pop);
        TextView recharge = popup().findViewById(R.id.pop_recharge_btn);
        // The text is passed as the assertion message so a failure shows the label that was
        // actually found.
        assertTrue(recharge.getText().toString(), recharge.getText().toString().contains("充值"));
        assertNotEquals(((TextView) popup().findViewById(R.id.pop_vip_btn)).getText().toString(), recharge.getText().toString());
        recharge.performClick();
        assertEquals(CoinActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Following the recharge offer must not record a chat on the server.
        assertFalse(server.store().user(me.userID).chats.contains(uid));
    }

    @Test
    public void unlockHiChatCollectAndBlockReachTheBackend() {
        // The coins are set on the store record before the detail opens, so the unlock and chat
        // requests find a funded account.
        server.store().user(me.userID).coin = 100;
        UserDetailActivity detail = openFirstUser();
        int uid = detail.getIntent().getIntExtra("uid", 0);
        backend.Store.UserRec mine = server.store().user(me.userID);

        TextView unlock = detail.findViewById(R.id.detail_unlock_wx_btn);
        unlock.performClick();
        // The unlock button changes its label once the server has accepted the unlock; the steps
        // below depend on that change.
        TestSupport.await(() -> "复制".contentEquals(unlock.getText()));
        assertTrue(mine.unlockedWx.contains(uid));
        assertEquals(server.store().user(uid).wx, ((TextView) detail.findViewById(R.id.detail_wx)).getText().toString());
        // With the contact already unlocked, a second tap copies it to the clipboard instead of
        // unlocking again.
        unlock.performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.store().user(uid).wx, clip.getPrimaryClip().getItemAt(0).getText().toString());

        View hi = detail.findViewById(R.id.hi_btn);
        hi.performClick();
        // The hi button turns selected once the hi is sent, and the server must then list the uid
        // in hiSent.
        TestSupport.await(hi::isSelected);
        assertTrue(mine.hiSent.contains(uid));

        detail.findViewById(R.id.talk_btn).performClick();
        // The chat is recorded on the server before the chat screen starts, so both conditions are
        // awaited in that order.
        TestSupport.await(() -> mine.chats.contains(uid));
        TestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen's "uid" extra is the other user's IM user name as a string, not the
        // numeric uid passed to the detail screen.
        assertEquals(server.store().user(uid).imUserName, chat.getStringExtra("uid"));

        View fav = detail.findViewById(R.id.topbar_right_fav_button);
        fav.performClick();
        TestSupport.await(() -> mine.collected.containsKey(uid) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The icon is compared by the resource it was created from, which tells the filled and
        // empty favourite icons apart.
        assertEquals(R.mipmap.icon_faved, shadowOf(((ImageView) fav).getDrawable()).getCreatedFromResId());
        fav.performClick();
        TestSupport.await(() -> !mine.collected.containsKey(uid) && "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_fav, shadowOf(((ImageView) fav).getDrawable()).getCreatedFromResId());

        // Blocking and unblocking go through the more menu, whose item text changes to the unblock
        // label once the user is blocked.
        chooseMore(detail, "拉黑");
        TestSupport.await(() -> mine.lahe.containsKey(uid) && "成功".equals(ShadowToast.getTextOfLatestToast()));
        chooseMore(detail, "取消拉黑");
        TestSupport.await(() -> !mine.lahe.containsKey(uid));
    }

    private static void chooseMore(UserDetailActivity detail, String item) {
        detail.findViewById(R.id.topbar_right_more_button).performClick();
        // The menu popup is shown by posted work, so the looper is idled before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View menu = popup();
        View row = find(menu, item);
        // Naming the item in the message shows which menu label was missing.
        assertNotNull("no menu item " + item, row);
        row.performClick();
    }

    /** The popup shown in the latest dialog (XPopup shows each popup view in a dialog). */
    private static View popup() {
        // Returns null when the latest dialog has no content view; otherwise the popup is the
        // first child of that content view.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content) == null ? null
                : ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View find(View v, String text) {
        // contentEquals compares against the CharSequence directly, so styled text matches without
        // converting it first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Searches depth first and returns the first match in child order, or null if no TextView
        // has exactly this text.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
