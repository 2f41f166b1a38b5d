/*
 * Holds two strings, imgDm and dmURL, with plain accessors. Both stay null until set, and nothing
 * here checks how they relate.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSetting {
    String imgDm;
    String dmURL;

    public String getDmURL() {
        return dmURL;
    }

    public void setDmURL(String dmURL) {
        this.dmURL = dmURL;
    }

    public String getImgDm() {
        return imgDm;
    }

    public void setImgDm(String imgDm) {
        this.imgDm = imgDm;
    }
}
