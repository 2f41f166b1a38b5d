/*
 * Shows one SpItem on an AMap 2D map together with a detail panel holding its name, phone, call
 * count, address and navigation action. start serializes the item, and in lbs mode the whole item
 * list, into JSON extras. onCreate decodes them, adds red markers for the other items, shows the
 * chosen item with a blue marker and fits the camera around them. boundsBuilder collects every
 * marker position and the first location fix. selectedMarker tracks the blue marker that
 * onMarkerClick swaps and onSaveInstanceState persists. The activity is its own LocationSource:
 * while the map has it active, AMap fixes and orientation-sensor readings move and rotate a marker
 * for the user's position.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonReader;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonWriter;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;

import java.util.ArrayList;
import java.util.List;

public class SpMapDetailActivity extends ZhiyueActivity implements
		SensorEventListener, AMapLocationListener,
		AMap.OnMarkerClickListener, LocationSource {

	private MapView mapView;
	private AMap aMap;
	private Marker selectedMarker;
	/**
	 * Created once in onCreate and only ever extended, so each camera fit covers every point
	 * included so far, including re-added markers.
	 */
	private LatLngBounds.Builder boundsBuilder;
	/**
	 * Set by activate and cleared by deactivate; while it is null, AMap location updates are
	 * ignored.
	 */
	private LocationSource.OnLocationChangedListener onLocationChangedListener;
	private LocationManagerProxy locationManagerProxy;

	// 传感器控制需要
	private SensorManager sensorManager;
	private Sensor orientationSensor;
	/**
	 * Last applied heading in degrees, kept within -180 to 180 by onSensorChanged.
	 */
	private float heading;
	private Marker myLocationMarker;
	AMapLocation myLocation;
	/**
	 * Only the first fix is added to the bounds and refits the camera; later fixes just move the
	 * location marker.
	 */
	private boolean firstLocation = true;
	// 屏幕方向改变时的记录值
	private long lastTime = 0;

	// 手机方向灵敏度
	private final int sensorInterval = 100;

	/**
	 * Serialization failures are swallowed, leaving an empty string in the extra. The item list is
	 * only serialized and sent when lbs is true, which is also the only case in which onCreate
	 * reads it.
	 */
	public static void start(Context activity, String catId, SpItem item,
			boolean liked, boolean lbs, List<SpItem> itemList, boolean fromList) {
		Intent intent = new Intent(activity, SpMapDetailActivity.class);
		String itemStr = "";
		try {
			itemStr = JsonWriter.toJson(item);
		} catch (Exception e) {

		}
		intent.putExtra("SPCAT", catId);
		intent.putExtra("SPITEM", itemStr);
		intent.putExtra("SPLIKED", liked);
		intent.putExtra("FROMLIST", fromList);
		intent.putExtra("SPLBS", lbs);
		if (lbs) {
			try {
				itemStr = JsonWriter.toJson(itemList);
			} catch (Exception e) {

			}
			intent.putExtra("SPITEMLIST", itemStr);
		}
		activity.startActivity(intent);
	}

	static String getCat(Intent intent) {
		return intent.getStringExtra("SPCAT");
	}

	static boolean isLiked(Intent intent) {
		return intent.getBooleanExtra("SPLIKED", false);
	}

	static boolean isLbs(Intent intent) {
		return intent.getBooleanExtra("SPLBS", false);
	}

	/**
	 * A parse exception yields an empty list, so a missing or blank extra does not reach the
	 * caller as an exception.
	 */
	static List<SpItem> getItemList(Intent intent) {
		try {
			return JsonReader.parseList(intent.getStringExtra("SPITEMLIST"),
					SpItem.class);
		} catch (Exception e) {
			return new ArrayList<SpItem>();
		}
	}

	/**
	 * A parse exception yields an empty SpItem instead of propagating.
	 */
	private static SpItem getItem(Intent intent) {
		try {
			return JsonReader.parseObject(intent.getStringExtra("SPITEM"),
					SpItem.class);
		} catch (Exception e) {
			return new SpItem();
		}
	}

	static boolean isFromList(Intent intent) {
		return intent.getBooleanExtra("FROMLIST", false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_map_detail);

		new SlidingMenuFactory(getActivity())
				.createMenuWithTouchMode(0);

		SpItem item = getItem(getIntent());
		mapView = (MapView) findViewById(R.id.map);
		// MapView.onCreate must run before initMap, because initMap obtains the AMap from the
		// view.
		mapView.onCreate(savedInstanceState);
		initMap();

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		orientationSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION);

		// 获取Bounds
		boundsBuilder = new LatLngBounds.Builder();
		String itemId = "";
		if (item != null) {
			itemId = item.getId();
		}
		// An id saved before recreation overrides the intent's item id. That way the item the user
		// last selected on the map is shown again after, for example, a rotation.
		if (savedInstanceState != null) {
			String oldId = savedInstanceState.getString("CURRENTITEMID");
			if (StringUtils.isNotBlank(oldId)) {
				itemId = oldId;
			}
		}

		boolean added = false;
		// In lbs mode, findItem adds red markers for every other list item and returns the entry
		// matching itemId. If no entry matches, the intent's item is kept.
		if (isLbs(getIntent())) {
			SpItem found = findItem(getItemList(getIntent()), itemId);
			if (found != null) {
				item = found;
			}
		}
		if (showItem(item)) {
			added = true;
		}
		// The camera is fitted to all collected points with 16 px padding only when the chosen
		// item got a marker, and any failure from the fit is ignored.
		if (added) {
			try {
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
						boundsBuilder.build(), 16));
			} catch (Exception e) {

			}
		}
	}

	// 为其他条目添加标记，返回与id匹配的条目
	private SpItem findItem(List<SpItem> items, String id) {
		SpItem sp = null;
		if (items != null) {
			int added = 0;
			for (SpItem item : items) {
				// The matching item gets no red marker here, because showItem gives it the blue
				// selected marker instead.
				if (!StringUtils.equals(item.getId(), id)) {
					added += addItemMarker(item);
				} else {
					sp = item;
				}
			}
			// The camera is fitted only if at least one red marker was actually placed.
			if (added > 0) {
				try {
					aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
							boundsBuilder.build(), 16));
				} catch (Exception e) {

				}
			}
		}
		return sp;
	}

	/**
	 * Returns 1 when a red marker was placed and 0 when the coordinates are blank or do not parse,
	 * so callers can count placed markers. The item is attached to the marker so that
	 * onMarkerClick can read it back.
	 */
	private int addItemMarker(SpItem item) {
		if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
			MarkerOptions options = new MarkerOptions();
			double lat = 0;
			double lng = 0;

			try {
				lat = Double.valueOf(item.getLat());
				lng = Double.valueOf(item.getLng());
			} catch (Exception e) {
				return 0;
			}

			options.position(new LatLng(lat, lng));
			options.title(item.getName());
			options.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.marker_ico_red));
			Marker marker = aMap.addMarker(options);
			marker.setObject(item);
			boundsBuilder.include(options.getPosition());

			return 1;
		}
		return 0;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Object markerObject = marker.getObject();
		// Markers without an SpItem, such as the location marker, are ignored. Returning false
		// leaves the map's default click handling in place.
		if (markerObject == null || !(markerObject instanceof SpItem)) {
			return false;
		}
		// Selecting another marker swaps colours by re-creating markers. The old blue marker is
		// removed and re-added red through addItemMarker, then the clicked red marker is removed
		// and showItem re-adds it blue and makes it the new selectedMarker.
		if (selectedMarker != marker) {
			if (selectedMarker != null) {
				SpItem sp = (SpItem) selectedMarker.getObject();
				selectedMarker.remove();
				addItemMarker(sp);
			}
			SpItem sp = (SpItem) marker.getObject();
			marker.remove();
			showItem(sp);
		}
		return false;
	}

	/**
	 * Fills the panel from the item and returns true only when a blue marker was added, meaning
	 * the latitude and longitude are both present and parse. A null item returns false and leaves
	 * the panel unchanged.
	 */
	private boolean showItem(SpItem item) {
		boolean added = false;
		if (item == null) {
			return false;
		}

		((TextView) findViewById(R.id.text_name)).setText(item.getName());
		// The call button is shown and wired only for a non-blank phone; otherwise the phone line
		// shows the no_comments string and the button becomes invisible.
		if (StringUtils.isNotBlank(item.getTel())) {
			((TextView) findViewById(R.id.text_phone)).setText(item.getTel());
			findViewById(R.id.btn_call).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_call).setClickable(true);
			findViewById(R.id.btn_call).setOnClickListener(
					new CallDialogClickListener(this, item));
		} else {
			((TextView) findViewById(R.id.text_phone))
					.setText(getString(R.string.no_comments));
			findViewById(R.id.btn_call).setVisibility(View.INVISIBLE);
		}

		((TextView) findViewById(R.id.text_callcount)).setText(String.format(
				getString(R.string.called_count), item.getTimes()));
		if (item.getImage() != null
				&& StringUtils.isNotBlank(item.getImage().getImageId())) {
			((ImageView) findViewById(R.id.ico_image))
					.setVisibility(View.VISIBLE);
		} else {
			((ImageView) findViewById(R.id.ico_image))
					.setVisibility(View.GONE);
		}

		if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
			((TextView) findViewById(R.id.text_address)).setText(item
					.getAddress());
		} else {

			((TextView) findViewById(R.id.text_address)).setText(item
					.getAddress());
		}
		
		// The location icon depends only on the latitude being non-blank, not on both coordinates.
		if (StringUtils.isNotBlank(item.getLat())) {
			findViewById(R.id.ico_loc).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ico_loc).setVisibility(View.GONE);
		}

		findViewById(R.id.move_area).setOnClickListener(
				new ViewDetailClickListener(this, item));

		// The selected marker, its bounds point and the navigation handler are set only when both
		// coordinates parse. A parse failure returns before any of them is touched.
		if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
			MarkerOptions options = new MarkerOptions();
			double lat = 0;
			double lng = 0;

			try {
				lat = Double.valueOf(item.getLat());
				lng = Double.valueOf(item.getLng());
			} catch (Exception e) {
				return added;
			}

			options.position(new LatLng(lat, lng));
			options.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.marker_ico_blue));
			selectedMarker = aMap.addMarker(options);
			selectedMarker.setObject(item);
			boundsBuilder.include(options.getPosition());
			
			((TextView) findViewById(R.id.text_map_navigation)).setClickable(true);
			((TextView) findViewById(R.id.text_map_navigation))
			.setOnClickListener(new MapNavigateClickListener(this, item,
					lat, lng));
			added = true;
		}
		return added;
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		// Registering this activity as the location source makes the map call activate and
		// deactivate when the my-location layer is enabled.
		aMap.setLocationSource(this);// 设置定位监听
		// 是否允许显示位置按钮
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		// 是否可触发定位并显示定位层
		aMap.setMyLocationEnabled(true);

		aMap.setOnMarkerClickListener(this);

		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.my_location_ico));// 设置小蓝点的图标
		aMap.setMyLocationStyle(myLocationStyle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		registerSensor();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Pausing stops location updates and the orientation sensor through deactivate, and
		// onResume re-registers the sensor.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);

		// The id saved is that of the item on the current blue marker, falling back to the
		// intent's item. It is stored only when non-blank, and onCreate reads it back under the
		// same key.
		String id = "";
		if (selectedMarker != null && selectedMarker.getObject() != null
				&& selectedMarker.getObject() instanceof SpItem) {
			id = ((SpItem) selectedMarker.getObject()).getId();
		} else {
			SpItem item = getItem(getIntent());
			if (item != null) {
				id = item.getId();
			}
		}
		if (StringUtils.isNotBlank(id)) {
			outState.putString("CURRENTITEMID", id);
		}
	}

	@Override
	protected void onDestroy() {
		// The bitmap in image_sp is recycled before the activity and map are torn down.
		ImageView iv = (ImageView) findViewById(R.id.image_sp);
		BitmapRecycler.recycleImageView(iv);
		
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * The platform LocationListener callbacks are left empty; only the AMapLocation overload below
	 * does any work.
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
	public void onLocationChanged(AMapLocation location) {
		if (onLocationChangedListener != null && location != null) {
			// The location marker is created on the first fix and only moved afterwards. Its
			// centred anchor makes the sensor rotation turn it about its middle.
			if (myLocationMarker == null) {
				MarkerOptions options = new MarkerOptions();
				options.position(new LatLng(location.getLatitude(), location
						.getLongitude()));
				options.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.my_location_ico));
				options.anchor(0.5f, 0.5f);

				myLocationMarker = aMap.addMarker(options);

			} else {
				myLocationMarker.setPosition(new LatLng(location.getLatitude(),
						location.getLongitude()));
			}
			// The first fix is added to the bounds so that the refit shows both the places and the
			// user.
			if (firstLocation) {
				firstLocation = false;
				myLocation = location;
				boundsBuilder.include(new LatLng(location.getLatitude(),
						location.getLongitude()));
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
						boundsBuilder.build(), 16));
			}
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		this.onLocationChangedListener = listener;
		// The proxy is created once per activation and asks for updates from the "lbs" provider at
		// 2000 ms and 10 m intervals. deactivate nulls it, so the next activate requests updates
		// again.
		if (locationManagerProxy == null) {
			locationManagerProxy = LocationManagerProxy.getInstance(this);

			locationManagerProxy.requestLocationUpdates(
					"lbs", 2000, 10, this);
		}
		// If a location marker already exists from an earlier activation, the camera is re-centred
		// on it.
		if (myLocationMarker != null && aMap != null) {
			CameraUpdate cameraUpdate = CameraUpdateFactory
					.changeLatLng(myLocationMarker.getPosition());
			aMap.moveCamera(cameraUpdate);
		}

	}

	@Override
	public void deactivate() {
		this.onLocationChangedListener = null;
		// The proxy is both unsubscribed and destroyed, then dropped. The orientation sensor stops
		// together with location updates.
		if (locationManagerProxy != null) {
			locationManagerProxy.removeUpdates(this);
			locationManagerProxy.destory();
		}
		locationManagerProxy = null;
		unregisterSensor();
	}

	public void registerSensor() {
		sensorManager.registerListener(this, orientationSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregisterSensor() {
		sensorManager.unregisterListener(this, orientationSensor);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Readings less than 100 ms after the last applied heading are skipped. lastTime is only
		// updated when a heading is actually applied.
		if (System.currentTimeMillis() - lastTime < sensorInterval) {
			return;
		}

		switch (event.sensor.getType()) {
		case Sensor.TYPE_ORIENTATION:

			// The sensor azimuth is corrected by the screen rotation and folded into the range
			// -180 to 180. For example, 300 + 90 gives 390 % 360 = 30, and 250 + 0 gives 250,
			// which becomes -110.
			float x = (event.values[0] + getDisplayRotation(this)) % 360;

			if (x > 180) {
				x -= 360;
			} else if (x < -180) {
				x += 360;
			}

			if (Math.abs(heading - 90 + x) < 3) {// 防抖动
				break;
			}

			heading = x;
			if (myLocationMarker != null) {
				// The marker is rotated by the negated heading, and the map is redrawn to show the
				// new angle.
				myLocationMarker.setRotateAngle(-heading);
				aMap.invalidate();
			}

			lastTime = System.currentTimeMillis();
			break;
		}
	}

	/**
	 * Converts the display's rotation constant into degrees. ROTATION_270 returns -90, which is
	 * the same direction as 270 modulo 360.
	 */
	public static int getDisplayRotation(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		switch (wm.getDefaultDisplay().getRotation()) {

		case Surface.ROTATION_90:
			return 90;

		case Surface.ROTATION_180:
			return 180;

		case Surface.ROTATION_270:
			return -90;

		default:
			return 0;
		}
	}

}
