/*
 * Runnable for CheckStartCallback that clears the banner's waiting-hidden flag and then hides the
 * start banner layout.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class StartBannerHideTask implements Runnable {

	final CheckStartCallback host;

	StartBannerHideTask(CheckStartCallback host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.activity.bannerView.setWaitingHidden(false);
		host.activity.findViewById(R.id.lay_start_banner).setVisibility(View.GONE);
	}

}
