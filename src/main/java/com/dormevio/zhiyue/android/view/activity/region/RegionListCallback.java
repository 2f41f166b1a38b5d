/*
 * Connects region loading to the region screen. Loaded regions go into the activity's adapter, and
 * a failure is shown as a message.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

class RegionListCallback implements RegionListController.RegionListListener {

	final PortalRegionListActivity activity;
	
	RegionListCallback(PortalRegionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRegionsLoaded(PortalRegions items, boolean fromCache) {
		// true is passed whether or not the data came from cache; fromCache is not read.
		activity.regionAdapter.updateRegions(items.getItems(),true);
	}

	@Override
	public void onLoadFailed(String msg) {
		// The shown text is the localized action-failed string, a colon, then the controller's
		// message.
		activity.showMessage(activity.getString(R.string.action_fail) + ":" + msg);
	}

}
