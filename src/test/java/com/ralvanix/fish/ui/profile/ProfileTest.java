/*
 * Drives the profile tab and the screens it opens (album and avatar upload, photo browser, face
 * check, VIP and coin purchase, collect and block lists, settings, account deletion, the agreement
 * web page) under Robolectric against a backend started for each test. start() brings up the
 * backend, restarts the app, logs in and keeps the store's record for that user in me. Tests seed
 * data by writing to me before opening a screen and check the backend's effects by reading it
 * afterwards. Screens load asynchronously, so most checks poll through TestSupport.await rather
 * than asserting at once. The static PaidPayTask switches that decide whether an Alipay payment
 * succeeds are shared by every test, so stop() resets them.
 */
package com.ralvanix.fish.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.ralvanix.fish.App;
import com.ralvanix.fish.R;
import com.ralvanix.fish.TestSupport;
import com.ralvanix.fish.managers.CatchManager;
import com.ralvanix.fish.ui.launcher.PermissionActivity;
import com.ralvanix.fish.ui.main.FirstActivity;
import com.ralvanix.fish.ui.main.MainActivity;
import com.ralvanix.fish.ui.user.ImageBrowserActivity;
import com.ralvanix.fish.ui.user.UserDetailActivity;
import com.ralvanix.fish.ui.verify.VerifyActivity;
import com.ralvanix.fish.ui.web.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The profile tab and the screens it opens, through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Backend for the current test; its store holds the user, order and message records the tests
     * read and change directly.
     */
    private backend.Server server;
    /**
     * Live store record of the logged-in user: fields written here change what the backend
     * answers, and assertions read purchase, upload and setting results back from it.
     */
    private backend.Store.UserRec me;

    /**
     * The order matters: the backend must run before the app restarts and logs in against it, and
     * me is looked up only after login so it names the session's user.
     */
    @Before
    public void start() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.restartApp();
        TestSupport.login(server, "13900000077", true);
        me = server.store().userByPhone("13900000077");
    }

    /**
     * Stops the backend after each test, including a failed one.
     */
    @After
    public void stop() {
        // The payment switches are static and live in one sandbox for all tests, so a test that
        // turned paying on would otherwise make later purchase tests succeed.
        PaidPayTask.paid = false;
        PaidPayTask.tradeNo = null;
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the profile tab and waits until it shows the backend's profile. */
    private void profileTab(MainActivity main) {
        // The tab loads asynchronously; the wait compares against me.userName, so a name set on me
        // before the activity is built is what must appear.
        main.findViewById(R.id.navigation_profile).performClick();
        TestSupport.await(() -> me.userName.equals(text(main, R.id.profile_username)));
    }

    /**
     * Returns null for a missing view, which makes the equals checks inside await lambdas false
     * instead of throwing.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /**
     * getNextStartedActivity consumes the latest recorded start, so each call sees a new intent;
     * the activity is built from that same intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user picks image files in the system picker that EasyPhotos opens for the host. */
    private static void pick(Activity host, int count) throws Exception {
        // Picking takes two hops: the host starts EasyPhotos for a result, and EasyPhotos in turn
        // starts the system picker.
        ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        Activity easy = Robolectric.buildActivity(com.huantansheng.easyphotos.ui.EasyPhotosActivity.class, album.intent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(easy).getNextStartedActivityForResult();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // Each file's bytes include its index and System.nanoTime(), so no two picked files
            // share content.
            File f = File.createTempFile("photo" + i, ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("png" + i + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
            }
            // The first file creates the ClipData and later ones are appended as items; a count of
            // zero would leave the clip null.
            if (clip == null) clip = ClipData.newRawUri("photos", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picker's answer goes to EasyPhotos first, which then finishes with its own result;
        // only that result is relayed to the host, as the system would deliver it.
        shadowOf(easy).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertTrue(easy.isFinishing());
        shadowOf(host).receiveResult(album.intent, shadowOf(easy).getResultCode(), shadowOf(easy).getResultIntent());
    }

    /** Opens the profile tab with an empty album and uploads count photos to it. */
    private MainActivity uploadToAlbum(int count) throws Exception {
        // Emptying the album first makes the expected count equal to the number uploaded.
        me.pics.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profileTab(main);
        main.findViewById(R.id.profile_upload_pic).performClick();
        pick(main, count);
        // Waits for both sides: the backend holding count pictures and the grid adapter showing
        // count rows.
        TestSupport.await(() -> me.pics.size() == count && rows(main, R.id.profile_photo_grid) == count);
        return main;
    }

    /** Presses 确定 on the latest XPopup confirm, typing the text first when it asks for one. */
    private static void confirm(String input) {
        // The XPopup view is the first child of the dialog's content frame; it is cast to the
        // input variant only when text must be typed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ConfirmPopupView popup = (ConfirmPopupView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        if (input != null) ((InputConfirmPopupView) popup).et_input.setText(input);
        popup.tv_confirm.performClick();
    }

    /** The user pulls the list up past its end: the refresh layout's load-more listener runs. */
    private static void loadMore(Activity a) throws Exception {
        // Refuses to fire when load-more is switched off, because a real pull would do nothing
        // then.
        SmartRefreshLayout layout = a.findViewById(R.id.collect_refresh_layout);
        assertTrue(loadMoreOn(layout));
        // SmartRefreshLayout keeps its load-more listener in a private field, so it is read by
        // reflection and called as a pull past the end would call it.
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    /**
     * Reads the layout's private load-more switch; the screens turn it off once the last page has
     * arrived.
     */
    private static boolean loadMoreOn(SmartRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        f.setAccessible(true);
        return f.getBoolean(layout);
    }

    /**
     * Counts 0 while no adapter is attached, so awaits keep polling instead of failing on null.
     */
    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void profileTabShowsTheBackendsProfileAndRequestsAnInviteCode() throws Exception {
        // Set before the activity is built so the first profile load already carries these values.
        me.userName = "鱼儿";
        me.coin = 321;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profileTab(main);
        // contains, because the balance view may surround the number with other text.
        assertTrue(text(main, R.id.profile_balance).contains("321"));
        assertEquals("开通会员", text(main, R.id.open_vip_txt));
        assertEquals("未认证", text(main, R.id.profile_identify_txt));

        main.findViewById(R.id.profile_invitecode).performClick();
        TestSupport.await(() -> "申请邀请码成功，请留意系统消息".equals(ShadowToast.getTextOfLatestToast()));
        // The store's private msgs(userID, "sys") lookup is called by reflection to confirm the
        // invite request left a system message for this user.
        java.lang.reflect.Method msgs = backend.Store.class.getDeclaredMethod("msgs", int.class, String.class);
        msgs.setAccessible(true);
        assertFalse(((java.util.List<?>) msgs.invoke(server.store(), me.userID, "sys")).isEmpty());

        // Sharing opens a chooser wrapping the real send intent, whose stream extra carries the
        // picture.
        main.findViewById(R.id.profile_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // the media store refuses the picture (no storage permission): nothing to share, no crash
        Robolectric.setupContentProvider(RefusingMediaStore.class, android.provider.MediaStore.AUTHORITY);
        // With the refusing provider registered, the picture cannot be stored, so no chooser is
        // started and the click must not crash.
        main.findViewById(R.id.profile_share).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A media store that stores nothing, as when the app may not write to it. */
    public static class RefusingMediaStore extends android.content.ContentProvider {
        /**
         * Every method answers empty: insert returns null, which callers see as nothing stored.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Covers the album end to end: upload, avatar change, drag reorder, browser opening and
     * delete.
     */
    @Test
    public void albumUploadAddsPhotosAvatarChangesAndDeleteRemovesOne() throws Exception {
        MainActivity main = uploadToAlbum(5);
        assertTrue(me.pics.get(0).picURL.contains("album/"));

        // Kept so the wait below can notice when the backend records a new avatar URL.
        String avatar = me.photoURL;
        main.findViewById(R.id.profile_photo).performClick();
        pick(main, 1);
        TestSupport.await(() -> !java.util.Objects.equals(avatar, me.photoURL));

        // once the grid shows the reloaded profile, the first photo is dragged behind the second;
        // a tap on the first cell opens the browser on it
        ProfileFragment profile = null;
        // Looks through the fragment manager for the profile fragment; the last match is kept.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProfileFragment) profile = (ProfileFragment) f;
        ProfileFragment shownProfile = profile;
        // The last path segment including its leading slash, used to recognise the new avatar in
        // the fragment's reloaded model.
        String photo = me.photoURL.substring(me.photoURL.lastIndexOf('/'));
        ProfilePhotoAdapter photos = profile.getPhotoAdapter();
        // Waits until the fragment has the reloaded profile, its adapter holds that model's
        // picture list, and the differ has applied it; otherwise the drag could act on a stale
        // list.
        TestSupport.await(() -> String.valueOf(shownProfile.getMUserModel().photoURL).endsWith(photo) && photos.getData() == shownProfile.getMUserModel().userPicList
                && photos.getDiffer().getCurrentList().get(0) == photos.getData().get(0));
        RecyclerView grid = main.findViewById(R.id.profile_photo_grid);
        // Without a measure and layout pass the grid has no view holders and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // Ids before the move: after dragging, the first cell should hold second and a deletion
        // should remove first.
        int first = me.pics.get(0).id, second = me.pics.get(1).id;
        // ItemTouchHelper keeps its callback private; calling onMove directly is what a finished
        // drag from cell 0 onto cell 1 does.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper drag = null;
        // attachToRecyclerView adds the ItemTouchHelper as an item decoration, so it is found
        // among the decorations.
        for (int i = 0; i < grid.getItemDecorationCount(); i++)
            if (grid.getItemDecorationAt(i) instanceof ItemTouchHelper) drag = (ItemTouchHelper) grid.getItemDecorationAt(i);
        ((ItemTouchHelper.Callback) callback.get(drag)).onMove(grid,
                grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        // Runs work posted by the move so the adapter and backend see the new order.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A fresh layout binds holders to the moved data before the tap.
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageBrowserActivity browser = next(main, ImageBrowserActivity.class);
        java.util.List<?> shown = (java.util.List<?>) browser.getIntent().getSerializableExtra("imgList");
        // The browser's list at its "position" extra must be the photo that was second, showing
        // the tap followed the new order.
        assertEquals(second, ((com.ralvanix.fish.entity.UserPicModel) shown.get(browser.getIntent().getIntExtra("position", -1))).id);

        // the 2nd of 5 is deleted: the next one shows, titled from one
        ((androidx.viewpager2.widget.ViewPager2) browser.findViewById(R.id.img_viewpager)).setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        browser.findViewById(R.id.top_bar_right_txt).performClick();
        confirm(null);
        TestSupport.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, me.pics.size());
        for (backend.Store.Pic p : me.pics) assertFalse(p.id == first);
        assertEquals("2 / 4", ((com.qmuiteam.qmui.widget.QMUITopBar) browser.findViewById(R.id.topBar)).getTitle().toString());
    }

    @Test
    public void faceVerifyUploadsThePhotoAndStopsAtNotVerified() throws Exception {
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        // Baseline toast count; any failure message during the check would raise it.
        int toasts = ShadowToast.shownToastCount();
        verify.findViewById(R.id.verify_img_layout).performClick();
        pick(verify, 1);
        // the wait dialog closes once the photo is uploaded and a face token issued for it; a failed
        // upload would say so
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // with a photo and a token, the tap starts the check instead of asking for a photo
        verify.findViewById(R.id.verify_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(verify.isFinishing());
        // The check itself never passes here, so the verification flag stays 0.
        assertEquals(0, me.autVerify);
    }

    /**
     * Waits for the gold price so the page has loaded its prices before the open button is tapped.
     */
    private VipActivity buyVip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profileTab(main);
        main.findViewById(R.id.open_vip_layout).performClick();
        VipActivity vip = next(main, VipActivity.class);
        TestSupport.await(() -> text(vip, R.id.vip_gold_price).equals("68元"));
        vip.findViewById(R.id.vip_open_btn).performClick();
        return vip;
    }

    /**
     * Waits for all 6 price rows before tapping recharge, so a package is in place.
     */
    private CoinActivity buyCoins() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profileTab(main);
        main.findViewById(R.id.profile_balance).performClick();
        CoinActivity coin = next(main, CoinActivity.class);
        TestSupport.await(() -> rows(coin, R.id.coin_price_recyclerview) == 6);
        coin.findViewById(R.id.coin_recharge_btn).performClick();
        return coin;
    }

    /**
     * With PaidPayTask.paid false the SDK's own payV2 answer is returned, which the app treats as
     * a failed payment.
     */
    @Test
    public void vipAndCoinPurchasesStopAtUnpaid() {
        int coins = me.coin;
        buyVip();
        TestSupport.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts keeps the second wait from being satisfied by the first purchase's
        // toast.
        ShadowToast.reset();
        buyCoins();
        TestSupport.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Both purchases create an order on the backend, but neither is marked paid and no level
        // or coins are granted.
        assertEquals(2, server.store().orders().size());
        assertFalse(server.store().orders().get(0).paid || server.store().orders().get(1).paid);
        assertEquals(0, me.level);
        assertEquals(coins, me.coin);
    }

    @Test
    public void paidPurchasesGrantVipAndCoins() {
        // With paying on, PaidPayTask answers status 9000 echoing the order's trade numbers, so
        // the app reports the payment and the backend grants it.
        PaidPayTask.paid = true;
        int coins = me.coin;
        VipActivity vip = buyVip();
        TestSupport.await(() -> me.level == 2);
        TestSupport.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        CoinActivity coin = buyCoins();
        // The coin recharge here adds 60 coins, and the balance view must show the exact new
        // total.
        TestSupport.await(() -> me.coin == coins + 60);
        TestSupport.await(() -> ("" + (coins + 60)).equals(text(coin, R.id.coi_balance)));
    }

    @Test
    public void paidVipWhoseReportFailsClosesTheWaitDialog() {
        PaidPayTask.paid = true;
        // A trade number the backend does not know makes the app's payment report fail, which must
        // still close the wait dialog and leave the level at 0.
        PaidPayTask.tradeNo = "0";
        buyVip();
        TestSupport.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, me.level);
    }

    /**
     * After the only photo is deleted, the browser has nothing left to delete, so its delete
     * button must disappear.
     */
    @Test
    public void deletingTheOnlyPhotoRemovesTheDeleteButton() throws Exception {
        MainActivity main = uploadToAlbum(1);
        RecyclerView grid = main.findViewById(R.id.profile_photo_grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageBrowserActivity browser = next(main, ImageBrowserActivity.class);
        browser.findViewById(R.id.top_bar_right_txt).performClick();
        confirm(null);
        TestSupport.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.pics.isEmpty());
        assertEquals(android.view.View.GONE, browser.findViewById(R.id.top_bar_right_txt).getVisibility());
    }

    @Test
    public void collectAndBlockListsShowTheUsersAndOpenTheirDetail() throws Exception {
        // Ids 1001 to 1012 are collected and 1021 to 1032 blocked, twelve each; the timestamp now
        // + id makes 1012 the latest, which the test expects in the first row.
        long now = System.currentTimeMillis();
        for (int id = 1001; id < 1013; id++) {
            me.collected.put(id, now + id);
            me.lahe.put(id + 20, now + id);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profileTab(main);

        main.findViewById(R.id.profile_collect_layout).performClick();
        CollectActivity collect = next(main, CollectActivity.class);
        // The first page shows 10 of the 12.
        TestSupport.await(() -> rows(collect, R.id.collect_list) == 10);
        // a load-more that fails (backend unreachable) asks for the same page again
        System.setProperty("fish.api.base", "http://127.0.0.1:1/");
        ShadowToast.reset();
        loadMore(collect);
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        System.setProperty("fish.api.base", server.baseUrl());
        loadMore(collect);
        // The retry must fetch the page that failed, giving 12 rows, and load-more turns off after
        // the last one.
        TestSupport.await(() -> rows(collect, R.id.collect_list) == 12);
        assertFalse(loadMoreOn(collect.findViewById(R.id.collect_refresh_layout)));
        RecyclerView list = collect.findViewById(R.id.collect_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row opens the detail of user 1012.
        assertEquals(1012, detail.getIntExtra("uid", 0));

        main.findViewById(R.id.profile_black_layout).performClick();
        BlackActivity black = next(main, BlackActivity.class);
        TestSupport.await(() -> rows(black, R.id.collect_list) == 12);
        // the block list is not paged: a load-more shows the whole list again, not the same rows twice
        me.lahe.put(1040, now);
        loadMore(black);
        TestSupport.await(() -> rows(black, R.id.collect_list) == 13);
    }

    @Test
    public void settingsStoreTheSwitchesAndLogoutEndsTheSession() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profileTab(main);
        main.findViewById(R.id.topbar_profile_right_button_1).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        SwitchCompat distance = setting.findViewById(R.id.setting_distance);
        // Waits until the switch shows the loaded settings; clicking earlier could race the load
        // and flip the wrong value.
        TestSupport.await(() -> distance.isChecked());
        distance.performClick();
        // Unchecking the switch sets the backend's value to 1.
        TestSupport.await(() -> me.showDistance == 1);
        ((SwitchCompat) setting.findViewById(R.id.setting_time)).performClick();
        TestSupport.await(() -> me.showOnlineTime == 1);

        setting.findViewById(R.id.setting_logout).performClick();
        confirm(null);
        // Logout starts the first screen from the application context, so the start is recorded on
        // the application's shadow, not the activity's.
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
        // Both the cached user and the in-memory user are cleared.
        assertNull(CatchManager.getUserInfo(RuntimeEnvironment.getApplication()));
        assertNull(App.getUser());
    }

    @Test
    public void deleteAccountNeedsThePhraseThenRemovesTheUser() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.await(() -> ((SwitchCompat) setting.findViewById(R.id.setting_distance)).isChecked());
        setting.findViewById(R.id.setting_reset_account).performClick();
        // A wrong phrase is rejected at once, before any request, so no wait is needed.
        confirm("注销");
        assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.setting_reset_account).performClick();
        confirm("注销账户");
        // The matching phrase deletes the account: the session ends and the store no longer holds
        // the user.
        TestSupport.await(() -> App.getUser() == null);
        assertNull(server.store().user(me.userID));
    }

    @Test
    public void agreementLinkOpensTheWebPageAndBackWalksItsHistory() {
        PermissionActivity consent = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        TextView tips = consent.findViewById(R.id.permission_tips);
        // The consent text holds several clickable spans; the second one opens the user agreement.
        ClickableSpan[] links = ((Spannable) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
        links[1].onClick(tips);
        WebActivity web = next(consent, WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("https://rules.example/userrules", shadowOf(view).getLastLoadedUrl());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        // Two history entries let the first back press step back in the page and the second close
        // the screen.
        shadowOf(view).pushEntryToHistory("https://rules.example/userrules");
        shadowOf(view).pushEntryToHistory("https://rules.example/more");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // Opening with post data must also start the web screen without it finishing.
        WebActivity.Companion.startAction(consent, server.baseUrl() + "/", false, true, null, "a=1");
        WebActivity post = next(consent, WebActivity.class);
        assertFalse(post.isFinishing());
    }
}
