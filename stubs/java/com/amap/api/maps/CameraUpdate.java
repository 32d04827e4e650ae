// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here: a camera change
// (any of target / zoom / tilt / bearing; NaN or null keeps the current value).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom, tilt, bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target; this.zoom = zoom; this.tilt = tilt; this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition p) {
        return new CameraPosition(target != null ? target : p.target, Float.isNaN(zoom) ? p.zoom : zoom,
                Float.isNaN(tilt) ? p.tilt : tilt, Float.isNaN(bearing) ? p.bearing : bearing);
    }
}
