/*
 * Exercises phone login from LoginActivity through the app's network stack to an in-process
 * backend server, a new one for each test. Each test types a number, requests a code and checks
 * the result: the code the server issued, the stored user, the backend's error toast, or the
 * network-error toast when the server is down.
 */
package com.ralvanix.fish.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvanix.fish.App;
import com.ralvanix.fish.R;
import com.ralvanix.fish.TestSupport;
import com.ralvanix.fish.managers.CatchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Phone login through the whole network stack and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private backend.Server server;

    @Before
    public void start() throws Exception {
        // The server must run before the app restarts; unlike the other test classes, nobody is
        // logged in here.
        server = TestSupport.startBackend();
        TestSupport.restartApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    private LoginActivity typePhone(String phone) {
        // setup() takes the activity through create, start and resume before the phone field is
        // filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        return login;
    }

    @Test
    public void codeThenLoginStoresTheUser() {
        LoginActivity login = typePhone("13800000001");
        login.findViewById(R.id.phone_code_btn).performClick();
        EditText code = login.findViewById(R.id.phone_code);
        TestSupport.await(() -> code.getText().length() > 0);
        // The filled code must equal the code the server issued for this number.
        assertEquals(server.store().issuedCode("13800000001"), code.getText().toString());

        ((CheckBox) login.findViewById(R.id.login_confirm_box)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // The test waits for the cached user, then checks that the app's current user has the
        // userID the server assigned to this phone.
        TestSupport.await(() -> CatchManager.getUserInfo(RuntimeEnvironment.getApplication()) != null);
        assertNotNull(App.getUser());
        assertEquals(server.store().userByPhone("13800000001").userID, App.getUser().userID);
    }

    @Test
    public void aLanguageOnlyLocaleStillSendsTheRequest() {
        Locale before = Locale.getDefault();
        // A locale with a language and no country; the request must still reach the server, which
        // then holds a code for the number.
        Locale.setDefault(new Locale("en"));
        try {
            typePhone("13800000004").findViewById(R.id.phone_code_btn).performClick();
            TestSupport.await(() -> server.store().issuedCode("13800000004") != null);
        } finally {
            // Restored in finally, so a failed wait does not leave the locale changed for later
            // tests.
            Locale.setDefault(before);
        }
    }

    @Test
    public void wrongCodeShowsTheBackendsError() {
        LoginActivity login = typePhone("13800000002");
        login.findViewById(R.id.phone_code_btn).performClick();
        TestSupport.await(() -> ((EditText) login.findViewById(R.id.phone_code)).length() > 0);
        ((EditText) login.findViewById(R.id.phone_code)).setText("1");
        ((CheckBox) login.findViewById(R.id.login_confirm_box)).setChecked(true);
        // Reset so the awaited toast can only come from this login attempt.
        ShadowToast.reset();
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // A failed login must leave no cached user.
        assertNull(CatchManager.getUserInfo(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void unreachableBackendFailsAsANetworkError() {
        // The server is stopped before the code request, so the request fails at the network level
        // rather than getting an error reply.
        server.stop();
        LoginActivity login = typePhone("13800000003");
        ShadowToast.reset();
        login.findViewById(R.id.phone_code_btn).performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        // The toast must be the app's own network-error text rather than a backend message.
        assertEquals(login.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }
}
