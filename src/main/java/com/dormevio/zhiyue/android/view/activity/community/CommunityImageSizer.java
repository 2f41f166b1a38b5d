/*
 * Computes pixel sizes for community post images from the display width minus frame and padding
 * dimensions, capped by fixed maximum dimensions. The context passed in must be an Activity whose
 * application is a ZhiyueApplication, because the width comes from that application's display
 * metrics.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.SystemManagers;

public class CommunityImageSizer {

	/**
	 * Fits three images and two gaps across the row. For example, with a content width of 600,
	 * side paddings of 20 each and a gap of 10: (560 - 20) / 3 = 180, then the smaller of 180 and
	 * the maximum size is returned.
	 */
	public static int getMultiImageSize(Context context) {

		int maxMultiSize = SystemManagers.getDimensionPixelSize(context,
				R.dimen.community_muti_image_size);
		int totalMultiSize = getContentWidth(context)
				- SystemManagers.getDimensionPixelSize(context,
						R.dimen.community_muti_image_padding_left)
				- SystemManagers.getDimensionPixelSize(context,
						R.dimen.community_muti_image_padding_right);
		int intervalWidth = SystemManagers.getDimensionPixelSize(context,
				R.dimen.community_muti_image_horizontal_space) * 2;
		int adjSize = (totalMultiSize - intervalWidth) / 3;
		return Math.min(adjSize, maxMultiSize);
	}

	/**
	 * A single image takes the content width minus the image-frame margins, but never more than
	 * the maximum single size.
	 */
	public static int getSingleImageSize(Context context) {

		int maxSingleSize = SystemManagers.getDimensionPixelSize(context,
				R.dimen.community_single_image_size);
		int totalMultiSize = getContentWidth(context)
				- SystemManagers.getDimensionPixelSize(context, R.dimen.img_frame_left)
				- SystemManagers.getDimensionPixelSize(context, R.dimen.img_frame_right);

		return Math.min(totalMultiSize, maxSingleSize);
	}

	/**
	 * Screen width minus the left and right frames, minus post_item_padding once for each side.
	 */
	private static int getContentWidth(Context context) {
		int frameLeft = SystemManagers
				.getDimensionPixelSize(context, R.dimen.image_frame_left);
		int frameRight = SystemManagers
				.getDimensionPixelSize(context, R.dimen.image_frame_right);
		int padding = SystemManagers.getDimensionPixelSize(context,
				R.dimen.post_item_padding);// 为什么是两边各减padding
		return ((ZhiyueApplication) ((Activity) context).getApplication()).getDisplayMetrics().widthPixels - frameLeft
				- frameRight - padding - padding;
	}
}
