// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here: how the "my
// location" layer behaves (SHOW: never moves the camera, LOCATE: centres once, others: follow).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle myLocationType(int type) { myLocationType = type; return this; }

    public int getMyLocationType() { return myLocationType; }
}
