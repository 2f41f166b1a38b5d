/*
 * Reflects location updates on the publish screen. A status change sets the geo text and switches
 * the flag icon between its active and inactive drawables. A location change stores the text on
 * the activity's draft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.GeoLocator;

/**
 * 位置信息变化时
 * 
 */
class LocationCallback implements GeoLocator.LocationListener {

	private final PublishActivity publishActivity;

	LocationCallback(PublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}

	@Override
	public void onStatusChanged(String geoInfo, boolean status) {
		publishActivity.geoText.setText(geoInfo);
		// A true status shows geoflag_active; false restores the plain geoflag.
		if (status) {
		    publishActivity.geoFlag.setImageResource(R.drawable.geoflag_active);
		} else {
		    publishActivity.geoFlag.setImageResource(R.drawable.geoflag);
		}
	}
	
	@Override
	public void onLocationChanged(String locText) {
		// The draft's location is what PublishLocationClickListener reads to decide between locating and
		// clearing.
		publishActivity.draft.setLoc(locText);
	}
}
