/*
 * Serializable pair of strings, image and mp4, with plain accessors; each is stored as given and
 * may be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VideoBvo implements Serializable {

    String image;
    String mp4;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }
}
