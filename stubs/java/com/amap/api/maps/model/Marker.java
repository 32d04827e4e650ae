// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here: a marker on the
// map; one pinned to screen pixels stays at the camera target as the map pans.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    private int pixelX = -1, pixelY = -1;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options == null ? new MarkerOptions() : options;
        this.position = this.options.getPosition();
    }

    public LatLng getPosition() { return pixelX >= 0 ? map.getCameraPosition().target : position; }
    public void setPosition(LatLng latLng) { position = latLng; pixelX = pixelY = -1; }
    public void setPositionByPixels(int x, int y) { pixelX = x; pixelY = y; }
    public MarkerOptions getOptions() { return options; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
