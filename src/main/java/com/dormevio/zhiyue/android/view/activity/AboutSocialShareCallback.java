/*
 * When social share data arrives, gives the about screen's logo a SocialShareClickListener for
 * that data; a null result adds no listener and leaves the logo unchanged.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.order.ShareAppTask;

class AboutSocialShareCallback implements ShareAppTask.SocialShareListener {
	final AboutActivity aboutActivity;

	AboutSocialShareCallback(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onSocialShareLoaded(SocialShare socialShare) {
		if (socialShare != null)
			aboutActivity.logoView.setOnClickListener(new SocialShareClickListener(this, socialShare));
	}
}
