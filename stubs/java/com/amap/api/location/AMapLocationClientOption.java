// Stand-in for the AMap location SDK (com.amap.api.location), which can't be used here: client options.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private boolean onceLocation, locationCacheEnable = true;
    private long interval = 2000;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean v) { onceLocation = v; }
    public boolean isLocationCacheEnable() { return locationCacheEnable; }
    public void setLocationCacheEnable(boolean v) { locationCacheEnable = v; }
    public long getInterval() { return interval; }
    public void setInterval(long v) { interval = Math.max(1000, v); }
    public AMapLocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(AMapLocationMode v) { locationMode = v; }
}
