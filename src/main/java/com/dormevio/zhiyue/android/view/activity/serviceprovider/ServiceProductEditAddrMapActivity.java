/*
 * Map screen where a single marker marks the chosen point, and points of interest within 500
 * metres of it are listed page by page. The map calls activate to start AMap location updates. The
 * first fix moves the camera and drops the first marker, and each later tap on the map replaces
 * that marker. Search results build up in poiItems until a search for page 0 clears them. A result
 * coming back under request code 1 is passed on unchanged to this screen's caller, and the screen
 * then finishes. Every lifecycle callback is forwarded to mapView.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.ArrayList;

/**
 * Four roles meet here. The location manager delivers fixes through AMapLocationListener, the map
 * drives activate and deactivate through LocationSource, taps arrive through OnMapClickListener,
 * and search results through OnPoiSearchListener.
 */
public class ServiceProductEditAddrMapActivity extends ZhiyueActivity implements AMapLocationListener,
		AMap.OnMapClickListener,
		LocationSource,
		PoiSearch.OnPoiSearchListener {

	private MapView mapView;

	// 地图控件
	private AMap aMap;
	// 标识点
	private Marker centerMarker;
	// 搜索按钮
	private TextView searchButton;

	// 包含所有标识点的区域
	private LatLngBounds.Builder boundsBuilder;
	// 标识视图
	private View markerView;
	// 标识图标
	BitmapDescriptor markerIcon;

	// 地图回调
	private LocationSource.OnLocationChangedListener locationChangedListener;
	// 定位管理器
	private LocationManagerProxy locationManager;
	// 是否首次定位
	private boolean isFirstLocation = true;

	// poi 搜索结果列表
	private LoadMoreListView resultListView;
	// poi 搜索结果根布局
	private LinearLayout resultLayout;
	// poi 列表适配器
	LoadMoreAdapter poiAdapter;

	// poi 点数据列表
	ArrayList<PoiItem> poiItems;
	// 当前的搜索页
	int currentPage;

	public static void startFromActivity(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ServiceProductEditAddrMapActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_service_product_addr_map);

		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		// 搜索按钮
		searchButton = ((TextView) findViewById(R.id.tv_laspam_search));
		// The search button's listener is built with this activity.
		searchButton.setOnClickListener(new AddrSearchClickListener(this));

		// 地图
		mapView = (MapView) findViewById(R.id.mv_laspam_map);

		// 标识视图
		markerView = getLayoutInflater().inflate(R.layout.layout_service_addr_map_marker, null);

		// 标识图标
		markerIcon = BitmapDescriptorFactory.fromView(markerView);

		// 搜索列表
		resultLayout = (LinearLayout) findViewById(R.id.ll_laspam_result);
		resultListView = (LoadMoreListView) findViewById(R.id.lmlv_laspam_result);
		// Pull-to-refresh is turned off, so new results reach the list only through the adapter's
		// load-more paging.
		resultListView.setPullToRefreshEnabled(false);

		// 必须要写
		mapView.onCreate(savedInstanceState);
		// boundsBuilder collects every marker position and the first location fix. The camera move
		// on that first fix fits all of them on screen.
		boundsBuilder = new LatLngBounds.Builder();
		// 初始化地图
		setupMap();
	}

	/**
	 * 根据自定义标签的坐标搜索兴趣点
	 *
	 * @param page 搜索的页
	 */
	final void searchPois(int page) {
		// Nothing is searched until a marker exists and carries its LatLng object, that is, before
		// the first tap or the first fix.
		if (centerMarker == null || centerMarker.getObject() == null) {
			return;
		}
		// Page 0 drops the accumulated list, so onPoiSearched starts a new list; any other page
		// appends to the existing one.
		if (page == 0) {
			poiItems = null;
		}
		currentPage = page;
		LatLng latLng = (LatLng) centerMarker.getObject();
		// The keyword and the city are empty, so the query matches only the pipe-separated
		// category list, limited by the bound set below.
		PoiSearch.Query query = new PoiSearch.Query("",
				"汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施",
				"");
		// Results come ten per page. currentPage is kept so onPoiSearched can tell whether more
		// pages remain.
		query.setPageSize(10);
		query.setPageNum(page);

		PoiSearch poiSearch = new PoiSearch(this, query);
		// The search covers a 500-metre circle centred on the marker's stored position.
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 500));
		poiSearch.setOnPoiSearchListener(this);
		// The search runs asynchronously and reports to onPoiSearched on this activity.
		poiSearch.searchPOIAsyn();
	}

	/**
	 * 初始化地图
	 */
	private void setupMap() {
		// The existing map instance is reused if one is already held.
		if (aMap == null) {
			aMap = mapView.getMap();
		}

		// 回调
		aMap.setLocationSource(this);
		// 定位图标按钮
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		// 显示定位层
		aMap.setMyLocationEnabled(true);
		// 触控监听
		aMap.setOnMapClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs each activity lifecycle call forwarded, or it will not render or free its
		// resources.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Location updates stop while the screen is paused, and the manager is destroyed and
		// nulled, so the next activate builds a fresh one.
		deactivate();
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


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The child screen's JSON string is passed on under the same LOCATION_ADDRESS_INFO key
		// that ServiceProductEditAddrActivity reads, and this screen then closes.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			intent.putExtra("LOCATION_ADDRESS_INFO",
					data.getStringExtra("LOCATION_ADDRESS_INFO"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	//<editor-fold desc="地图触控监听">

	@Override
	public void onMapClick(LatLng latLng) {
		// Each tap replaces the single marker and resets the result list.
		addMarker(latLng);
	}

	/**
	 * 添加标识点
	 */
	private void addMarker(LatLng latLng) {
		// 生成标识配置
		MarkerOptions options = new MarkerOptions();
		options.position(latLng);
		options.icon(markerIcon);
		// The anchor (0, 1) pins the icon's bottom-left corner to the point.
		options.anchor(0, 1);

		// 移除旧标识
		if (centerMarker != null) {
			// The old marker is removed first, so there is never more than one on the map.
			centerMarker.remove();
		}
		// 添加标识
		centerMarker = aMap.addMarker(options);
		// 设置数据
		centerMarker.setObject(latLng);

		// 加入显示区域
		boundsBuilder.include(latLng);

		// The list adapter is created or reset every time a marker moves.
		setupPoiAdapter();


		// 重绘地图
		aMap.invalidate();
	}
	//</editor-fold>

	//<editor-fold desc="定位监听">
	private void setupPoiAdapter() {
		// The first marker creates the adapter with no further pages. Each later marker calls
		// setRefreshing on the existing adapter instead of building a new one.
		if (poiAdapter == null) {
			poiAdapter = new LoadMoreAdapter(getActivity(),
					R.layout.poi_list_item,
					resultListView,
					null,
					new PoiItemAdapter(this),
					new MapPageListener(this));
			poiAdapter.setHasMore(false);
		} else {
			poiAdapter.setRefreshing();
		}
	}

	/**
	 * These android.location callbacks are empty; fixes arrive through the AMapLocation overload
	 * below.
	 */
	@Override
	public void onLocationChanged(Location location) {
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
	//</editor-fold>

	//<editor-fold desc="自身在地图的定位监听">

	/**
	 * 地图定位回调
	 * <p>
	 * 这里只用于自身的定位
	 *
	 * @param amapLocation AMapLocation 对象
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A fix is ignored once deactivate has nulled the map's listener. Otherwise every fix is
		// passed to the map so its location layer follows the device, but only the first fix moves
		// the camera.
		if (locationChangedListener != null && amapLocation != null) {
			locationChangedListener.onLocationChanged(amapLocation);
			// 第一次定位
			if (isFirstLocation) {
				isFirstLocation = false;

				// 移动地图, 使区域内的点都显示在屏幕上
				boundsBuilder.include(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
				// The camera fits the bounds of all points collected so far, with 16 pixels of
				// padding.
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));

				// 添加一个标识点
				addMarker(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
			}
		}
	}

	/**
	 * 地图定位激活
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// If a manager already exists, a repeated activate only swaps in the new listener and
		// makes no new requests.
		locationChangedListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);

			locationManager.setGpsEnable(true);
			boolean isGpsEnabled = false;
			try {
				// If checking the provider throws, the provider is treated as disabled.
				isGpsEnabled = locationManager.isProviderEnabled("lbs");
			} catch (Exception ex) {
			}
			// 定位未开启时提示用户
			String uId = ZhiyueApplication.getInstance().getModel().getUserId();
			// The help dialog appears only when a user id exists, the provider is off, and that
			// user's settings still allow the GPS help. Both dialog callbacks receive the user id.
			if (StringUtils.isNotBlank(uId) && !isGpsEnabled
					&& ZhiyueApplication.getInstance().getUserSettings().shouldShowGpsHelp(uId)) {
				CuttDialog.show(
						getActivity(), getLayoutInflater(),
						getString(R.string.gps_closed),
						getString(R.string.open_gps_help),
						getString(R.string.open),
						getString(R.string.btn_cancel),
						false,
						new SettingsDialogCallback(this, uId), new UserDialogCallback(this, uId), true);
			}
			// Updates arrive every 2000 ms or after 10 metres of movement.
			locationManager.requestLocationUpdates(
					"lbs", 2000L, 10.0F, this);
		}
	}

	/**
	 * 地图定位停止
	 */
	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			// The manager is destroyed and then nulled, so it is not reused after deactivate.
			locationManager.destory();
		}
		locationManager = null;
	}

	//</editor-fold>

	//<editor-fold desc="兴趣点回调">

	/**
	 * poi 兴趣点搜索回调
	 */
	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// stopRefresh runs for every callback. When no POIs come back, or the search fails, the
		// list and the hasMore flag stay as they were.
		poiAdapter.stopRefresh();
		if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
			resultLayout.setVisibility(View.VISIBLE);

			if (poiItems == null) {
				poiItems = new ArrayList<>();
			}
			poiItems.addAll(poiResult.getPois());
			poiAdapter.setData(poiItems);

			// For example, with pageCount 3 and currentPage 1, 3 > 2 gives true; at currentPage 2,
			// 3 > 3 gives false and paging stops.
			boolean hasMore = poiResult.getPageCount() > currentPage + 1;
			poiAdapter.setHasMore(hasMore);
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

	}
	//</editor-fold>
}
