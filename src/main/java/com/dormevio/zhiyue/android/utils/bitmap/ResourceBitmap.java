/*
 * Decodes a bitmap resource with fixed decode options on first request and caches it for later
 * calls.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceBitmap {
    int resId;
    BitmapFactory.Options options;
    Bitmap bitmap;

    public ResourceBitmap(int resId, BitmapFactory.Options options) {
        this.resId = resId;
        this.options = options;
    }

    /**
     * Synchronized so that two concurrent first calls decode only once; a null result is decoded
     * again on the next call.
     */
    public synchronized Bitmap getBitmap(Resources resources) {
        if (bitmap == null) {
            bitmap = BitmapDecoder.decodeResource(resources, resId, options);
        }
        return bitmap;
    }
}
