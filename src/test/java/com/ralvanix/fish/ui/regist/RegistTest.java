/*
 * Drives phone registration end to end under Robolectric against a local backend that each test
 * starts fresh, with FISH01 configured as an invite code. The tests click through the real
 * screens: phone verification, choice of sex, an optional invite code, avatar upload and profile
 * completion, plus the checks for empty fields and editing from the profile tab. Navigation is
 * followed by taking each started intent with next() and building its target with open(), which
 * first checks the intent's class. Outcomes are checked in the backend's stored user record
 * (server.store()) as well as in App.getUser() and on screen.
 */
package com.ralvanix.fish.ui.regist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ralvanix.fish.App;
import com.ralvanix.fish.R;
import com.ralvanix.fish.TestSupport;
import com.ralvanix.fish.managers.CatchManager;
import com.ralvanix.fish.ui.home.HomeTest;
import com.ralvanix.fish.ui.login.LoginActivity;
import com.ralvanix.fish.ui.main.FirstActivity;
import com.ralvanix.fish.ui.main.MainActivity;
import com.ralvanix.fish.ui.user.EditProfileActivity;
import com.ralvanix.fish.ui.user.UploadPhotoActivity;
import com.ralvanix.fish.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/** Register by phone, onboarding avatar, complete the profile. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
    /**
     * Tests compare what the app sent by reading this server's store records directly, and stop()
     * shuts it down after each test.
     */
    private backend.Server server;

    @Before
    public void start() throws Exception {
        System.setProperty("backend.inviteCodes", "FISH01");
        server = TestSupport.startBackend();
        TestSupport.restartApp();
    }

    @After
    public void stop() {
        server.stop();
        // System properties are JVM-wide, so needInviteCode is cleared after every test even
        // though only the invite-code test sets it; otherwise it would carry into later tests.
        System.clearProperty("backend.needInviteCode");
        System.clearProperty("backend.inviteCodes");
    }

    /**
     * peekNextStartedActivity only looks, while getNextStartedActivity removes the intent from the
     * shadow's queue, so two calls in a row return two successive starts rather than the same one.
     */
    private static Intent next(Activity from) {
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Checking the target class first makes a wrong navigation fail here with both class names;
     * setup() then runs the activity through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Gives null when no toast has been shown since the last ShadowToast.reset(), so the tests
     * reset first and a stale toast from an earlier screen cannot match.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view showing the text in the latest dialog (a picker or a popup). */
    private static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", v);
        // The click is followed by idling the main looper so that work it posts (dismissing,
        // listeners, updating the form) runs before the caller's next assertion.
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView, Buttons included, whose whole text equals the
     * given text; gives null if nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** From the launcher through the login screen's register link to a verified phone; returns Regist1. */
    private Regist1Activity verifyPhone(String phone) {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.btn_login).performClick();
        LoginActivity login = open(LoginActivity.class, next(first));
        login.findViewById(R.id.phone_regist_txt).performClick();
        // The register link starts RegistActivity for a result with request code 100011; the test
        // later hands that same request back to the login screen through receiveResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(100011, forResult.requestCode);
        shadowOf(login).getNextStartedActivity(); // the same start, in the plain list
        RegistActivity regist = open(RegistActivity.class, forResult.intent);

        type(regist, R.id.r_phone, phone);
        // The test never types the code: it waits until the field fills and checks that the value
        // equals the code the backend issued for this phone.
        regist.findViewById(R.id.r_phone_code_btn).performClick();
        EditText code = regist.findViewById(R.id.r_phone_code);
        TestSupport.await(() -> code.getText().length() > 0);
        assertEquals(server.store().issuedCode(phone), code.getText().toString());
        ((CheckBox) regist.findViewById(R.id.regist_confirm_box)).setChecked(true);
        regist.findViewById(R.id.next_btn).performClick();
        Regist1Activity regist1 = open(Regist1Activity.class, next(regist));

        // the login screen receives the registration's result and closes
        assertTrue(regist.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        // Robolectric does not pass results between activities on its own, so the registration
        // screen's result code and intent are given to the login screen by hand.
        shadowOf(login).receiveResult(forResult.intent, shadowOf(regist).getResultCode(), shadowOf(regist).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return regist1;
    }

    /**
     * Writes a 40x40 single-colour PNG into the app's cache directory, so the upload carries real
     * image bytes that can be compared with what the backend serves.
     */
    private File photoFile() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Reads the whole response body. It is used to download the uploaded avatar back from the
     * local backend.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void newPhoneRegistersUploadsAvatarAndCompletesProfile() throws Exception {
        String phone = "13900000001";
        Regist1Activity regist1 = verifyPhone(phone);
        // Choosing woman_img stores sex 2 (asserted below); man_img stores 1 in the invite-code
        // test.
        regist1.findViewById(R.id.woman_img).performClick();
        regist1.findViewById(R.id.next_btn).performClick();
        UploadPhotoActivity upload = open(UploadPhotoActivity.class, next(regist1));
        // Without needInviteCode, Regist1 leads straight to UploadPhotoActivity, and the account
        // already exists on the backend at this point with its token saved on the device.
        backend.Store.UserRec rec = server.store().userByPhone(phone);
        assertEquals(2, rec.sex);
        assertEquals(rec.userID, App.getUser().userID);
        assertEquals(rec.token, CatchManager.getUserInfo(upload).token);

        // avatar: the picker returns a photo, the app previews it and puts it to OSS, then /user/photo/update
        android.widget.ImageView avatar = upload.findViewById(R.id.upload_photo_img);
        // The placeholder is kept so that the wait below can tell the loaded preview apart from
        // the default image.
        android.graphics.drawable.Drawable placeholder = avatar.getDrawable();
        avatar.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(upload).getNextStartedActivity();
        File file = photoFile();
        // The test plays the photo picker's part by returning a one-item Photo list under
        // EasyPhotos.RESULT_PHOTOS, the way the picker reports its selection.
        ArrayList<Photo> photos = new ArrayList<>(Arrays.asList(new Photo("me.png", Uri.fromFile(file), file.getPath(), "image/png", file.length())));
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        // The upload and the preview both finish asynchronously, so the wait covers both the
        // backend record and the ImageView.
        TestSupport.await(() -> rec.photoURL != null && avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && avatar.getDrawable() != placeholder); // Glide's preview replaced the default head
        assertTrue(rec.photoURL, rec.photoURL.startsWith(server.baseUrl()) && rec.photoURL.contains("/app/album/") && rec.photoURL.endsWith(".png"));
        // Equal bytes show that the avatar was stored unchanged and can be fetched at the URL
        // saved in the record.
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), get(rec.photoURL));

        upload.findViewById(R.id.next_btn).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, next(upload));
        TextView job = edit.findViewById(R.id.job_txt);
        // The job dialog is reopened on each poll until it lists 程序员, because that entry only
        // appears once an asynchronous step completes; one early click can show no entry.
        TestSupport.await(() -> {
            job.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "程序员") != null;
        });
        clickInDialog("程序员");
        type(edit, R.id.user_name, "小鱼");
        type(edit, R.id.user_wx, "fish_wx");
        type(edit, R.id.user_des, "你好");
        edit.findViewById(R.id.user_city).performClick();
        // Confirming without scrolling takes each picker's initial value; the asserts below show
        // that these are city ID 101, 1993-1-1, 170 and 60.
        clickInDialog("确定"); // the picker's first entries: 北京市
        edit.findViewById(R.id.user_birth).performClick();
        clickInDialog("确定");
        edit.findViewById(R.id.user_height).performClick();
        clickInDialog("确定");
        edit.findViewById(R.id.user_weight).performClick();
        clickInDialog("确定");
        edit.findViewById(R.id.user_feature).performClick();
        clickInDialog("温柔");
        clickInDialog("有车");
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_confirm).performClick();
        assertEquals("北京市", ((TextView) edit.findViewById(R.id.user_city)).getText().toString());
        // Each chosen feature name is followed by "/", so two choices give "温柔/有车/"; they are
        // stored as feature IDs 1 and 13.
        assertEquals("温柔/有车/", ((TextView) edit.findViewById(R.id.user_feature)).getText().toString());

        // For a new user, saving opens MainActivity and clears isNewUser both on the backend and
        // in App.getUser().
        edit.findViewById(R.id.top_bar_right_txt).performClick();
        Intent main = next(edit);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, rec.isNewUser);
        assertEquals(0, App.getUser().isNewUser);
        assertEquals("小鱼", rec.userName);
        assertEquals(Arrays.asList(101), rec.cityIDs);
        assertEquals("1993-1-1", rec.birthday);
        assertEquals(170, rec.height);
        assertEquals(60, rec.weight);
        // The job chosen above, 程序员, is stored as job ID 5.
        assertEquals(5, rec.jobID);
        assertEquals("fish_wx", rec.wx);
        assertEquals("你好", rec.introduction);
        assertEquals(Arrays.asList(1, 13), rec.featureIDs);

        // a man finds her on the home list's second page (after the 32 seeded women) with her age
        TestSupport.login(server, "13800000040", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = HomeTest.homeList(home);
        TestSupport.await(() -> HomeTest.rows(list).size() == 20);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = home.findViewById(R.id.home_refresh_layout);
        HomeTest.pull(refresh, refresh::autoLoadMore);
        // The first page shows 20 rows; after loading more the total is 33, so the new user is the
        // last row, at index 32.
        TestSupport.await(() -> HomeTest.rows(list).size() == 33);
        assertEquals(rec.userID, HomeTest.rows(list).get(32).userID);
        // The expected age is the number of whole years from 1993-01-01 to today, so the assertion
        // holds whatever day the test runs.
        assertEquals(java.time.Period.between(java.time.LocalDate.of(1993, 1, 1), java.time.LocalDate.now()).getYears(),
                HomeTest.rows(list).get(32).age);
    }

    @Test
    public void inviteCodeBranchRegistersOnlyWithAValidCode() {
        System.setProperty("backend.needInviteCode", "true");
        String phone = "13900000002";
        Regist1Activity regist1 = verifyPhone(phone);
        regist1.findViewById(R.id.man_img).performClick();
        regist1.findViewById(R.id.next_btn).performClick();
        // With needInviteCode set, Regist1 leads to Regist2 instead of the upload screen, and no
        // account exists until a valid code is accepted.
        Regist2Activity regist2 = open(Regist2Activity.class, next(regist1));
        ShadowToast.reset();
        regist2.findViewById(R.id.next_btn).performClick();
        // An empty code is rejected at once with a toast (no wait is needed), while the wrong code
        // below needs a backend round trip and so is awaited.
        assertEquals("请输入邀请码", toast());

        type(regist2, R.id.invite_code_edt, "WRONG");
        regist2.findViewById(R.id.next_btn).performClick();
        TestSupport.await(() -> "邀请码无效".equals(toast()));
        assertNull(server.store().userByPhone(phone));
        // A rejected code leaves no user record and starts no screen.
        assertNull(shadowOf(regist2).peekNextStartedActivity());

        type(regist2, R.id.invite_code_edt, "FISH01");
        regist2.findViewById(R.id.next_btn).performClick();
        // FISH01 matches the backend.inviteCodes value set in start(); the account is created as
        // sex 1 and keeps the code it was registered with.
        open(UploadPhotoActivity.class, next(regist2));
        backend.Store.UserRec rec = server.store().userByPhone(phone);
        assertEquals(1, rec.sex);
        assertEquals("FISH01", rec.inviteCode);
        assertEquals(rec.userID, App.getUser().userID);
    }

    @Test
    public void emptyFieldsGiveTheirToastAndSendNothing() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.regist_btn).performClick();
        RegistActivity regist = open(RegistActivity.class, next(first));
        ShadowToast.reset();
        // The checks run in a fixed order: phone, then verification code, then the agreement box.
        // Each toast appears as soon as the button is clicked. The code button also requires a
        // phone.
        regist.findViewById(R.id.r_phone_code_btn).performClick();
        assertEquals("请输入手机号", toast());
        regist.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入手机号", toast());
        type(regist, R.id.r_phone, "13900000003");
        regist.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入验证码", toast());
        type(regist, R.id.r_phone_code, "123456");
        regist.findViewById(R.id.next_btn).performClick();
        assertEquals("请勾选并阅读用户协议隐私政策", toast());
        // The code button was only pressed while the phone was empty, so the backend issued no
        // code for this number and no screen was started.
        assertNull(server.store().issuedCode("13900000003"));
        assertNull(shadowOf(regist).peekNextStartedActivity());
        regist.findViewById(R.id.regist_user_rule).performClick();
        // Both agreement links open WebActivity with a url extra, ending in /userrules and
        // /privacyrules respectively.
        assertTrue(open(WebActivity.class, next(regist)).getIntent().getStringExtra("url").endsWith("/userrules"));
        regist.findViewById(R.id.regist_privacy_rule).performClick();
        assertTrue(next(regist).getStringExtra("url").endsWith("/privacyrules"));

        // Regist1 is built without an intent to test its sex check alone: with no sex chosen, next
        // gives a toast and opens no dialog.
        Regist1Activity regist1 = Robolectric.buildActivity(Regist1Activity.class).setup().get();
        regist1.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择性别", toast());
        assertNull(ShadowDialog.getLatestDialog());

        // the profile form: its toasts' texts are emptied in the code, so the user sees none; nothing is sent
        TestSupport.login(server, "13900000005", false);
        backend.Store.UserRec rec = server.store().userByPhone("13900000005");
        // The name is captured before any save attempt so the test can prove afterwards that the
        // record was not changed.
        String name = rec.userName;
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class).putExtra("", 2)).setup().get();
        // The job field gets its click listener once the form has finished loading, so the loop
        // below does not run against a half-built form.
        TestSupport.await(() -> edit.findViewById(R.id.job_txt).hasOnClickListeners());
        int[] fields = {R.id.user_name, R.id.user_city, R.id.user_birth, R.id.job_txt, R.id.user_height, R.id.user_weight};
        // Each pass leaves exactly one of the six required fields empty and fills the other five
        // with "1"; for example, the first pass empties user_name. After each save attempt the
        // latest dialog must not be showing.
        for (int empty : fields) {
            for (int f : fields) ((TextView) edit.findViewById(f)).setText(f == empty ? "" : "1");
            edit.findViewById(R.id.top_bar_right_txt).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        TestSupport.await(() -> true);
        assertEquals(name, rec.userName);
        assertEquals(1, rec.isNewUser);
        // After all six attempts the backend record is untouched: the same name, still a new user,
        // and height 0.
        assertEquals(0, rec.height);
    }

    @Test
    public void editFromTheProfileTabSavesAndReturns() {
        TestSupport.login(server, "13900000004", true);
        backend.Store.UserRec rec = server.store().userByPhone("13900000004");
        // The record is changed on the backend before MainActivity is built, so everything the
        // profile and edit screens show comes from these values.
        rec.sex = 2;
        rec.userName = "老名";
        rec.cityIDs = new ArrayList<>(Arrays.asList(302));
        rec.featureIDs = new ArrayList<>(Arrays.asList(2));
        rec.birthday = "1990-5-6";
        rec.height = 180;
        rec.weight = 70;
        rec.jobID = 4;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // the login's own screens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_profile).performClick();
        // The profile tab shows the old name only after it has fetched the record that was changed
        // above.
        TestSupport.await(() -> find(main.getWindow().getDecorView(), "老名") != null);
        main.findViewById(R.id.topbar_profile_right_button).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, next(main));
        TestSupport.await(() -> edit.findViewById(R.id.job_txt).hasOnClickListeners());
        // City ID 302 is shown as 深圳市 and job ID 4 as 医生.
        assertEquals("深圳市", ((TextView) edit.findViewById(R.id.user_city)).getText().toString());
        assertEquals("医生", ((TextView) edit.findViewById(R.id.job_txt)).getText().toString());

        type(edit, R.id.user_name, "新名");
        // For an existing user, saving finishes the edit screen and starts nothing, unlike the
        // new-user flow, which moves on to MainActivity. Fields that were not edited keep their
        // stored values.
        edit.findViewById(R.id.top_bar_right_txt).performClick();
        TestSupport.await(edit::isFinishing);
        assertEquals("新名", rec.userName);
        assertEquals(4, rec.jobID);
        assertEquals(Arrays.asList(302), rec.cityIDs);
        assertEquals(Arrays.asList(2), rec.featureIDs);
        assertEquals(180, rec.height);
        assertNull(shadowOf(edit).peekNextStartedActivity());
    }
}
