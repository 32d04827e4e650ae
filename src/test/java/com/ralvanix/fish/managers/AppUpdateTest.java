/*
 * Tests App's delayed update check against the local backend. offer sets system properties that
 * make /app/update report a version. startAndWaitForPrompt restarts the app, advances the main
 * looper past the delay, waits for UpdateDialogActivity to be started, and builds it to get its
 * AlertDialog. Each test gets a fresh backend, and the properties are cleared afterwards, so one
 * offer does not leak into the next test.
 */
package com.ralvanix.fish.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvanix.fish.TestSupport;
import com.xuexiang.xupdate.widget.UpdateDialogActivity;

import app.upload.UpdateInfoStore;
import lib.bootstrap.core.AppBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The update check App runs 3 s after its start, against the backend's /app/update. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private backend.Server server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startBackend();
        CatchManager.putPermisson();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("backend.versionCode");
        System.clearProperty("backend.versionName");
        System.clearProperty("backend.updateForce");
    }

    /**
     * Without these properties the backend reports versionCode 7, as sameVersionIsNotOffered
     * expects.
     */
    private static void offer(int versionCode, String versionName, boolean force) {
        System.setProperty("backend.versionCode", String.valueOf(versionCode));
        System.setProperty("backend.versionName", versionName);
        System.setProperty("backend.updateForce", String.valueOf(force));
    }

    /** A new start of the app; its delayed check runs, and the prompt it opens (if any) is shown. */
    private static AlertDialog startAndWaitForPrompt() {
        TestSupport.restartApp();
        // This moves the virtual clock past the 3 s delay so the check is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent[] prompt = new Intent[1];
        // await keeps idling and polling until the dialog activity is started, and the one-slot
        // array lets the lambda keep the intent.
        TestSupport.await(() -> (prompt[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UpdateDialogActivity.class.getName(), prompt[0].getComponent().getClassName());
        // Building the activity shows the dialog, which is then read as the latest AlertDialog.
        Robolectric.buildActivity(UpdateDialogActivity.class, prompt[0]).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static boolean shown(AlertDialog dialog, int button) {
        // A hidden button means the dialog offers no such choice.
        return dialog.getButton(button).getVisibility() == View.VISIBLE;
    }

    @Test
    public void newerVersionIsOfferedAndForcedWhenTheBackendSaysSo() {
        // versionCode 8 is above the 7 that sameVersionIsNotOffered shows is not offered.
        offer(8, "1.0.2", true);
        AlertDialog dialog = startAndWaitForPrompt();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.0.2"));
        assertTrue(shown(dialog, AlertDialog.BUTTON_POSITIVE));
        // forced: no cancel, no ignore, no back
        assertFalse(shown(dialog, AlertDialog.BUTTON_NEGATIVE));
        assertFalse(shown(dialog, AlertDialog.BUTTON_NEUTRAL));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionIsNotOffered() {
        TestSupport.restartApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waiting for the stored answer makes a missing prompt mean "judged not newer" rather than
        // "not fetched yet".
        TestSupport.await(() -> UpdateInfoStore.last() != null);
        assertEquals(7, UpdateInfoStore.last().versionCode);
        shadowOf(Looper.getMainLooper()).idle();
        // One more idle lets any prompt start before the test checks that none did.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void offlineStartFallsBackToTheCachedUpdateInfo() {
        offer(8, "1.0.2", false);
        AlertDialog online = startAndWaitForPrompt();
        // not forced: it can be cancelled or ignored
        assertTrue(shown(online, AlertDialog.BUTTON_NEGATIVE));
        assertTrue(shown(online, AlertDialog.BUTTON_NEUTRAL));
        online.dismiss();
        // With the server gone, the next check cannot reach /app/update, so its prompt has to come
        // from the stored answer.
        server.stop();
        AppBootstrap.init(null); // a new process: its one-time init has not run yet

        AlertDialog offline = startAndWaitForPrompt();
        // The same 1.0.2 title shows that the earlier offer was reused.
        assertTrue(shadowOf(offline).getTitle().toString().contains("1.0.2"));
    }
}
