/*
 * Holds a single SelectAppItemMeta under recommendApp, which is read and replaced only through its
 * getter and setter.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

public class SelectAppInfoItemMeta {
    SelectAppItemMeta recommendApp;

    public SelectAppItemMeta getRecommendApp() {
        return recommendApp;
    }

    public void setRecommendApp(SelectAppItemMeta recommend_app) {
        this.recommendApp = recommend_app;
    }
}
