/*
 * Receives region list results for FragmentGuideLocation and applies them only while the fragment
 * is attached and its activity is not finishing.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionListController;

/**
 * Callback to handle region loading of location step in guide.
 * 
 */
class LocationRegionCallback implements RegionListController.RegionListListener {
	final FragmentGuideLocation location;

	LocationRegionCallback(FragmentGuideLocation location) {
		this.location = location;
	}

	@Override
	public void onRegionsLoaded(PortalRegions regions, boolean isAll) {

		Activity act = location.getActivity();
		if (null != act && !act.isFinishing() && location.isAdded()) {
			location.setLoadingVisible(View.GONE);
			// Hides the progress bar and hands the loaded items to the adapter, which backs
			// getSelectedRegion.
			location.regionAdapter.setRegions(regions.getItems(), true);
		}
	}

	@Override
	public void onLoadFailed(String message) {
		Activity act = location.getActivity();
		if (null != act && !act.isFinishing() && location.isAdded()) {
			// The toast shows the action_fail string, a colon, then the reported message.
			ToastUtils.show(location.getActivity(), location.getString(R.string.action_fail) + ":" + message);
		}
	}
}
