/*
 * Read-only holder for upload credentials: a token, target name, bucket and expiry in seconds for
 * images, plus a parallel set for video. There are no setters; values are exposed only through
 * getters.
 */
package com.dormevio.zhiyue.android.model.meta.image;

public class QiniuMeta {

    String token;
    String targetName;
    String bucket;
    /**
     * Stored as a long, so it reads 0 until populated.
     */
    long expireSeconds;

    String videoToken;
    String videoTargetName;
    /**
     * The getter below uses this same spelling.
     */
    String ViedoBucket;
    long videoExpireSeconds;

    public String getToken() {
        return token;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getBucket() {
        return bucket;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public String getVideoTargetName() {
        return videoTargetName;
    }

    public String getViedoBucket() {
        return ViedoBucket;
    }

    public long getVideoExpireSeconds() {
        return videoExpireSeconds;
    }
}
