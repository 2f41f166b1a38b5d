/*
 * Holder type for image-layout rows; the adapter's bind step checks for it to decide what to fill.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.view.View;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;

public class ImageItemHolder extends n {
    public ImageItemHolder(m adapter, View itemView) {
        super(adapter, itemView);
    }
}
