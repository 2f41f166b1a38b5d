/*
 * Receives the asynchronous reverse-geocode result that TougaoLocationListener starts, and stores
 * a readable place name on the shared HelpTougaoActivity. TougaoPostTask later sends that name
 * with the post. Forward geocode results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	final TougaoLocationListener parent;

	RegeocodeListener(TougaoLocationListener parent) {
		this.parent = parent;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult reGeocodeResult, int rCode) {
		// Only a result with code 0 and a non-null address changes anything; otherwise address and
		// lastRequestCode keep their earlier values.
		if (rCode == 0 && reGeocodeResult != null && reGeocodeResult.getRegeocodeAddress() != null) {
			RegeocodeAddress address = reGeocodeResult.getRegeocodeAddress();
			// Picks the most specific name available: the building, then the neighbourhood, then
			// the full formatted address. For example, an empty building and an empty
			// neighbourhood give the formatted address.
			if (TextUtils.isEmpty(address.getBuilding())) {
				String neighbourhood = address.getNeighborhood();
				if (TextUtils.isEmpty(neighbourhood)) {
					parent.activity.address = address.getFormatAddress();
				} else {
					parent.activity.address = neighbourhood;
				}
			} else {
				parent.activity.address = reGeocodeResult.getRegeocodeAddress().getBuilding();
			}
			// TougaoPostTask sends this code with the post, and it opens the city picker only when
			// the code equals -1, so a found address suppresses the picker.
			parent.activity.lastRequestCode = 0;
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

	}
}
