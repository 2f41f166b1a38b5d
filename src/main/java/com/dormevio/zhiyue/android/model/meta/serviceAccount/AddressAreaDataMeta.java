/*
 * Groups two lists side by side, one of ZoneMeta entries and one of AreaMeta entries. The getters
 * return the stored list references, so a caller's changes to a returned list also change this
 * object.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.ArrayList;

public class AddressAreaDataMeta {
    ArrayList<ZoneMeta> zones;
    ArrayList<AreaMeta> areas;

    public ArrayList<ZoneMeta> getZones() {
        return zones;
    }

    public void setZones(ArrayList<ZoneMeta> zones) {
        this.zones = zones;
    }

    public ArrayList<AreaMeta> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<AreaMeta> areas) {
        this.areas = areas;
    }
}
