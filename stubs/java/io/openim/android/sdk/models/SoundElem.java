// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: the body of a voice message (sourceUrl: where it can be played; duration in seconds).
package io.openim.android.sdk.models;

public class SoundElem {
    public String uuid;
    public String soundPath;
    public String sourceUrl;
    public long dataSize;
    public long duration;
}
