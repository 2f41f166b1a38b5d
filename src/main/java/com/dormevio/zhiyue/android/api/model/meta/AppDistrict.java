/*
 * A serializable wrapper around one AreaDesc kept in data, with a getter and a setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppDistrict implements Serializable {

    AreaDesc data;

    public AreaDesc getData() {
        return data;
    }

    public void setData(AreaDesc data) {
        this.data = data;
    }
}
