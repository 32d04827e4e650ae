// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here: marker icons.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return bitmap == null ? null : new BitmapDescriptor(bitmap); }
}
