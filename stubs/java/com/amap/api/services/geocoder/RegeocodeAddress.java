// Stand-in for the AMap search SDK (com.amap.api.services), which can't be used here: the address
// found for a point (empty strings where the stand-in's place list has nothing near).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    String formatAddress = "", province = "", city = "", district = "", adCode = "", cityCode = "";
    List<PoiItem> pois = new ArrayList<>();

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
    public String getCityCode() { return cityCode; }
    public List<PoiItem> getPois() { return pois; }
}
