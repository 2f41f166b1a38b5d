/*
 * Keeps the activity's marker in step with the map camera by calling updateMarker both during
 * camera movement and when it finishes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

class MapCameraChangeListener implements AMap.OnCameraChangeListener {
	final ShopMapLocationActivity activity;

	MapCameraChangeListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		activity.updateMarker(cameraPosition);
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		activity.updateMarker(cameraPosition);
		// Once movement stops, the shop marker's info window is also hidden.
		activity.shopMarker.hideInfoWindow();
	}
}
