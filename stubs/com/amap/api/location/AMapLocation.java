// Stand-in for the AMap location SDK's fix: a platform Location; the address parts that AMap's
// own service adds are unknown here (null).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
