// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here: camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition p) {
        return new CameraUpdate(p.target, p.zoom, p.tilt, p.bearing);
    }

    public static CameraUpdate newLatLng(LatLng target) { return new CameraUpdate(target, Float.NaN, Float.NaN, Float.NaN); }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom, Float.NaN, Float.NaN); }
}
