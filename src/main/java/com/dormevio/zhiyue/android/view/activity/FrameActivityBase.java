/*
 * Base activity layer: it clears application caches on low memory, lazily builds one error view
 * with a retry button, restarts from the splash screen, and lazily creates a title TextView.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

public class FrameActivityBase extends ZhiyueSlideActivity {

	private TextView titleView;
	private View errorView;

	protected Context getActivityContext() {
		return this;
	}

	@Override
	public void onLowMemory() {
		Logger.d("FrameActivityBase", "onLowMemory 0");
		super.onLowMemory();
		// Application caches are cleared after the platform handler runs.
		ZhiyueApplication.clearCache();
	}

	/**
	 * Inflated once with no parent, then the same instance is returned on every call, so the
	 * caller has to attach it.
	 */
	public View getErrorView() {
		if (this.errorView == null) {
			this.errorView = View.inflate(this, R.layout.data_load_error, null);
			this.errorView.findViewById(R.id.bt_dle_action).setOnClickListener(
					new RetryClickListener(this));
		}
		return this.errorView;
	}

	/**
	 * Empty by default; subclasses override it to reload.
	 */
	protected void onRetry() {
	}

	/**
	 * Starts the app again from its splash screen and leaves this one.
	 */
	protected void goToSplash() {
		startActivity(new Intent(this, SplashActivity.class));
		finish();
	}

	/**
	 * Created on first use outside any layout, and the same instance is returned afterwards.
	 */
	public TextView getTitleTextView() {
		if (this.titleView == null)
			this.titleView = new TextView(this);
		return this.titleView;
	}
}
