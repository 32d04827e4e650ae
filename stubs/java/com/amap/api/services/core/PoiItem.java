// Stand-in for the AMap search SDK (com.amap.api.services), which can't be used here: one place
// of a search result; distance is metres from the search centre, -1 when the search had no bound.
package com.amap.api.services.core;

public class PoiItem {
    private String poiId, title, snippet, provinceName, cityName, adName, adCode, cityCode, typeDes;
    private LatLonPoint latLonPoint;
    private int distance = -1;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.poiId = id; this.latLonPoint = point; this.title = title; this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String v) { provinceName = v; }
    public String getCityName() { return cityName; }
    public void setCityName(String v) { cityName = v; }
    public String getAdName() { return adName; }
    public void setAdName(String v) { adName = v; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String v) { adCode = v; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String v) { cityCode = v; }
    public String getTypeDes() { return typeDes; }
    public void setTypeDes(String v) { typeDes = v; }
    public int getDistance() { return distance; }
    public void setDistance(int v) { distance = v; }

    @Override public String toString() { return title; }
}
