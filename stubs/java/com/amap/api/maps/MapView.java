// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here (native renderer,
// AMap's servers and key): a plain view (no tiles) that owns the AMap state and follows the host's
// lifecycle; the camera survives onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private static final String KEY = "com.amap.api.maps.MapView.camera";
    private AMap mMap;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xEE, 0xEC, 0xE4));
    }

    public AMap getMap() {
        if (mMap == null) mMap = new AMap(this);
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY);
        if (c != null && c.length == 5) {
            getMap().restore(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]));
        }
    }

    public void onResume() {}

    public void onPause() {}

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null || mMap == null) return;
        CameraPosition p = mMap.getCameraPosition();
        outState.putDoubleArray(KEY, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
    }

    public void onDestroy() {
        if (mMap != null) mMap.destroy();
    }
}
