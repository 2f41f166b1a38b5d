/*
 * Reacts to taps in the product image pager by recording a goods action and opening the
 * full-screen image viewer at the tapped position.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.widget.ImagePager;

import java.util.List;

class ProductImagePreviewListener implements ImagePager.ImagePagerListener {

	final ProductDetailView host;
	/**
	 * A raw List handed as is to the image viewer; item indexes point into it.
	 */
	final List imageList;

	ProductImagePreviewListener(ProductDetailView host, List imageList) {
		this.host = host;
		this.imageList = imageList;
	}

	@Override
	public void onPageStateChanged(int state, int pos) {

	}

	@Override
	public void onContactClick() {

	}

	@Override
	public void onImageClick(int item) {
		ZhiyueApplication.instance.getDataStatistic().actionId = "16";
		StatisticsUtil.reportGoodsAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication.instance.getDataStatistic().entranceId, ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		// item is the start position, and the width comes from the application's display metrics
		// in pixels. The application must be a ZhiyueApplication or the cast throws.
		ImageViewerLauncher.openDraftImages(host.activity,
				imageList, item, null, null, null, false, ((ZhiyueApplication) host.activity
						.getApplication()).getSystemManagers()
						.getDisplayMetrics().widthPixels);
	}

}
