// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: a read receipt.
package io.openim.android.sdk.models;

import java.util.List;

public class HaveReadInfo {
    public String uid;
    public List<String> msgIDList;
    public long readTime;
    public int msgFrom;
    public int contentType;
    public int sessionType;
}
