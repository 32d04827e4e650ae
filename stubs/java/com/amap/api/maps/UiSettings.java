// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here: map control flags.
package com.amap.api.maps;

/**
 * The flags are only stored and change nothing on screen, unlike AMap, where they show or hide the
 * map's own controls.
 */
public class UiSettings {
    private boolean myLocationButtonEnabled, zoomControlsEnabled = true, scaleControlsEnabled, gestureScaleByMapCenter;

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setMyLocationButtonEnabled(boolean v) { myLocationButtonEnabled = v; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setZoomControlsEnabled(boolean v) { zoomControlsEnabled = v; }
    public boolean isScaleControlsEnabled() { return scaleControlsEnabled; }
    public void setScaleControlsEnabled(boolean v) { scaleControlsEnabled = v; }
    public boolean isGestureScaleByMapCenter() { return gestureScaleByMapCenter; }
    public void setGestureScaleByMapCenter(boolean v) { gestureScaleByMapCenter = v; }
}
