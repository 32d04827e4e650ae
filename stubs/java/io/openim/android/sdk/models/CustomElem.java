// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: the body of a custom message (data is the app's own JSON).
package io.openim.android.sdk.models;

public class CustomElem {
    public String data;
    public String extension;
    public String description;
}
