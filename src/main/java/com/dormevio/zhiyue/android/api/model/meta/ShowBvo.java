/*
 * Serializable item with an itemId, an imageId, a title, a desc, an md5 string and a nested
 * ImageInfo, each with a plain getter and setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ShowBvo implements Serializable {

    String itemId;
    /**
     * imageId and imageInfo are separate fields, so either may be set without the other; nothing
     * here derives one from the other.
     */
    String imageId;
    String title;
    ImageInfo imageInfo;
    String desc;
    /**
     * Stored as given; this class neither computes nor checks it against anything.
     */
    String md5;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
