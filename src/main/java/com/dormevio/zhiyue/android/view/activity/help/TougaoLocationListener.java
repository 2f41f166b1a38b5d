/*
 * Takes the first location fix for a post and stops further updates. It records the coordinates on
 * the activity as a "lat,lng" string, then starts an asynchronous reverse-geocode whose result
 * RegeocodeListener writes back as the activity's address. Provider status callbacks are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class TougaoLocationListener implements LocationHelper.Listener {
	final HelpTougaoActivity activity;
	final LocationHelper locator;

	TougaoLocationListener(HelpTougaoActivity activity, LocationHelper locator) {
		this.activity = activity;
		this.locator = locator;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Stopping first means later fixes cannot trigger more lookups.
		locator.stopLocation();
		// For example, latitude 31.2 and longitude 121.5 give "31.2,121.5", which TougaoPostTask
		// sends as latLng.
		activity.latLng = location.getLatitude() + "," + location.getLongitude();
		GeocodeSearch mGeocoderSearch =  new GeocodeSearch(activity);
		mGeocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));
		// The query is for the same point as the fix; until its callback arrives, address keeps
		// its earlier value.
		mGeocoderSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(),
				location.getLongitude()), 100, "autonavi"));
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
}
