/*
 * Getter-only holder for the hash and key strings of an upload result.
 */
package com.dormevio.zhiyue.android.model.meta.image;

public class QiniuUploadResult {

    String hash;
    String key;

    public String getHash() {
        return hash;
    }


    public String getKey() {
        return key;
    }
}
