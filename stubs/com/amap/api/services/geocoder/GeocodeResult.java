// Stand-in for the AMap search SDK's geocoding answer (no caller reads it).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
