// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which can't be had here.
// Analytics is not sent anywhere: init only records the context, and the uncaught-exception flag is kept.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = false;
    private static Context sContext;
    private static boolean sReportUncaughtExceptions;

    public static void init(Context context) { sContext = context.getApplicationContext(); }

    public static void setReportUncaughtExceptions(boolean enabled) { sReportUncaughtExceptions = enabled; }

    public static boolean isReportUncaughtExceptions() { return sReportUncaughtExceptions; }
}
