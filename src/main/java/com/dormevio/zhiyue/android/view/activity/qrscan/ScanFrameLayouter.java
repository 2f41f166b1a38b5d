/*
 * Sets the mask view sizes once from screen metrics when constructed and keeps no state.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.SystemManagers;

public class ScanFrameLayouter {

	// Sizes the borders around the scan window: 100px on the sides, a square in the middle
	public ScanFrameLayouter(View body) {
		View cameraTop = body.findViewById(R.id.cameraTop);
		View cameraLeft = body.findViewById(R.id.cameraLeft);
		View cameraRight = body.findViewById(R.id.cameraRight);
		View cameraBottom = body.findViewById(R.id.cameraBottom);

		SystemManagers dm = ((ZhiyueApplication) body.getContext().getApplicationContext()).getSystemManagers();

		int height = dm.getScreenHeight();
		int bannerHeight = dm.getDimensionPixelSize(R.dimen.banner_height);
		// The height available to the mask leaves out the banner.
		height -= bannerHeight;

		// The opening's width is the screen width minus the two 100px side masks; for example,
		// 1080 wide gives 880.
		int width = dm.getDisplayMetrics().widthPixels - 200;
		// Top and bottom split the leftover height evenly; for example, 1920 minus a 150 banner is
		// 1770, so each gets (1770-880)/2 = 445.
		int offsetHeight = (height - width) / 2;
		cameraTop.getLayoutParams().height = offsetHeight;
		cameraBottom.getLayoutParams().height = offsetHeight;

		cameraLeft.getLayoutParams().width = 100;
		cameraRight.getLayoutParams().width = 100;

		// The side masks take the remaining height, 1770-890 = 880, which equals the opening width
		// whenever the leftover splits evenly.
		height -= cameraTop.getLayoutParams().height + cameraBottom.getLayoutParams().height;

		cameraLeft.getLayoutParams().height = height;
		cameraRight.getLayoutParams().height = height;
	}

}
