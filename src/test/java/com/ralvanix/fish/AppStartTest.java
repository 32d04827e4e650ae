/*
 * Robolectric tests of the launcher's routing. FirstActivity sends a fresh install to
 * PermissionActivity. Agreeing there restarts into FirstActivity, which then offers login. A
 * cached user goes straight to MainActivity, whose bottom navigation swaps fragments in
 * fl_fragment. The tests expect CatchManager.getPermisson to be true before consent and false
 * after agreeing. TestSupport.restartApp reruns App's start as a new process would.
 */
package com.ralvanix.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ralvanix.fish.entity.User;
import com.ralvanix.fish.managers.CatchManager;
import com.ralvanix.fish.ui.launcher.PermissionActivity;
import com.ralvanix.fish.ui.login.LoginActivity;
import com.ralvanix.fish.ui.main.FirstActivity;
import com.ralvanix.fish.ui.main.MainActivity;
import com.ralvanix.fish.ui.message.MessageFragment;
import com.ralvanix.fish.ui.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First-run consent and the app's start, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Takes the next activity this activity started from Robolectric's record, and fails the test
     * if there is none.
     */
    private static Intent launched(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    @Test
    public void freshInstallAsksForConsentFirst() {
        // This is the fresh-install precondition: consent is still pending.
        assertTrue(CatchManager.getPermisson());
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), launched(first).getComponent().getClassName());
    }

    @Test
    public void agreeKeepsConsentAndRestartsIntoTheApp() {
        PermissionActivity consent = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The confirm button ends the process, so it runs inside blockingExit, which turns the
        // exit into a caught exception.
        TestSupport.blockingExit(() -> consent.findViewById(R.id.permission_confirm_btn).performClick());
        assertFalse(CatchManager.getPermisson());
        // The restart is launched from the application, so it is read from the application's
        // shadow, not the activity's.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());

        // the restarted process runs App's inits, and the launcher now offers the login screen
        App app = TestSupport.restartApp();
        assertSame(app, App.getInstance());
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), launched(first).getComponent().getClassName());
    }

    @Test
    public void cachedUserOpensMainScreenWithItsTabs() {
        // Consent is given and a user with an id is cached, so the launcher should skip both
        // consent and login.
        CatchManager.putPermisson();
        User user = new User();
        user.userID = 7;
        CatchManager.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        // restartApp refreshes App's cached user, so the saved user is seen.
        TestSupport.restartApp();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent main = launched(first);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.navigation_message).performClick();
        // Fragment transactions are posted, and idling the main looper commits them before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MessageFragment);
        activity.findViewById(R.id.navigation_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProfileFragment);
    }

    /**
     * Returns the visible fragment in the fl_fragment container. fail throws, so the null return
     * is never reached.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_fragment && f.isVisible()) return f;
        }
        fail("no visible fragment in fl_fragment");
        return null;
    }
}
