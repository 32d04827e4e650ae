// Stand-in for the AMap search SDK (com.amap.api.services), which can't be used here: a forward-geocode
// answer (the stand-in does no forward geocoding; the type exists for the listener).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
