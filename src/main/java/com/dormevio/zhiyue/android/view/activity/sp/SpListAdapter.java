/*
 * Drives a list of SpItem rows that can start with a map header, and also runs that map's location
 * and compass feeds. getView gives row 0 to the map header when showMapHeader is set and shifts
 * item rows down by one; item rows keep an ItemViewHolder as their view tag. createMapHeader
 * inflates and caches the header and registers the compass, setupMap redraws item markers and
 * frames them, and onLocationChanged adds the user's marker. The host must forward onResume,
 * onPause, onSaveInstanceState and onDestroy so the map view and sensors follow its lifecycle;
 * onPause also stops location and compass through deactivate.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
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
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for service items, with an optional map header as row 0. It also feeds the map its
 * location, rotates the location marker from the compass, and opens item details from marker taps.
 */
public class SpListAdapter extends BaseAdapter implements
		SensorEventListener,AMapLocationListener, AMap.OnMarkerClickListener,LocationSource {

	/**
	 * Lets the host adjust a row after the adapter has bound it; the view type tells a map header
	 * from an item row.
	 */
	public static interface ItemViewCallback {
		static final int VIEWTYPE_MAP = 1;
		static final int VIEWTYPE_NORMAL = 0;
		void onItemViewReady(int viewType, int position, View view,
				ViewGroup parent);
	}

	/**
	 * The single cached map header; row 0 gets this view instead of a recycled one.
	 */
	private View mapHeaderView;

	/**
	 * May be null; getView checks it before each call.
	 */
	private ItemViewCallback itemCallback;

	/**
	 * Compass updates closer together than this, counted from the last applied rotation, are
	 * dropped.
	 */
	private final int minSensorIntervalMs = 100;

	/**
	 * Set only by createMapHeader, so without a map header the compass is never registered and
	 * onResume and deactivate skip it.
	 */
	private SensorManager sensorManager;

	private Sensor compassSensor;

	/**
	 * Last applied compass rotation in degrees, kept within -180..180 and compared against to skip
	 * small changes.
	 */
	private float bearing;
	/**
	 * Time in ms of the last applied rotation; starting at 0 lets the first reading through.
	 */
	private long lastTime = 0;

	Activity activity;

	/**
	 * Passed on to the detail screen, the marker tap record and the call record.
	 */
	String catId;
	boolean noCategory;
	List<SpItem> typeList;
	/**
	 * Fixed at construction; getCount, getItemViewType and getView all read it to decide whether
	 * row 0 is the map.
	 */
	boolean showMapHeader;
	private LayoutInflater inflater;
	/**
	 * May be null; when set, the map header is registered with it as an ignored view.
	 */
	private SlidingMenu slidingMenu;

	/**
	 * Collects item marker positions and, on the first fix, the user's position; setupMap replaces
	 * it on every setup.
	 */
	private LatLngBounds.Builder boundsBuilder;
	/**
	 * Given by the map in activate and cleared in deactivate; a non-null value means location is
	 * active.
	 */
	private OnLocationChangedListener locationListener;
	private LocationManagerProxy locationProxy;
	/**
	 * Never set back to true, so only the very first fix in this adapter's life reframes the
	 * camera, even across deactivate and activate.
	 */
	private boolean firstLocation = true;
	/**
	 * The user's position marker, created on the first fix and moved on later ones; the compass
	 * turns it.
	 */
	private Marker myLocationMarker;

	/**
	 * Builds the header right away when asked, so the map view exists before the first getView and
	 * can take savedInstanceState; item rows are built lazily.
	 */
	public SpListAdapter(Activity activity, String catId,
			List<SpItem> typeList, boolean showMapHeader,
			LayoutInflater inflater, SlidingMenu slidingMenu,
			Bundle savedInstanceState, ItemViewCallback itemCallback,
			int tabIndex) {
		this.activity = activity;
		this.catId = catId;
		// A null category id is remembered as noCategory and forwarded to the detail screen on
		// marker taps.
		noCategory = catId == null;
		this.typeList = typeList;
		// A null list becomes an empty one, so getCount and getView never need a null check.
		if (typeList == null) {
			this.typeList = new ArrayList<SpItem>();
		}
		this.showMapHeader = showMapHeader;
		this.inflater = inflater;
		this.slidingMenu = slidingMenu;
		this.itemCallback = itemCallback;
		this.tabIndex = tabIndex;

		if (showMapHeader) {
			createMapHeader(savedInstanceState);
		}
	}

	/**
	 * Replaces the list without rebuilding the header; the next getView for row 0 rebinds the
	 * header to this list through setupMap.
	 */
	public void setList(List<SpItem> typeList) {
		this.typeList = typeList;
		if (typeList == null) {
			this.typeList = new ArrayList<SpItem>();
		}
		notifyDataSetChanged();
	}

	public void clear() {
		// Notifies only when items were actually removed, so clearing an empty list does not
		// redraw.
		if (this.typeList != null && this.typeList.size() > 0) {
			this.typeList = new ArrayList<SpItem>();
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list rather than a copy; changes made through it are not notified.
	 */
	public List<SpItem> getList() {
		return this.typeList;
	}

	@Override
	public int getCount() {
		int count = typeList.size();
		// The header takes one extra row: 3 items give 4 rows.
		return showMapHeader ? (count + 1) : count;
	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 is the map only when the header is on; otherwise every row is an item.
		if (position == 0 && showMapHeader) {
			return ItemViewCallback.VIEWTYPE_MAP;
		}

		return ItemViewCallback.VIEWTYPE_NORMAL;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above the largest VIEWTYPE value (1); ListView indexes its recycler by view
		// type.
		return 2;
	}

	/**
	 * Always null; rows are read through getList instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so with the header on, item ids are one above their list
		// index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		View view;
		if (viewType == ItemViewCallback.VIEWTYPE_MAP) {
			// The text row is inflated fresh on each call and the cached map header is left
			// untouched.
			if (typeList == null || typeList.size() == 0) {// 避免没有数据时地图还载入
				view = inflater.inflate(R.layout.text_item, null);
			} else {
				// Returns the cached header while its tag is still a MapItemsHolder, so the map is
				// not re-inflated on every scroll.
				view = createMapHeader(null);
				// The ready callback fires only when setupMap confirms the view is the map header.
				if (setupMap(view)) {
					if (itemCallback != null) {
						itemCallback.onItemViewReady(
								ItemViewCallback.VIEWTYPE_MAP, position, view,
								parent);
					}
				}
			}
		} else {
			if (showMapHeader) {
				// Moves past the header so row 1 reads list index 0.
				position--;
			}

			SpItem item = typeList.get(position);
			view = convertView;
			// Runs on the recycled row before rebinding, and before the null check, so it also
			// receives null for new rows.
			BitmapRecycler.recycleViews(view);
			// A recycled view tagged with the map holder cannot take an item holder, so a fresh
			// row is built instead.
			if (view == null || view.getTag() instanceof MapItemsHolder) {
				view = createItemView();
			}
			// Every view reaching here carries an ItemViewHolder tag, since createItemView sets it
			// and map-tagged views were replaced above.
			ItemViewHolder holder = (ItemViewHolder) view.getTag();
			holder.bind(item, position);

			if (itemCallback != null) {
				// The callback receives the adjusted list index, not the adapter position.
				itemCallback.onItemViewReady(ItemViewCallback.VIEWTYPE_NORMAL,
						position, view, parent);
			}
		}
		return view;
	}

	/**
	 * Tag that marks a view as the map header and holds the list its markers were drawn from.
	 */
	class MapItemsHolder {
		List<SpItem> list;

		MapItemsHolder(List<SpItem> list) {
			this.list = list;
		}
	}

	/**
	 * Map view of the current header; replaced whenever createMapHeader inflates a new header.
	 */
	private MapView mapView = null;
	private AMap aMap = null;
	private Marker selectedMarker = null;
	/**
	 * Markers for the current items, emptied and refilled by setupMap so removed items leave no
	 * marker behind.
	 */
	private List<Marker> itemMarkers = new ArrayList<Marker>();
	int selectedIndex = -1;

	/**
	 * Builds the map header, or returns the cached one. The map is 16:9 of the screen width: 1080
	 * px wide gives 1080*9/16 = 607 px tall.
	 */
	private View createMapHeader(Bundle savedInstanceState) {
		if (mapHeaderView != null) {
			if (mapHeaderView.getTag() instanceof MapItemsHolder) {
				return mapHeaderView;
			} else {
				// A cached header without a map holder is released and unregistered from the menu
				// before being replaced.
				BitmapRecycler.recycleViews(mapHeaderView);
				if (slidingMenu != null) {
					slidingMenu.removeIgnoredView(mapHeaderView);
				}
			}
		}

		mapHeaderView = inflater.inflate(R.layout.list_item_map, null);
		// This holder tag is what marks the view as the map header for getView and setupMap.
		MapItemsHolder holder = new MapItemsHolder(typeList);
		mapHeaderView.setTag(holder);
		mapView = (MapView) mapHeaderView.findViewById(R.id.map);
		int height = ((ZhiyueApplication) activity.getApplication())
				.getDisplayMetrics().widthPixels
				* 9 / 16;
		mapView.getLayoutParams().height = height;
		// Always passes a Bundle; with no saved state an empty one is used.
		if (savedInstanceState == null) {
			mapView.onCreate(new Bundle());
		} else {
			mapView.onCreate(savedInstanceState);
		}
		aMap = mapView.getMap();
		sensorManager = (SensorManager) this.activity
				.getSystemService(Context.SENSOR_SERVICE);
		// The orientation sensor's first value is the heading that onSensorChanged reads.
		compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// Registered on every fresh inflate; onResume and deactivate later register and unregister
		// it.
		registerSensor();
		aMap.getUiSettings().setZoomGesturesEnabled(true);
		if (slidingMenu != null) {
			// Ignored views do not start a sliding menu drag, so panning the map does not open the
			// menu.
			slidingMenu.addIgnoredView(mapHeaderView);
		}
		return mapHeaderView;
	}
	/**
	 * Rebinds the header's holder to the current list and drops a marker per located item. Returns
	 * true only for a view tagged as the map header.
	 */
	private boolean setupMap(View view) {
		if (view == null) {
			return false;
		}
		boolean result = false;
		if (view.getTag() instanceof MapItemsHolder) {
			// A new holder around the current typeList, so the tag follows setList and clear.
			MapItemsHolder holder = new MapItemsHolder(typeList);
			view.setTag(holder);
			int count = 0;
			// Recreated on every setup; onLocationChanged later adds the user's position to this
			// same builder.
			boundsBuilder = new LatLngBounds.Builder();
			// Old markers leave the map before new ones are added, so each setup shows only
			// current items.
			for (Marker old : itemMarkers) {
				old.remove();
			}
			itemMarkers.clear();
			// count ends as the number of items with usable coordinates: 5 items with 2 blank
			// gives 3.
			for (SpItem item : holder.list) {
				count += addItemMarker(item);
			}
			// The adapter itself is the location source, so the map calls its activate and
			// deactivate.
			aMap.setLocationSource(this);// 设置定位监听
			aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
			aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
			// Marker taps come back to onMarkerClick below.
			aMap.setOnMarkerClickListener(this);
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory
					.fromResource(R.drawable.my_location_ico));

			aMap.setMyLocationStyle(myLocationStyle);
			// With no located items there are no bounds to frame, so the camera is left alone. A
			// failure while framing is ignored and the map keeps its default view.
			if(count>0){
			try {
				// 16 is the padding in pixels around the framed bounds.
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
						boundsBuilder.build(), 16));
			} catch (Exception e) {
			}
			}
			result = true;
		}

		return result;
	}

	/**
	 * Returns 1 when a marker was added, or 0 when latitude or longitude is blank or not a number.
	 * The count tells setupMap whether there is anything to frame.
	 */
	private int addItemMarker(SpItem item) {
		if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
			MarkerOptions markerOption = new MarkerOptions();
			double latitude, longitude;
			try {
				latitude = Double.valueOf(item.getLat());
				longitude = Double.valueOf(item.getLng());
			} catch (Exception e) {
				return 0;
			}
			markerOption.position(new LatLng(latitude, longitude));
			markerOption.title(item.getName());
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.marker_ico_red));
			Marker marker =aMap.addMarker(markerOption);
			// The item rides on the marker so onMarkerClick can open it.
			marker.setObject(item);
			itemMarkers.add(marker);
			// Bounds grow only with added markers, so skipped items never affect the framing.
			boundsBuilder.include(markerOption.getPosition());
			return 1;
		}
		return 0;
	}
	@Override
	public boolean onMarkerClick(final Marker marker) {
		// Only item markers carry an SpItem; the location marker has no object and is ignored.
		// Returning false keeps the map's default tap behaviour.
		if (marker != null && marker.getObject() instanceof SpItem) {
			SpItem item = (SpItem) marker.getObject();
			// Passes the tapped item together with catId, noCategory, the header flag and the full
			// typeList.
			SpMapDetailActivity.start(activity, catId, item, noCategory,
					showMapHeader,typeList,true);
			// Each item marker tap is recorded with catId and the item's id.
			EventTracker.track(ActionRecords.create(catId, item.getId(),ActionRecords.ActionKind.UNKNOW));
		}
		return false;
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// Stored before updates start, since onLocationChanged drops fixes while this is null.
		this.locationListener = listener;
		// Requests updates only once per proxy: every 2000 ms or 10 m, from the "lbs" provider.
		if (locationProxy == null) {
			locationProxy = LocationManagerProxy.getInstance(activity);

			locationProxy.requestLocationUpdates("lbs", 2000,
					10, this);
		}
		// When a position is already known, re-activation recenters on it.
		if (myLocationMarker != null && aMap != null) {
			CameraUpdate cameraUpdate = CameraUpdateFactory
					.changeLatLng(myLocationMarker.getPosition());
			aMap.moveCamera(cameraUpdate);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destory();
		}
		// Cleared so the next activate builds a new proxy.
		locationProxy = null;
		// Stops the compass as well; onResume registers it again.
		if (sensorManager != null && compassSensor != null) {
			unregisterSensor();
		}
	}

	/**
	 * Plain Location updates are ignored; only AMapLocation fixes move the marker.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes arriving after deactivate are dropped because the listener is null.
		if (locationListener != null && amapLocation != null) {
			// Later fixes only move the existing marker, so there is at most one location marker.
			if (myLocationMarker != null) {
				myLocationMarker.setPosition(new LatLng(amapLocation
						.getLatitude(), amapLocation.getLongitude()));
			} else {
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(new LatLng(amapLocation.getLatitude(),
						amapLocation.getLongitude()));
				markerOption.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.my_location_ico));
				// A centered anchor keeps the icon on the position while the compass turns it.
				markerOption.anchor(0.5f, 0.5f);
				myLocationMarker = aMap.addMarker(markerOption);

			}
			// Only the first fix widens the item bounds to include the user. Relies on setupMap
			// having created boundsBuilder.
			if (firstLocation) {
				firstLocation = false;
				boundsBuilder.include(new LatLng(amapLocation.getLatitude(),
						amapLocation.getLongitude()));
				// Same 16 pixel padding as setupMap, so the camera now frames items and user
				// together.
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
						boundsBuilder.build(), 16));
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Registers the compass again after deactivate stopped it; the host calls this when it
	 * resumes.
	 */
	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		if (sensorManager != null && compassSensor != null) {
			registerSensor();
		}
	}

	/**
	 * Only the map view is destroyed here; compass and location are stopped in onPause.
	 */
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	/**
	 * Lets the map view write its state into the host's bundle.
	 */
	public void onSaveInstanceState(Bundle bundle) {
		if (mapView != null) {
			mapView.onSaveInstanceState(bundle);
		}
	}

	/**
	 * Also stops location and compass updates through deactivate.
	 */
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		deactivate();
	}

	/**
	 * Caches one item row's child views. Call listeners reach the activity and count view through
	 * it.
	 */
	class ItemViewHolder {
		// the owning adapter, reached from the call listeners
		final SpListAdapter outer = SpListAdapter.this;

		/**
		 * Looks up each child once, so bind needs no findViewById on reuse.
		 */
		public ItemViewHolder(View v) {
			view = v;

			name = (TextView) view.findViewById(R.id.text_name);
			addressView = (TextView) view.findViewById(R.id.text_address);
			phoneView = (TextView) view.findViewById(R.id.text_phone);
			photoView = (ImageView) view.findViewById(R.id.ico_image);
			locationIcon = (ImageView) view.findViewById(R.id.ico_loc);
			callCountView = (TextView) view.findViewById(R.id.text_callcount);
			callButton = view.findViewById(R.id.btn_call);
			moveAreaView = view.findViewById(R.id.move_area);
		}

		/**
		 * Rewrites every field, so a recycled row keeps nothing from its previous item.
		 */
		public void bind(SpItem item, int position) {

			name.setText(item.getName());
			if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
				addressView.setText(item.getAddress());
			} else {
				addressView.setText(item.getAddress());
			}

			if (StringUtils.isNotBlank(item.getTel())) {
				phoneView.setText(item.getTel());

				callButton.setVisibility(View.VISIBLE);
				callButton.setClickable(true);
				// A new listener per bind, so a recycled row always calls its current item.
				callButton.setOnClickListener(new SpListCallClickListener(this, item));
			} else {
				phoneView
						.setText(activity.getString(R.string.no_comments));
				// INVISIBLE rather than GONE keeps the row layout unchanged.
				callButton.setVisibility(View.INVISIBLE);
			}
			callCountView.setText(String.format(
					activity.getString(R.string.called_count),
					item.getTimes()));
			// The photo icon shows only when the item has an image whose id is non-blank.
			if (item.getImage() != null
					&& StringUtils.isNotBlank(item.getImage().getImageId())) {
				photoView.setVisibility(View.VISIBLE);
			} else {
				photoView.setVisibility(View.GONE);
			}
			// Shown whenever latitude is non-blank; longitude is not checked here.
			if (StringUtils.isNotBlank(item.getLat())) {
				locationIcon.setVisibility(View.VISIBLE);
			} else {
				locationIcon.setVisibility(View.GONE);
			}

			// position is the list index, header already excluded.
			moveAreaView.setOnClickListener(
					new SpItemClickListener(this, position, item)
					);
		}

		View view;
		TextView name;
		TextView addressView;
		TextView phoneView;
		ImageView photoView;
		ImageView locationIcon;
		TextView callCountView;
		View callButton;
		View moveAreaView;
	}

	int tabIndex;

	/**
	 * Each new row gets its holder as tag, which getView later casts back.
	 */
	private View createItemView() {
		View view = inflater.inflate(R.layout.sp_list_item, null);
		view.setTag(new ItemViewHolder(view));

		return view;
	}



	/**
	 * Requires createMapHeader to have set sensorManager and compassSensor first.
	 */
	public void registerSensor() {
		sensorManager.registerListener(this, compassSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregisterSensor() {
		sensorManager.unregisterListener(this, compassSensor);
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
	/**
	 * Turns compass readings into marker rotation, throttled by time and by angle.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		// With lastTime at 0, the first reading always passes the 100 ms check.
		long sensorInterval = currentTime - lastTime;
		boolean isValidInterval = sensorInterval >= minSensorIntervalMs;
		if (!isValidInterval) {
			return;
		}

		float r;
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ORIENTATION:
			// Heading plus screen rotation, wrapped into -180..180. 350 + 90 = 440 % 360 = 80. 300
			// + 0 = 300 becomes -60.
			float oir = (event.values[0] + getDisplayRotation(activity)) % 360;
			r = oir;
			if (r > 180)
				r -= 360;
			else if (r < -180)
				r += 360;
			// Skips the update when r is within 3 of the last applied bearing. For example,
			// bearing 45 and r 44 differ by 1, which is skipped.
			if (!(Math.abs(bearing - r) < 3)) {
				bearing = r;
				if (myLocationMarker != null) {
					// Rotated by the negated bearing: a bearing of 80 sets -80.
					myLocationMarker.setRotateAngle(-bearing);
					// Redraws the map so the new angle shows at once.
					aMap.invalidate();
				}
				// Only applied rotations restart the interval, so skipped readings do not delay
				// the next one.
				lastTime = System.currentTimeMillis();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * ROTATION_270 maps to -90, which equals 270 modulo 360 and stays within the wrapped range.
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
		// Any other rotation value falls back to 0, the same as ROTATION_0.
		case Surface.ROTATION_0:
		default:
			return 0;
		}
	}

}
