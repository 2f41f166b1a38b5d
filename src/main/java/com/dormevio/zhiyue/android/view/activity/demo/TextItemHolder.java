/*
 * Holder type for text-layout rows; the adapter's bind step checks for it before setting the name.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.view.View;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;

public class TextItemHolder extends n {
    public TextItemHolder(m adapter, View itemView) {
        super(adapter, itemView);
    }
}
