// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: the body of a location message.
package io.openim.android.sdk.models;

public class LocationElem {
    public String description;
    public double longitude;
    public double latitude;
}
