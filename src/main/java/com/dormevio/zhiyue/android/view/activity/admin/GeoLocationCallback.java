/*
 * Mirrors location updates into TougaoActivity. A status change sets the address text and switches
 * the flag icon between its active and inactive drawables. A city change is stored as the draft's
 * loc.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.GeoLocator;

class GeoLocationCallback implements GeoLocator.LocationListener {

	final TougaoActivity activity;

	GeoLocationCallback(TougaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStatusChanged(String address, boolean active) {
		activity.geoText.setText(address);
		if (active) {
			activity.geoFlag.setImageResource(R.drawable.geoflag_active);
		} else {
			activity.geoFlag.setImageResource(R.drawable.geoflag);
		}
	}

	@Override
	public void onLocationChanged(String city) {
		// activity.draft must be non-null whenever a city arrives.
		activity.draft.setLoc(city);
	}

}
