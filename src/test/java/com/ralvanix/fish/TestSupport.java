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
        App app = (App) org.robolectric.RuntimeEnvironment.getApplication();
        app.onCreate();
        App.refreshUser();
        return app;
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
