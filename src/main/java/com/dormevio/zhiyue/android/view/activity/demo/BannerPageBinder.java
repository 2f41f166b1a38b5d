/*
 * Binds each page of a BGABanner by giving its ImageView a click listener that remembers the page
 * position and the owning DemoActivity.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

class BannerPageBinder implements BGABanner.a_2<ImageView, String> {
    final DemoActivity activity;

    BannerPageBinder(DemoActivity activity) {
        this.activity = activity;
    }

    public void a(BGABanner banner, ImageView itemView, String model, int position) {
        itemView.setOnClickListener(new PositionToastClickListener(this, position));
    }
}
