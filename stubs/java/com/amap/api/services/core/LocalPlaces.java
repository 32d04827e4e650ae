// Part of the stand-in for the AMap SDK (com.amap.api.*), which can't be used here (it needs AMap's
// native code, servers and an API key). It holds the small place list the stand-in searches
// (poi-data.json beside these classes, read as a class-path resource or from the file
// named by the system property "amap.poiData", or stubs/java/... under the working directory),
// the default device position and the distance computation.
package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LocalPlaces {
    /** Default device position: the centre of Beijing (Tiananmen). */
    public static final double DEFAULT_LAT = 39.908823, DEFAULT_LNG = 116.397470;
    /** Places further than this from every entry count as "no data here". */
    public static final int NEAR_LIMIT = 50000;

    public static class Place {
        public String id, title, snippet, type, province, city, adName, adCode, cityCode;
        public double lat, lng;
    }

    private static List<Place> sPlaces;

    private LocalPlaces() {}

    public static synchronized List<Place> all() {
        if (sPlaces == null) {
            sPlaces = new ArrayList<>();
            try (InputStream in = open()) {
                if (in != null) {
                    List<Place> list = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<List<Place>>() {}.getType());
                    if (list != null) sPlaces.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sPlaces;
    }

    private static InputStream open() throws Exception {
        String path = System.getProperty("amap.poiData");
        if (path != null && new File(path).isFile()) return new FileInputStream(path);
        InputStream in = LocalPlaces.class.getResourceAsStream("/com/amap/api/services/poi-data.json");
        if (in != null) return in;
        File f = new File(System.getProperty("user.dir"), "stubs/java/com/amap/api/services/poi-data.json");
        return f.isFile() ? new FileInputStream(f) : null;
    }

    public static double deviceLat() { return prop("amap.lat", DEFAULT_LAT); }

    public static double deviceLng() { return prop("amap.lng", DEFAULT_LNG); }

    private static double prop(String key, double def) {
        try {
            String v = System.getProperty(key);
            return v == null ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The place nearest to the point, or null when none is within NEAR_LIMIT metres. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        int bestDis = Integer.MAX_VALUE;
        for (Place p : all()) {
            int d = distance(lat, lng, p.lat, p.lng);
            if (d < bestDis) { best = p; bestDis = d; }
        }
        return bestDis <= NEAR_LIMIT ? best : null;
    }

    /** Great-circle distance in metres. */
    public static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    public static PoiItem toPoiItem(Place p) {
        PoiItem item = new PoiItem(p.id, new LatLonPoint(p.lat, p.lng), p.title, p.snippet);
        item.setProvinceName(p.province);
        item.setCityName(p.city);
        item.setAdName(p.adName);
        item.setAdCode(p.adCode);
        item.setCityCode(p.cityCode);
        item.setTypeDes(p.type);
        return item;
    }
}
