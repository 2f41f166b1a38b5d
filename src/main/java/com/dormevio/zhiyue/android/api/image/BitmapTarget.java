package com.dormevio.zhiyue.android.api.image;

import android.graphics.Bitmap;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.g;

/**
 * Glide target whose callback ignores the loaded bitmap.
 */
public class BitmapTarget extends g<Bitmap> {

    @Override
    public void a(Bitmap bitmap, c_2 animation) {
        // the loaded bitmap is not used
    }
}
