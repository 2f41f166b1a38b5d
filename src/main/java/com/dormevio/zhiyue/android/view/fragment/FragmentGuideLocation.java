/*
 * Guide step that lists selectable regions near the user's position. initContent picks the model
 * and app id, then either loads regions at once from the host activity's last location or shows a
 * failure dialog that later reveals a retry layout. Loads run through RegionListController, with
 * LocationRegionCallback filling regionAdapter. Retries go through load, which asks
 * CustomerLocationController for a fresh position via LocationFetchCallback. The helper classes
 * reach back into the package-private fields view, lbs and regionAdapter, so view must be inflated
 * before any of them runs.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.region.CustomerLocationController;
import com.dormevio.zhiyue.android.view.activity.region.RegionAdapter;
import com.dormevio.zhiyue.android.view.activity.region.RegionListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.ArrayList;

/**
 * 引导中，设置地区选择页面
 * 
 */
public class FragmentGuideLocation extends FragmentGuideBase {
	/**
	 * Last coordinates as longitude, a comma, then latitude, e.g. 116.4,39.9; null until a
	 * location has been read.
	 */
	String lbs;
	String appId;
	ZhiyueModel zhiyueModel;
	View view;
	RegionListController regionLoader;
	RegionAdapter regionAdapter;
	CustomerLocationController locationHelper;


	@Override
	protected void initContent(FrameLayout contentContainer,
			TextView titleView) {
		titleView.setText("选择您的地区");
		view = View.inflate(getActivity(), R.layout.content_fragment_location, null);
		// Starts empty; rows arrive later through LocationRegionCallback.
		regionAdapter = new RegionAdapter(
				new ArrayList<>(),
				getActivity().getLayoutInflater(),
				ZhiyueApplication.getInstance(), getActivity(), null,true);
		LoadMoreListView list = (LoadMoreListView) view.findViewById(R.id.region_item_list);
		list.setAdapter(regionAdapter);
		((ListView) list.getRefreshableView()).setVerticalScrollBarEnabled(false);
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		ZhiyueApplication.getInstance().getUserSettings();
		zhiyueModel = app.getModel();
		appId = app.getAppId();
		// For app type 3 custom apps, regions come from the parent app's model when there is one,
		// and from the default app id.
		if (app.getActiveSettings().getAppType()== 3 && app.isCustomApp()){
			AppContext mainApp = app.getCurrentApp().getParentApp();
			zhiyueModel = mainApp == null ? app.getModel() : mainApp.getZhiyueModel();
			appId = app.getDefaultAppId();
		}

		Activity act = getActivity();
		// Without a live FixNavActivity host no load starts here, but the view is still added
		// below.
		if (act != null && !act.isFinishing() && act instanceof FixNavActivity) {
			AMapLocation location = ((FixNavActivity) act).getLocation();
			if (null != location
					&& StringUtils.isNotBlank(Double.toString(location.getLatitude()))
					&& StringUtils.isNotBlank(Double.toString(location.getLongitude())) ){
				lbs = Double.toString(location.getLongitude())+","+Double.toString(location.getLatitude());
				loadRegions(lbs);
			}else{
				if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
					Dialog loadingDialog = CommonDialogs.showLoadingDialog(getActivity(),
							getActivity().getLayoutInflater(), R.string.region_failed);
					loadingDialog.show();
					// After 2000 ms LocationDialogDismissTask closes the dialog and shows the
					// retry layout.
					view.postDelayed(new LocationDialogDismissTask(this, loadingDialog), 2000);
				}else{
					// Returning here skips adding the view to the container.
					return;
				}
			}
		}

		contentContainer.addView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public String getSelectedRegion() {
		return regionAdapter.getSelectedRegionId();
	}

	/**
	 * Each call builds a new controller and replaces regionLoader; results go to
	 * LocationRegionCallback.
	 */
	public void loadRegions(String lbsCoordinates) {
		regionLoader = new RegionListController(zhiyueModel,
                ZhiyueApplication.getInstance(),
				(LoadMoreListView) view.findViewById(R.id.region_item_list),
                null, null, appId, lbsCoordinates,  new LocationRegionCallback(this));
	}

	final void setLoadingVisible(int visibility) {
		view.findViewById(R.id.pb_cfl_ing).setVisibility(visibility);
	}

	/**
	 * Clicking the failure layout retries through LocationRetryClickListener, which calls
	 * load(true).
	 */
	final void showLoadFailure() {
		view.findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
		view.findViewById(R.id.lay_region_failed).setOnClickListener(new LocationRetryClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// locationHelper exists only after load(true) has run.
		if (locationHelper!=null) {
			locationHelper.destory();
		}
	}

	/**
	 * true requests a fresh position and reloads once it arrives; false reloads with the stored
	 * lbs and hides the failure layout.
	 */
	final void load(boolean reload) {
		if (reload){
			// Created on the calling thread, so the tasks that LocationFetchCallback posts on it
			// run on that thread.
			final Handler handler = new Handler();
			if (locationHelper==null) {
				locationHelper = new CustomerLocationController(getActivity());
			}
			locationHelper.start();
				locationHelper.requestLocation(new LocationFetchCallback(this, handler));
		}else {
			loadRegions(lbs);
			view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		}
	}
}
