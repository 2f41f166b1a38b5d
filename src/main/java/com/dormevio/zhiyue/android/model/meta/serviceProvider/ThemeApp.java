/*
 * Serializable holder for a status code and one ThemeAppClass payload, in the JSON shape shown
 * beside the fields.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ThemeApp implements Serializable {

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ThemeAppClass getData() {
        return data;
    }

    public void setData(ThemeAppClass data) {
        this.data = data;
    }

    // {"code":200,"data":{"theme_id":"8", "app_id":"20",
    // "category_theme":"越橘红(越橘红)"}}
    public int code;
    /**
     * Unlike code, this field is package-private, so outside callers reach it only through getData
     * and setData.
     */
    ThemeAppClass data;


}
