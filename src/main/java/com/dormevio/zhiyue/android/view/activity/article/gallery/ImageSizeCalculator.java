/*
 * Works out the pixel width of a gallery cell so that three columns fit across the screen. getSize
 * compares the display width with the image threshold from the system managers to pick a formula,
 * then adds an extra amount k. forContext always uses a k of zero.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * 图片尺寸计算器
 * 
 */
public class ImageSizeCalculator {

	/**
	 * 获取尺寸
	 * 
	 * @param context
	 *            上下文
	 * @return 尺寸
	 */
	public static com.dormevio.zhiyue.android.view.navigation.impl.layout.CellSize forContext(
			Context context) {
		return new ImageSizeCalculator(context).getSize(0);
	}

	private final Resources resources;
	private final ZhiyueApplication zhiyueApplication;

	private ImageSizeCalculator(Context context) {
		resources = context.getResources();
		zhiyueApplication = (ZhiyueApplication) context.getApplicationContext();
	}

	/**
	 * 获取尺寸
	 * 
	 * @param k
	 *            扩展
	 * @return 尺寸
	 */
	public com.dormevio.zhiyue.android.view.navigation.impl.layout.CellSize getSize(int k) {
		int imageThreshold = zhiyueApplication.getSystemManagers()
				.getImageThreshold();

		int width = zhiyueApplication.getDisplayMetrics().widthPixels;
		// Both branches subtract four times the photo_gallery_x dimension and divide by three. For
		// example, a 1080-pixel screen with a 10-pixel margin gives (1080 - 40) / 3 = 346 after
		// truncation.
		if (width > imageThreshold)
			width = widthForThreeColumns(width);
		else {
			width = sizeWithMargins(width, imageThreshold);
		}

		// k is added after the division, so it widens the cell by its full amount, or narrows it
		// if negative, rather than being shared between columns.
		width += k;

		return new com.dormevio.zhiyue.android.view.navigation.impl.layout.CellSize(width);
	}

	private int widthForThreeColumns(int width) {
		int rowWidth = width
				- 2 * resources.getDimensionPixelSize(R.dimen.photo_gallery_x) - 2
				* resources.getDimensionPixelSize(R.dimen.photo_gallery_x);

		return (int) (rowWidth / 3.F);
	}

	private int sizeWithMargins(int width, int imageThreshold) {
		int leftMargin = resources.getDimensionPixelSize(R.dimen.photo_gallery_x), rightMargin = leftMargin;

		int xSpacing = leftMargin;
		int ySpacing = resources.getDimensionPixelSize(R.dimen.photo_gallery_y);

		return columnWidth(width, leftMargin, rightMargin, xSpacing);
	}

	private static int columnWidth(int width, int leftMargin, int rightMargin,
			int xSpacing) {
		int u = (width - leftMargin - rightMargin - xSpacing * 2) / 3;
		return u;
	}
}
