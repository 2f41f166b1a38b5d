/*
 * Receives the splash-ad query result and, when it loaded, makes the splash image clickable with a
 * SplashAdClickListener bound to the parsed link. handle only casts the raw result to LinkBvo and
 * forwards it to onLoaded.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SplashAdLoadHandler implements AsyncQueryTask.QueryCallback {
	final SplashAdActivity activity;

	SplashAdLoadHandler(SplashAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception exception, Object result, int resultCode) {
		onLoaded(exception, (LinkBvo) result, resultCode);
	}

	public void onLoaded(Exception exception, LinkBvo data, int resultCode) {
		// An exception or a null link leaves the image without this listener, so a tap does
		// nothing from here.
		if (exception == null && data != null) {
			activity.findViewById(R.id.splash_ad_img).setOnClickListener(new SplashAdClickListener(this, data));
		}
	}
}
