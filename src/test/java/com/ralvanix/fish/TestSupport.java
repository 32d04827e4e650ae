package com.ralvanix.fish;

import java.security.Permission;

/** Helpers shared by the tests. */
public final class TestSupport {
    private TestSupport() {}

    /** Starts the backend replacement on a free loopback port and points the app at it. */
    public static backend.Server startBackend() throws Exception {
        System.setProperty("backend.quiet", "true");
        backend.Server server = backend.Server.start(0);
        System.setProperty("fish.api.base", server.baseUrl());
        System.setProperty("fish.update.url", server.baseUrl() + "app/");
        return server;
    }

    /** What a new process does after consent: App.onCreate with its inits, and a fresh user cache. */
    public static App restartApp() {
        com.ralvanix.fish.managers.CatchManager.putPermisson();
        App app = (App) org.robolectric.RuntimeEnvironment.getApplication();
        app.onCreate();
        App.refreshUser();
        return app;
    }

    /**
     * Logs a phone number in through the login screen, as a user does, and returns the cached user.
     * The backend makes a new number a new user (isNewUser 1); pass done=true to mark its profile done.
     */
    public static com.ralvanix.fish.entity.User login(backend.Server server, String phone, boolean done) {
        com.ralvanix.fish.ui.login.LoginActivity login = org.robolectric.Robolectric
                .buildActivity(com.ralvanix.fish.ui.login.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.phone_code_btn).performClick();
        await(() -> server.store().issuedCode(phone) != null);
        ((android.widget.EditText) login.findViewById(R.id.phone_code)).setText(server.store().issuedCode(phone));
        ((android.widget.CheckBox) login.findViewById(R.id.login_confirm_box)).setChecked(true);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(login);
        while (shadow.getNextStartedActivity() != null) { }
        login.findViewById(R.id.login_btn).performClick();
        // done when the screen closes, or a new user is sent on to Regist1; what it started is dropped
        await(() -> login.isFinishing() || shadow.peekNextStartedActivity() != null);
        while (shadow.getNextStartedActivity() != null) { }
        if (done) server.store().userByPhone(phone).isNewUser = 0;
        return App.getUser();
    }

    /** Lets background requests finish and the main looper run, until the condition holds (10 s at most). */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Runs the action with Runtime.exit turned into an exception, as a restart ends the process. */
    @SuppressWarnings("removal")
    public static void blockingExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkPermission(Permission perm, Object context) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
    }
}
