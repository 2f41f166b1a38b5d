/*
 * Serializable record of three strings, a theme id, an app id and a category theme label, each
 * with a getter and setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ThemeAppClass implements Serializable {
    /**
     * Accessor and field names keep the underscored keys of the sample JSON below, and the ids
     * stay strings as they appear there.
     */
    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getCategory_theme() {
        return category_theme;
    }

    public void setCategory_theme(String category_theme) {
        this.category_theme = category_theme;
    }

    // {"code":200,"data":{"theme_id":"8", "app_id":"20",
    // "category_theme":"越橘红(越橘红)"}}

    public String theme_id;
    public String app_id;
    public String category_theme;


}
