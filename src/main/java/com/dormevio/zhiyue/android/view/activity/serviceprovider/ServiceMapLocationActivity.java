/*
 * Shows a shop's position on an AMap 2D map and asks for one device location fix. The shop's
 * coordinates come from the SHOP_LNG and SHOP_LAT extras, and the shop marker is placed during
 * onCreate. The location proxy then reports through onLocationChanged(AMapLocation), which marks
 * the device position and centres the camera on it. Updates stop after the first non-zero fix or
 * in onPause, whichever comes first. The MapView lifecycle calls are forwarded by hand, which the
 * map view needs in order to work. start never sets READ_ONLY, and that flag defaults to true, so
 * a screen opened through start always hides the confirm button.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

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
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;

/**
 * 显示店铺的地理位置
 */
public class ServiceMapLocationActivity extends ZhiyueActivity implements AMapLocationListener, AMap.InfoWindowAdapter {
    private MapView mapView;
    private AMap aMap;
    private LocationManagerProxy locationManager;
    private Marker shopMarker;
    private BitmapDescriptor markerIcon;
    /**
     * Shop coordinates read from the intent; a missing extra gives 0.
     */
    private double lng;
    private double lat;

    /**
     * 打开地图, 显示店铺的位置
     */

    public static void start(Activity activity, String shopName, double lng, double lat) {
        Intent intent = new Intent(activity, ServiceMapLocationActivity.class);
        intent.putExtra("SHOP_NAME", shopName);
        intent.putExtra("SHOP_LNG", lng);
        intent.putExtra("SHOP_LAT", lat);
        activity.startActivity(intent);
    }

    /**
     * 得到intent中的信息 , 店铺的经度
     */
    public static double getShopLng(Intent intent) {
        return intent.getDoubleExtra("SHOP_LNG", 0);
    }

    /**
     * 得到intent中的信息 , 店铺的纬度
     */
    public static double getShopLat(Intent intent) {
        return intent.getDoubleExtra("SHOP_LAT", 0);
    }

    /**
     * 得到intent中的信息 , 是否只读
     */
    public static boolean isReadOnly(Intent intent) {
        // Defaults to true, so the screen is read-only unless a caller explicitly puts READ_ONLY
        // false.
        return intent.getBooleanExtra("READ_ONLY", true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shop_map_location);
        new SlidingMenuFactory(getActivity()).createMenuWithTouchMode(0);
        mapView = (MapView) findViewById(R.id.map);
        // MapView must receive onCreate with the saved state before getMap is used in initMap.
        mapView.onCreate(savedInstanceState);

        initMap();

        // Location starts only here, so pausing before a fix arrives means no device marker is
        // shown even after the screen resumes.
        startLocation();

        if (isReadOnly(getIntent())) {
            ((TextView) findViewById(R.id.text_header_title)).setText(R.string.shop_map_detail);
            findViewById(R.id.text_confirm).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setScaleControlsEnabled(true);// 显示比例尺
        aMap.setInfoWindowAdapter(this);
        lng = getShopLng(getIntent());
        lat = getShopLat(getIntent());
        // This icon is for the device-location marker; the shop marker uses iv_location_service
        // instead.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.iv_current_location);
        updateShopMarker();
    }

    /**
     * 根据经度和纬度更新地图上显示的点
     */
    private void updateShopMarker() {
        // The first call creates the shop marker and opens its info window. Later calls move the
        // marker only when the screen is not read-only.
        if (shopMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(lat, lng));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.iv_location_service));
            shopMarker = aMap.addMarker(markerOptions);
            shopMarker.showInfoWindow();
        } else if (!isReadOnly(getIntent())) {
            shopMarker.setPosition(new LatLng(lat, lng));
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        locationManager = LocationManagerProxy.getInstance(getActivity());
        // 参数依次为: 定位provider, 最短时间间隔(毫秒), 最短距离间隔(米), 定位监听者
        locationManager.requestLocationUpdates("lbs", 2000, 10,
                (ServiceMapLocationActivity) getActivity());
    }

    /**
     * 添加标记
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void addLocationMarker(double longitude, double latitude) {
        // A zero in either coordinate is treated as no fix. For example, (lng 0, lat 30.5) adds no
        // marker.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        try {
            MarkerOptions markOptiones = new MarkerOptions();
            markOptiones.position(new LatLng(latitude, longitude));
            markOptiones.title("");
            markOptiones.icon(markerIcon);
            aMap.addMarker(markOptiones);
        } catch (Exception e) {
        } // 防止崩溃
    }

    /**
     * The plain Android listener callbacks do nothing; only the AMapLocation callback is acted on.
     */
    @Override
    public void onLocationChanged(Location aLocation) {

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

    /**
     * 定位完成
     *
     * @param location 经纬度
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            if (latitude == 0 || longitude == 0) {
                return;
            }
            // One fix is enough. Updates stop and the proxy is destroyed on the first location
            // with non-zero coordinates. Nulling the field keeps onPause from destroying it again.
            if (locationManager != null) {
                locationManager.removeUpdates(this);
                locationManager.destory();
            }
            locationManager = null;
            addLocationMarker(longitude, latitude);
            // 移到定位点
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));// 移动地图
            // The camera is moved to the fix first and then set to zoom level 16.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));// 设置地图缩放级别

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Stops updates before the activity pauses. The field is set to null, so a later fix
        // callback or a second pause does not touch a destroyed proxy.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();// 销毁定位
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

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
