package com.dormevio.zhiyue.android.view.activity.order.street;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Handles the scenario where the location service is unavailable.
 * Marks the locate as failed and updates the UI.
 */
class LocateUnusableTask implements Runnable {
	final OrderStreetFragment host;

	LocateUnusableTask(OrderStreetFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void run() {
		// A fix that came in before this task ran stays shown.
		if (StringUtils.isNotBlank(host.lbs))
			return;
		// Sets the same failed flag as the listener's failure path, so later checks treat an
		// unusable service like a failed locate.
		host.locating = true;
		((TextView) host.findViewById(R.id.text_locate_status))
				.setText(R.string.product_clip_location_unusable);
		host.showLocateTip(host.locateTip);
	}
}
