// Stand-in for the AMap search SDK (com.amap.api.services), which can't be used here (AMap's servers
// and key). POI search runs over the stand-in's small place list (LocalPlaces): keyword (title,
// snippet, area or type), category list ("a|b|c", prefix of the place type), city (code, adcode or
// name) and circular bound (real distances, nearest first) filter it; pages count from 1 (0 = first).
// Answers reach the listener on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query; this.category = ctgr == null ? "" : ctgr; this.city = city == null ? "" : city;
        }

        public String getQueryString() { return query; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int size) { pageSize = size <= 0 ? 20 : size; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int num) { pageNum = num; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) { this.center = center; this.range = radiusInMeters; }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return range; }
    }

    private Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) throws AMapException {
        ServiceSettings.checkPrivacy();
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { mListener = listener; }
    public Query getQuery() { return mQuery; }
    public void setQuery(Query query) { mQuery = query; }
    public SearchBound getBound() { return mBound; }
    public void setBound(SearchBound bound) { mBound = bound; }

    public PoiResult searchPOI() throws AMapException {
        if (mQuery == null) throw new AMapException("invalid query", 1901);
        final Query q = mQuery;
        ArrayList<PoiItem> hits = new ArrayList<>();
        for (LocalPlaces.Place p : LocalPlaces.all()) {
            // Any non-empty city always drops places outside it, whereas AMap only prefers that
            // city unless the query turns on city limiting.
            if (!TextUtils.isEmpty(q.city) && !q.city.equals(p.cityCode) && !q.city.equals(p.adCode) && !p.city.startsWith(q.city)) continue;
            if (!TextUtils.isEmpty(q.query) && !(p.title.contains(q.query) || p.snippet.contains(q.query)
                    || p.adName.contains(q.query) || p.type.contains(q.query))) continue;
            if (!TextUtils.isEmpty(q.category) && !matchesCategory(p.type, q.category)) continue;
            PoiItem item = LocalPlaces.toPoiItem(p);
            if (mBound != null && mBound.center != null) {
                int d = LocalPlaces.distance(mBound.center.getLatitude(), mBound.center.getLongitude(), p.lat, p.lng);
                if (d > mBound.range) continue;
                item.setDistance(d);
            }
            hits.add(item);
        }
        if (mBound != null) {
            Collections.sort(hits, new Comparator<PoiItem>() {
                @Override public int compare(PoiItem a, PoiItem b) { return Integer.compare(a.getDistance(), b.getDistance()); }
            });
        }
        int page = Math.max(1, q.pageNum), from = (page - 1) * q.pageSize;
        ArrayList<PoiItem> pageItems = new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(from + q.pageSize, hits.size())));
        return new PoiResult(q, mBound, pageItems, (hits.size() + q.pageSize - 1) / q.pageSize);
    }

    private static boolean matchesCategory(String type, String category) {
        for (String c : category.split("\\|")) {
            if (!c.trim().isEmpty() && (type.startsWith(c.trim()) || type.contains(";" + c.trim()))) return true;
        }
        return false;
    }

    public void searchPOIAsyn() {
        // The whole search runs on the main thread inside the posted task, whereas AMap queries
        // its servers on a worker thread and only calls the listener on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                PoiResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = searchPOI();
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                if (mListener != null) mListener.onPoiSearched(result, code);
            }
        });
    }
}
