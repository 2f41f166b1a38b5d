/*
 * Describes a clip by id, name and image string, plus two long time values. FeedAdMeta holds one
 * as its clip field. The accessors are plain field reads and writes with no checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClipInfo implements Serializable {

    String clipId;
    String name;
    String image;
    /**
     * Both ctime and updateTime stay 0 until set. No unit, and no ordering between the two, is
     * enforced here.
     */
    long ctime;
    long updateTime;

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
