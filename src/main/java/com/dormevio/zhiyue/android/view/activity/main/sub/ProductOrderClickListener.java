/*
 * Handles tab clicks for ProductOrderTabBar; a click on the already selected tag does nothing.
 * Switching to tab "3" starts a location request and posts a 3-second timeout, and the listener is
 * notified later by LocationCallback or LocationTimeoutTask. Switching to any other tab stops
 * location updates and notifies the listener at once.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

// 地理位置定位
class ProductOrderClickListener implements View.OnClickListener {
	final ProductOrderTabBar owner;

	boolean selected;

	ProductOrderClickListener(ProductOrderTabBar owner) {
		this.owner = owner;

		this.selected = false;
	}

	@Override
	public void onClick(View view) {
		String tag = (String) view.getTag();
		if (!StringUtils.equals(tag, this.owner.selectedTag)) {
			this.owner.selectTab(tag);
			this.selected = false;
			// For tab "3", selected stays false until a location result or the timeout sets it.
			// The Handler is bound to the thread running onClick, which for a view click is the UI
			// thread.
			if (StringUtils.equals(tag, "3")) {
				final Handler handler = new Handler();
				Runnable task = new LocationTimeoutTask(this);
				handler.postDelayed(task, 3000L);

				this.owner.locationController.requestLocation(new LocationCallback(this, handler, task));
			} else {
				this.owner.locationController.stopUpdates();

				this.selected = true;
				if (owner.listener != null)
					owner.listener.onSelected();
			}
		}
	}
}
