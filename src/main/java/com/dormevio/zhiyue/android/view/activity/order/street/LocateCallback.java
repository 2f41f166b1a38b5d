/*
 * Receives location-service events for the street screen and writes them back into the host
 * fragment: the coordinate string in lbs, the locating flag and the status text, then asks the
 * fragment to show its locate tip.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.main.sub.AMapLocationHelper;

/**
 * Location callbacks that update the locate status of the street screen.
 */
class LocateCallback implements AMapLocationHelper.LocationListener {
	final OrderStreetFragment host;

	LocateCallback(OrderStreetFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void onLocationDisabled() {
		// Clearing lbs makes LocateUnusableTask's isNotBlank check treat the position as unknown.
		host.lbs = "";
		host.locating = true;
		((TextView) host.findViewById(R.id.text_locate_status))
				.setText(R.string.product_clip_location_unusable);
		host.showLocateTip(host.locateTip);
	}

	@Override
	public void onLocationReceived(AMapLocation location) {
		// Builds lbs as longitude then latitude, e.g. 116.3 and 39.9 give "116.3,39.9".
		host.lbs = Double.toString(location.getLongitude()) + ","
				+ Double.toString(location.getLatitude());
		host.locating = false;
		((TextView) host.findViewById(R.id.text_locate_status))
				.setText(location.getDistrict());
		host.locator.setLocateEnabled(true);
		host.showLocateTip(host.locateTip);
	}

	/**
	 * Only the status text changes; lbs and locating keep their values.
	 */
	@Override
	public void onLocationPending() {
		((TextView) host.findViewById(R.id.text_locate_status))
				.setText(R.string.product_clip_locating);
	}
}
