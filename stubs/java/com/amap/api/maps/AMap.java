// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here (native renderer,
// AMap's servers and key). It keeps the map state without drawing tiles: the camera (moves are
// reported to the camera listeners on the main thread), markers, and the "my location" layer,
// which activates the LocationSource when enabled and, for the locate/follow styles, moves the
// camera to the fixes it is given. Screenshots are a bitmap of the (plain) map view.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<OnCameraChangeListener> mCameraListeners = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(LocalPlaces.DEFAULT_LAT, LocalPlaces.DEFAULT_LNG), 10f, 0f, 0f);
    private LocationSource mLocationSource;
    private MyLocationStyle mStyle = new MyLocationStyle();
    private boolean mMyLocationEnabled, mActivated, mLocated;
    private Location mMyLocation;

    private final LocationSource.OnLocationChangedListener mLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override public void onLocationChanged(Location location) {
            if (location == null || !mActivated) return;
            mMyLocation = location;
            int type = mStyle.getMyLocationType();
            if (type != MyLocationStyle.LOCATION_TYPE_SHOW && (type != MyLocationStyle.LOCATION_TYPE_LOCATE || !mLocated)) {
                moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            mLocated = true;
        }
    };

    AMap(MapView view) { mView = view; }

    public UiSettings getUiSettings() { return mUiSettings; }

    public CameraPosition getCameraPosition() { return mCamera; }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.applyTo(mCamera);
        final CameraPosition pos = mCamera;
        final List<OnCameraChangeListener> listeners = new ArrayList<>(mCameraListeners);
        if (listeners.isEmpty()) return;
        mHandler.post(new Runnable() {
            @Override public void run() {
                for (OnCameraChangeListener l : listeners) l.onCameraChange(pos);
                for (OnCameraChangeListener l : listeners) l.onCameraChangeFinish(pos);
            }
        });
    }

    /**
     * Applies the change at once and reports it exactly as moveCamera does, whereas AMap animates
     * the camera over a period of time.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListeners.clear();
        if (listener != null) mCameraListeners.add(listener);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (listener != null && !mCameraListeners.contains(listener)) mCameraListeners.add(listener);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) { mCameraListeners.remove(listener); }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Returns every added marker, wherever it lies, whereas AMap returns only the markers inside
     * the part of the map currently on screen.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(mMarkers); }

    public void setLocationSource(LocationSource source) {
        if (mActivated && mLocationSource != null) { mLocationSource.deactivate(); mActivated = false; }
        mLocationSource = source;
        if (mMyLocationEnabled) setMyLocationEnabled(true);
    }

    public void setMyLocationStyle(MyLocationStyle style) { if (style != null) mStyle = style; }

    public MyLocationStyle getMyLocationStyle() { return mStyle; }

    public boolean isMyLocationEnabled() { return mMyLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled && !mActivated && mLocationSource != null) {
            mActivated = true;
            mLocated = false;
            mLocationSource.activate(mLocationListener);
        } else if (!enabled && mActivated) {
            mActivated = false;
            mLocationSource.deactivate();
        }
    }

    public Location getMyLocation() { return mMyLocation; }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        mHandler.post(new Runnable() {
            @Override public void run() {
                int w = Math.max(1, mView.getWidth()), h = Math.max(1, mView.getHeight());
                Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mView.draw(new Canvas(bmp));
                listener.onMapScreenShot(bmp);
                listener.onMapScreenShot(bmp, 1);
            }
        });
    }

    void destroy() {
        setMyLocationEnabled(false);
        mCameraListeners.clear();
        mMarkers.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    void restore(CameraPosition camera) { if (camera != null) mCamera = camera; }
}
