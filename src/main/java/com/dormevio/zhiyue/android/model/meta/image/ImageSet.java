/*
 * The string overloads build an ImageMeta on the fly, so a lookup by strings and a lookup by a
 * prebuilt key reach the same entry.
 */
package com.dormevio.zhiyue.android.model.meta.image;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Bitmap cache keyed by {@link ImageMeta}.
 */
public class ImageSet {

    /**
     * ConcurrentHashMap rejects null keys and values, so storing a null bitmap throws
     * NullPointerException.
     */
    ConcurrentHashMap<ImageMeta, Bitmap> data = new ConcurrentHashMap<>();

    public void put(ImageMeta key, Bitmap value) {
        data.put(key, value);
    }

    public void put(String id, String imgSize, Bitmap value) {
        // A null size becomes "0" here, as in ImageMeta, so null and "0" address one entry.
        String s = (null == imgSize ? "0" : imgSize);
        data.put(new ImageMeta(id, s), value);
    }

    public Bitmap get(ImageMeta imageMeta) {
        return data.get(imageMeta);
    }

    public Bitmap get(String id, String imgSize) {
        String s = (null == imgSize ? "0" : imgSize);
        return data.get(new ImageMeta(id, s));
    }

}
