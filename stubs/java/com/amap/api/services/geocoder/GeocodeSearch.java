// Stand-in for the AMap search SDK (com.amap.api.services), which can't be used here (AMap's servers
// and key). Reverse geocoding runs over the stand-in's small place list (LocalPlaces): the address
// of the nearest place, with the places within the query radius; answers reach the listener on the
// main thread with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { mListener = listener; }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) throw new AMapException("invalid query", 1901);
        // The query's coordinate type is ignored, so a GPS point is searched as given, whereas
        // AMap converts GPS coordinates before the lookup.
        LatLonPoint pt = query.getPoint();
        RegeocodeAddress a = new RegeocodeAddress();
        LocalPlaces.Place near = LocalPlaces.nearest(pt.getLatitude(), pt.getLongitude());
        if (near != null) {
            a.province = near.province; a.city = near.city; a.district = near.adName;
            a.adCode = near.adCode; a.cityCode = near.cityCode;
            a.formatAddress = near.province + (near.city.equals(near.province) ? "" : near.city) + near.adName + near.snippet;
            for (LocalPlaces.Place p : LocalPlaces.all()) {
                int d = LocalPlaces.distance(pt.getLatitude(), pt.getLongitude(), p.lat, p.lng);
                if (d <= query.getRadius()) {
                    PoiItem item = LocalPlaces.toPoiItem(p);
                    item.setDistance(d);
                    a.pois.add(item);
                }
            }
        }
        return a;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The lookup runs on the main thread inside the posted task, whereas AMap makes its
        // network request on a worker thread and only delivers the answer on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                RegeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = new RegeocodeResult(query, getFromLocation(query));
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                if (mListener != null) mListener.onRegeocodeSearched(result, code);
            }
        });
    }
}
