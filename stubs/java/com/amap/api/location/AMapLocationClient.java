// Stand-in for the AMap location SDK (com.amap.api.location), which can't be used here (native code
// and AMap's servers). The device position comes from the system properties "amap.lat"/"amap.lng"
// (default: the centre of Beijing); its city fields from the nearest entry of the stand-in's place
// list (or the property "amap.cityCode"). startLocation delivers a fix on the main thread: once for
// a one-shot option, otherwise every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mFix = new Runnable() {
        @Override public void run() {
            if (!mStarted) return;
            if (mOption.isOnceLocation()) mStarted = false;
            else mHandler.postDelayed(this, mOption.getInterval());
            if (mListener != null) mListener.onLocationChanged(currentLocation());
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) throw new Exception("context is null");
    }

    public void setLocationListener(AMapLocationListener listener) { mListener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { if (option != null) mOption = option; }

    public void startLocation() {
        if (mStarted) return;
        mStarted = true;
        mHandler.post(mFix);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }

    public boolean isStarted() { return mStarted; }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    public static AMapLocation currentLocation() {
        AMapLocation loc = new AMapLocation("gps");
        double lat = LocalPlaces.deviceLat(), lng = LocalPlaces.deviceLng();
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(10f);
        loc.setTime(System.currentTimeMillis());
        LocalPlaces.Place near = LocalPlaces.nearest(lat, lng);
        if (near != null) {
            loc.setProvince(near.province);
            loc.setCity(near.city);
            loc.setDistrict(near.adName);
            loc.setAdCode(near.adCode);
            loc.setCityCode(near.cityCode);
            loc.setAddress(near.province + near.adName + near.snippet);
        }
        String cityCode = System.getProperty("amap.cityCode");
        if (cityCode != null) loc.setCityCode(cityCode);
        return loc;
    }
}
