/*
 * Stores one area's id, name, city and a boolean close flag in a serializable bean whose accessors
 * read and write the fields directly, with no checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AreaDesc implements Serializable {

    String areaId;
    String name;
    String city;
    /**
     * Reads false until setClose(true) is called. The accessor is named isClose, following the
     * bean convention for boolean properties.
     */
    boolean close;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
