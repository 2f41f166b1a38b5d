/*
 * Updates the image hint text whenever the attachment view reports a new image count.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;

/**
 * 图片数量变化时更新提示文字的监听函数
 */
class ImageCountTextListener implements ImageAttachmentView.ImageCountChangeListener {
	final CouponDetailEditActivity activity;

	ImageCountTextListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageCountChanged(int count, int max) {
		// The format string receives max first and count second, so its placeholders must follow
		// that order; for example, max 9 and count 3.
		activity.imageHint
				.setText(String.format(activity.getString(R.string.image_count_hint), max, count));
	}
}
