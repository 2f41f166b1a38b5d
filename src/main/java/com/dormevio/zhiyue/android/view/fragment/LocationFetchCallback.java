/*
 * Receives the outcome of a fresh position request started by FragmentGuideLocation.load(true);
 * each callback does nothing once the fragment is detached or its activity is finishing.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.region.CustomerLocationController;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * GPS location callback to reload GPS location when user click retry button.
 *
 */
class LocationFetchCallback implements CustomerLocationController.LocationCallback {
	final FragmentGuideLocation location;
	/**
	 * Shared with FragmentGuideLocation.load; the delayed tasks here are posted on it.
	 */
	final Handler handler;

	LocationFetchCallback(FragmentGuideLocation location, Handler handler) {
		this.location = location;
		this.handler = handler;
	}

	@Override
	public void onLocationReady(AMapLocation aLocation) {
		Activity act = location.getActivity();
		if (null != act && !act.isFinishing() && location.isAdded()) {
			location.view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
			if (StringUtils.isNotBlank(Double.toString(aLocation.getLatitude()))
					&& StringUtils.isNotBlank(Double.toString(aLocation.getLongitude())) ){
				// Coordinates are stored longitude first; for example, longitude 116.4 and
				// latitude 39.9 give 116.4,39.9.
				location.lbs = Double.toString(aLocation.getLongitude())+","+Double.toString(aLocation.getLatitude());
				location.loadRegions(location.lbs);
			}else{
				location.loadRegions(location.lbs);
			}

		}
	}

	@Override
	public void onLocationUnavailable() {
		Activity act = location.getActivity();
		if (null != act && !act.isFinishing() && location.isAdded()) {
			Dialog loadingDialog = CommonDialogs.showLoadingDialog(location.getActivity(), location.getActivity()
					.getLayoutInflater(), R.string.region_failed);
			loadingDialog.show();
			// After 2000 ms the dialog closes and the retry layout appears.
			handler.postDelayed(new LocationFailureDismissTask(this, loadingDialog), 2000);
		}
	}

	@Override
	public void onLocating() {
		Activity act = location.getActivity();
		if (null != act && !act.isFinishing() && location.isAdded()) {
			location.setLoadingVisible(View.VISIBLE);
			location.view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
			// After 5000 ms LocationReloadTask loads regions with the lbs value held at that
			// moment.
			handler.postDelayed(new LocationReloadTask(this), 5000);
		}
	}
}
