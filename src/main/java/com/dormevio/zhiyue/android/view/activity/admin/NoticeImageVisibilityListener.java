/*
 * Toggles the add-image notice against the image grid. When the grid reports it is shown the
 * notice is hidden, and when the grid hides the notice becomes visible again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;

class NoticeImageVisibilityListener implements ImageGridHelper.VisibilityListener{
	final TougaoActivity activity;

	NoticeImageVisibilityListener(TougaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onShow() {
		activity.findViewById(R.id.notice_add_img).setVisibility(View.GONE);
	}

	@Override
	public void onHide() {
		activity.findViewById(R.id.notice_add_img).setVisibility(View.VISIBLE);
	}

}
