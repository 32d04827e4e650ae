// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here: the source of
// the "my location" layer; the map activates it when the layer is enabled.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
