/*
 * Adapts the AMap location listener interface to AMapLocationHelper. Only the AMapLocation
 * overload of onLocationChanged does work: it hands the fix to the helper and then forwards the
 * helper's lastLocation to the helper's listener. The plain Location overload and the provider and
 * status callbacks only write a debug log.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dormevio.zhiyue.android.utils.Logger;

class LocationListenerAdapter implements AMapLocationListener {
	final AMapLocationHelper owner;

	LocationListenerAdapter(AMapLocationHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		Logger.d("CustomerLocationController", "onLocationChanged-AMap");

		this.owner.updateLastLocation(location);
		// The listener gets whatever updateLastLocation left in lastLocation, not the raw
		// argument, and nothing is sent when there is no listener or lastLocation is null.
		if ((this.owner.listener != null) && (this.owner.lastLocation != null))
			this.owner.listener.onLocationReceived(this.owner.lastLocation);
	}

	@Override
	public void onLocationChanged(Location location) {
		Logger.d("CustomerLocationController", "onLocationChanged");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Logger.d("CustomerLocationController", "onStatusChanged");
	}

	@Override
	public void onProviderEnabled(String provider) {
		Logger.d("CustomerLocationController", "onProviderEnabled");
	}

	@Override
	public void onProviderDisabled(String provider) {
		Logger.d("CustomerLocationController", "onProviderDisabled");
	}
}
