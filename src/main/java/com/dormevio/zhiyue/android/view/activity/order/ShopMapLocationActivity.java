/*
 * Shows a shop's location on an AMap 2D map, or lets the user choose one by moving the map. Intent
 * extras are read through static getters, and a missing READ_ONLY extra counts as read-only.
 * onCreate forwards lifecycle events to the MapView, configures the map, then places a marker at
 * the given coordinates or asks through a dialog about using the current location. updateMarker
 * follows the camera and records the latest CameraPosition. The first location fix recenters the
 * map and stops locating. The MapView needs onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy forwarded to it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

public class ShopMapLocationActivity extends ZhiyueActivity implements AMapLocationListener, AMap.InfoWindowAdapter {

	/**
	 * Opens in edit mode with an empty shop name and returns its result under requestCode.
	 */
	public static void startForEdit(Activity activity, String lng, String lat, int requestCode) {
		Intent intent = new Intent(activity, ShopMapLocationActivity.class);
		intent.putExtra("SHOP_NAME", "");
		intent.putExtra("SHOP_LNG", lng);
		intent.putExtra("SHOP_LAT", lat);
		intent.putExtra("READ_ONLY", false);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity activity, String putShopName, String lng, String lat, boolean readOnly) {
		Intent intent = new Intent(activity, ShopMapLocationActivity.class);
		intent.putExtra("SHOP_NAME", putShopName);
		intent.putExtra("SHOP_LNG", lng);
		intent.putExtra("SHOP_LAT", lat);
		intent.putExtra("READ_ONLY", readOnly);
		activity.startActivity(intent);
	}

	public static String getShopName(Intent intent) {
		return intent.getStringExtra("SHOP_NAME");
	}

	public static String getShopLng(Intent intent) {
		return intent.getStringExtra("SHOP_LNG");
	}

	public static String getShopLat(Intent intent) {
		return intent.getStringExtra("SHOP_LAT");
	}

	/**
	 * Defaults to true, so an intent without the extra opens the map read-only.
	 */
	public static boolean isReadOnly(Intent intent) {
		return intent.getBooleanExtra("READ_ONLY", true);
	}

	private MapView mapView;

	private AMap aMap;

	Marker shopMarker;

	CameraPosition cameraPosition;

	LocationManagerProxy locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_map_location);
		new SlidingMenuFactory(getActivity()).createMenuWithTouchMode(0);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate before initMap asks it for the map.
		mapView.onCreate(savedInstanceState);

		initMap();
		initShopLocation();
		if (isReadOnly(getIntent())) {
			((TextView) findViewById(R.id.text_header_title)).setText(R.string.shop_map_detail);
			findViewById(R.id.text_confirm).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.text_header_title)).setText(R.string.shop_map_location);
			findViewById(R.id.text_confirm).setOnClickListener(new ShopMapConfirmClickListener(this));
		}

	}

	private void initMap() {
		if (aMap == null)
			aMap = mapView.getMap();
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(true);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
	}

	/**
	 * The first call creates the marker at the camera target with the help title and opens its
	 * info window. Later calls move the marker only when editable, so in read-only mode the marker
	 * stays put. cameraPosition is updated on every call either way.
	 */
	final void updateMarker(CameraPosition camera) {
		if (shopMarker == null) {
			MarkerOptions options = new MarkerOptions();
			options.position(new LatLng(camera.target.latitude, camera.target.longitude));
			options.title(getString(R.string.shop_location_help));
			shopMarker = aMap.addMarker(options);
			shopMarker.showInfoWindow();
		} else if (!isReadOnly(getIntent()))
			shopMarker.setPosition(new LatLng(camera.target.latitude, camera.target.longitude));
		cameraPosition = camera;
	}

	/**
	 * 当商铺位置存在时显示位置,不存在需要获取当前的位置，并显示
	 */
	private void initShopLocation() {

		String lng = getShopLng(getIntent());
		String lat = getShopLat(getIntent());

		// Both coordinates must be non-blank. If either is missing, the location dialog is shown
		// instead.
		if (StringUtils.isNotBlank(lng) && StringUtils.isNotBlank(lat)) {
			try {
				// Double.valueOf throws on text that is not a number. The empty catch then leaves
				// the map without a marker and cameraPosition unset, and no dialog appears.
				double longtitude = Double.valueOf(lng);
				double latitude = Double.valueOf(lat);
				MarkerOptions options = new MarkerOptions();
				options.position(new LatLng(latitude, longtitude));
				// Read-only with a name shows that name at zoom 18. Otherwise the help text is
				// shown at zoom 16; startForEdit passes an empty name but is not read-only, so it
				// always takes this branch.
				if (isReadOnly(getIntent()) && getShopName(getIntent()) != null) {
					options.title(getShopName(getIntent()));
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 18));
				} else {
					options.title(getString(R.string.shop_location_help));
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 16));
				}

				shopMarker = aMap.addMarker(options);
				shopMarker.showInfoWindow();
				// Read after moveCamera, so it holds the camera centred on the shop.
				cameraPosition = aMap.getCameraPosition();
			} catch (Exception ignored) {
			}
		} else {
			CommonDialogs.showSimpleDialog(this, getLayoutInflater(), getString(R.string.dialog_use_location), "", getString(R.string.dialog_continue),
					new LocateClickListener(this), new MapCancelClickListener(this));
		}
	}

	/**
	 * 收到定位结果时，将地图移到当前位置并停止定位
	 */
	@Override
	public void onLocationChanged(AMapLocation loc) {

		// A null fix is ignored, and updates continue. The options object only carries the
		// position here: no marker is added, and the camera move alone recenters the map.
		if (loc != null) {
			double longtitude = loc.getLongitude();
			double latitude = loc.getLatitude();
			MarkerOptions options = new MarkerOptions();
			options.position(new LatLng(latitude, longtitude));
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 16));
			// Updates stop after the first non-null fix. The field is cleared so that onPause does
			// not tear the manager down a second time.
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				locationManager.destory();
			}
			locationManager = null;
		}
	}

	/**
	 * The plain LocationListener callbacks are left empty, so only the AMapLocation callback acts.
	 */
	@Override
	public void onLocationChanged(Location location) {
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

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// Locating is stopped whenever the screen pauses and is not restarted in onResume.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Both adapter methods return null, so the map draws its default info window with the marker
	 * title.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
}
