// Stand-in for WindVane's GlobalConfig (android.taobao.windvane.config), which ships only inside
// Alibaba's vendor SDK zips and can't be had here. It holds the application context that the app
// reads; whoever starts the app sets it.
package android.taobao.windvane.config;

import android.content.Context;

public class GlobalConfig {
    public static Context context;
}
