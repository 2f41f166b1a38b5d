/*
 * Single-tap listener for a zoomable page. It reaches the owning pager through the adapter and
 * reports the page position to onImageClick, the same event a click on the page layout sends.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;

class ZoomTapListener implements ImageViewTouch.SingleTapListener {

	final ImagePager.ImagePagerAdapter adapter;
	final int position;

	ZoomTapListener(ImagePager.ImagePagerAdapter adapter,
			int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSingleTap() {
		adapter.getPager().listener.onImageClick(position);
	}

}
