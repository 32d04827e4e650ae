package lib.bootstrap.core;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Remembers whether the app's one-time init ran for this process's Application.
 */
public class AppBootstrap {

    private static WeakReference<Application> sApplication;

    /**
     * False until init ran with the application this context belongs to.
     */
    public static synchronized boolean isReady(Context context) {
        Application app = sApplication != null ? sApplication.get() : null;
        return app != null && context != null && context.getApplicationContext() == app;
    }

    public static synchronized void init(Application application) {
        sApplication = new WeakReference<>(application);
        // SmartRefreshLayout v2 (in place of v1) has no built-in header and footer: without them
        // no list can refresh or load more
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> new com.scwang.smart.refresh.header.ClassicsHeader(context));
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
    }
}
