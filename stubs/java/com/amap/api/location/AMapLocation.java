// Stand-in for the AMap location SDK (com.amap.api.location), which can't be used here (native code
// and AMap's servers): a position fix with its city fields.
package com.amap.api.location;

import android.location.Location;

/**
 * Keeps only these six place fields, unlike AMap's class, which also reports street, POI name and
 * country.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS, locationType = LOCATION_TYPE_GPS;
    private String errorInfo = "success", province = "", city = "", district = "", adCode = "", cityCode = "", address = "";

    public AMapLocation(String provider) { super(provider); }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int v) { errorCode = v; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String v) { errorInfo = v; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int v) { locationType = v; }
    public String getProvince() { return province; }
    public void setProvince(String v) { province = v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v; }
    public String getDistrict() { return district; }
    public void setDistrict(String v) { district = v; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String v) { adCode = v; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String v) { cityCode = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
}
