/*
 * Listener that RushTimer gives its image pager; each of its three callbacks ignores the event, so
 * page changes, image taps and contact taps do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.widget.ImagePager;

class ImageCallback implements ImagePager.ImagePagerListener {
    final RushTimer controller;

    ImageCallback(RushTimer controller) {
        this.controller = controller;
    }

    @Override
    public void onPageStateChanged(int position, int count) {

    }

    @Override
    public void onImageClick(int position) {

    }

    @Override
    public void onContactClick() {

    }
}
