/*
 * Builds and drives the header at the top of a district feed. It shows the user's avatar and name
 * or a login prompt, a location label with a city picker, weather, a location-permission prompt,
 * and an endless pager of score tasks. The constructor inflates the layout, starts AMap location
 * updates and registers lifecycle callbacks that stop those updates when the owning activity is
 * destroyed. Location fixes flow through onLocationChanged into weather and area requests on the
 * model. The host must forward onActivityResult so that picker and login results update the
 * per-user state in map.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.order.WeatherTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHeaderWidget implements AMapLocationListener {
	public static final String TAG = UserHeaderWidget.class.getSimpleName();
	/**
	 * Read once per instance. refreshLocation uses it to check runtime permission on M and later,
	 * and the adCode of a fix on earlier versions.
	 */
	int SDK_INT = android.os.Build.VERSION.SDK_INT;
	private View headView;
	private RoundImageView avatarView;
	private TextView nameView;
	private TextView notLoginView;
	TextView locationView;
	View locationChoiceLayout;
	TextView temperatureView;
	TextView temperatureDescView;
	ImageView weatherIconView;
	View locationLayout;
	private View locationCloseView;
	private TextView locationTopView;
	View locationPromptLayout;
	private View promptCloseLine2View;
	private View promptStopView;
	private View promptLocationView;
	private TextView locationChoiceView;
	Activity activity;
	User user;
	/**
	 * Set when an unfinished type-1 task is bound. After a login result with request code 114 it
	 * is passed to trySign.
	 */
	private ScoreTaskMete pendingTask;
	int loginTaskPosition;
	/**
	 * Initialised before the constructor body runs, so the constructor can read the user from it
	 * immediately.
	 */
	ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
	UserSettings userSettings;
	private DistrictMenuWithFeedController feedController;
	private Button loginButton;
	private LocationManagerProxy locationManager;
	ViewPageUnScroll bannerPager;
	TaskItemHolder taskAdapter;
	/**
	 * Index returned by the city picker, or -1 before any pick. It is handed back to the picker on
	 * the next open.
	 */
	private int postion = -1;
	/**
	 * Key into map for the user last seen by refreshHeader. It is only assigned when homebanner is
	 * false.
	 */
	private String currentUserId;
	/**
	 * Set from a fix only below Android M. While it is empty, refreshLocation treats location as
	 * unavailable and shows the prompt.
	 */
	private String adCode;
	private boolean homebanner;//是否是首页接口获取的地区
	//key-userid value:用户地址的选取状态
	private Map<String,CityLocationState> map = new HashMap<String, CityLocationState>();
	
	/**
	 * homebanner and the view lookups must come before refreshLocation and refreshHeader, because
	 * both branch on the flag and set the visibility of these views.
	 */
	public UserHeaderWidget(DistrictMenuWithFeedController feedController, Activity activity, boolean homebanner) {
		this.homebanner = homebanner;
		user = zhiyueModel.getUser();
		this.activity = activity;
		this.feedController = feedController;
		headView = View.inflate(activity, R.layout.layout_district_head, null);
		nameView = (TextView) headView.findViewById(R.id.tv_ldh_name);
		locationView = (TextView) headView.findViewById(R.id.tv_ldh_location);
		locationChoiceView = (TextView) headView.findViewById(R.id.tv_ldh_location_choice);
		locationChoiceLayout = headView.findViewById(R.id.ll_ldh_location_choice);
		notLoginView = (TextView) headView.findViewById(R.id.tv_ldh_not_login_in);
		temperatureView = (TextView) headView.findViewById(R.id.tv_ldh_temperature);
		temperatureDescView = (TextView) headView.findViewById(R.id.tv_ldh_temperature_desc);
		loginButton = (Button) headView.findViewById(R.id.bt_ldh_login);
		avatarView = (RoundImageView) headView.findViewById(R.id.riv_ldh_);
		weatherIconView = (ImageView) headView.findViewById(R.id.iv_ldh_weather);
		locationLayout = headView.findViewById(R.id.ll_ldh_location);
		locationCloseView = headView.findViewById(R.id.iv_ldh_close);
		locationTopView = (TextView) headView.findViewById(R.id.tv_ldh_location_top);
		locationPromptLayout = headView.findViewById(R.id.rl_ldh_location_promption);
		promptCloseLine2View = headView.findViewById(R.id.iv_ldh_close_line2);
		promptStopView = headView.findViewById(R.id.tv_ldh_open_stop);
		promptLocationView = headView.findViewById(R.id.tv_ldh_open_location);
		userSettings = ZhiyueApplication.getInstance().getUserSettings();
		// The field has no initialiser, so in the constructor this branch always runs.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(ZhiyueApplication.getInstance());
		}
		locationManager.setGpsEnable(true);
		// The callback sees every activity in the application. Only destruction of the owning
		// activity matters: it removes this listener from location updates and then unregisters
		// the callback itself, so no fixes arrive after the screen is gone.
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity a, Bundle b) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityResumed(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}

			@Override
			public void onActivityDestroyed(Activity destroyed) {
				if (destroyed == UserHeaderWidget.this.activity) {
					locationManager.removeUpdates(UserHeaderWidget.this);
					destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
				}
			}
		});
		refreshLocation();
		refreshHeader();
		initBannerPlaceholder();
		bannerPager = (ViewPageUnScroll) headView.findViewById(R.id.uvp_ldh);
		taskAdapter = new TaskItemHolder();
		// Keeps two pages on each side attached, so the page-change listener can find neighbouring
		// children when it adjusts their margins.
		bannerPager.setOffscreenPageLimit(2);
		bannerPager.setAdapter(taskAdapter);
		bannerPager.addOnPageChangeListener(new HeaderPageChangeListener(this,activity));
	}

	private void initBannerPlaceholder() {
		
	}

	/**
	 * The model creates the task; listenerWhat travels with this widget into
	 * ScoreTaskListCallback.
	 */
	final void startTask(String taskId, int listenerWhat) {
		zhiyueModel.newTask(activity, taskId, new ScoreTaskListCallback(this, listenerWhat));
	}

	/**
	 * Re-reads the user and restarts location updates, then chooses which location prompt to show.
	 * For a signed-in user, weather is requested with area id "0" straight away; a later fix calls
	 * loadWeather again with its own adCode.
	 */
	private void refreshLocation() {
		user = zhiyueModel.getUser();
		requestLocation();
		if (SDK_INT >= Build.VERSION_CODES.M) {
			if (!hasLocationPermission()) {
				showLocationPrompt(false);
			} else {
				locationPromptLayout.setVisibility(View.GONE);
				locationLayout.setVisibility(View.GONE);
			}
		}
        // SDK_INT never changes, so exactly one of these two checks applies.
        if (SDK_INT < Build.VERSION_CODES.M) {
            if (TextUtils.isEmpty(adCode)) {
                    showLocationPrompt(false);
            } else {
                    locationPromptLayout.setVisibility(View.GONE);
                    locationLayout.setVisibility(View.GONE);
            }
        }

		if (!user.isAnonymous()) {
			loadWeather("0");
		}
	}

	/**
	 * Removing the listener first keeps repeated calls from stacking registrations; these come
	 * from the constructor, setTasks, provider enable and activity results. Updates use the "lbs"
	 * provider with at least 5000 ms and 200 m between them. Exceptions from the proxy are
	 * dropped.
	 */
	private void requestLocation() {
		try{
			locationManager.removeUpdates(this);
			locationManager.requestLocationUpdates("lbs", 5000, 200, this);
		}catch (Exception e ){

		}
	}

	/**
	 * Tasks are replaced before the refreshes. A null list makes addAll throw.
	 */
	public void setTasks(List<ScoreTaskMete> tasks) {
		user = zhiyueModel.getUser();
		taskAdapter.replaceTasks(tasks);
		refreshLocation();
		refreshHeader();
	}

	/**
	 * The full prompt, with open, stop and close actions, appears only while no stop date is
	 * stored and the prompt is either unseen (time 0) or was first shown today. Otherwise the slim
	 * location bar is shown unless the time is from today. Example: no stop date, first shown
	 * yesterday → the else branch runs, showedToday is false and the slim bar becomes visible.
	 * Example: a stop date is set and the time is from today → both are hidden.
	 */
	@SuppressLint("NewApi")
	private void showLocationPrompt(boolean canUseSubLocation) {
		String locationStopDate = userSettings.getLocationStopDate();
		long lastShowTime = userSettings.getLocationPromptTime();
		boolean showedToday = DateUtils.isToday(lastShowTime);

		if (TextUtils.isEmpty(locationStopDate)
				&& (lastShowTime == 0 || showedToday)) {
			locationLayout.setVisibility(View.GONE);
			promptLocationView.setOnClickListener(new HideTipLocationClickListener(this));
			promptStopView.setOnClickListener(new HideTipClickListener(this));
			locationPromptLayout.setVisibility(View.VISIBLE);
			promptCloseLine2View.setOnClickListener(new HideTipRecordClickListener(this));	
			// The time is stored only on the first show, so on later days the else branch runs.
			if (lastShowTime == 0) {
				userSettings.setLocationPromptTime(System.currentTimeMillis());
			}
		} else {
			if (showedToday) {
				locationLayout.setVisibility(View.GONE);
			} else {
				locationLayout.setVisibility(View.VISIBLE);
				locationTopView.setOnClickListener(new OpenLocationSettingsClickListener(this));
				locationCloseView.setOnClickListener(new SkipTimeClickListener(this));
			}
			locationPromptLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Either fine or coarse location counts as granted, checked for this process's pid and uid.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private boolean hasLocationPermission() {
		return PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,
				Process.myPid(), Process.myUid(), activity.getPackageName()) == PermissionChecker.PERMISSION_GRANTED
				|| PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION,
				Process.myPid(), Process.myUid(), activity.getPackageName()) == PermissionChecker.PERMISSION_GRANTED;
	}
	
    /**
     * In region mode, the first time each user id is seen it gets a state with no pick, and
     * currentUserId points at that user's entry. This way a manual pick survives switching between
     * users.
     */
    private void refreshHeader() {
    	user = zhiyueModel.getUser();
    	if (!homebanner) { // 地区接口不是首页接口，需要添加map来记住ui状态
    		String currentuserId = user.getId();
    		if (!map.containsKey(currentuserId)) {
    			CityLocationState state = new CityLocationState(false,null);
    			map.put(currentuserId, state);
    			currentUserId = currentuserId;
    			
    		}else{
    			currentUserId = currentuserId;
    		}
    	}
   	 	// Anonymous users get the login prompt. Location and weather are hidden, and the avatar
   	 	// and name lose their listeners, so tapping them does nothing.
   	 	if (user != null && user.isAnonymous()) {
   	 		nameView.setText("Hi,登录生活圈");
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageResource(R.drawable.default_avatar_ios7);
            avatarView.setOnClickListener(null);
			nameView.setOnClickListener(null);
			notLoginView.setVisibility(View.VISIBLE);
			locationView.setVisibility(View.GONE);
			locationChoiceLayout.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
			loginButton.setOnClickListener(new LoginClickListener(this));
			temperatureView.setVisibility(View.GONE);
			temperatureDescView.setVisibility(View.GONE);
			weatherIconView.setVisibility(View.GONE);
        } else {
        	notLoginView.setVisibility(View.GONE);
        	loginButton.setVisibility(View.GONE);

        	nameView.setText(user.getName());
        	String avatar = user.getAvatar();
        	// An empty avatar URL falls back to the bundled default image instead of loading.
        	if (!TextUtils.isEmpty(avatar)) {
				ImageLoader.getInstance().displayUrlDetail(avatar, avatarView,
										null);
			} else {
        		avatarView.setImageResource(R.drawable.default_avatar_ios7);
			}
        	avatarView.setOnClickListener(new UserActionClickListener(this));
			nameView.setOnClickListener(new ProfileClickListener(this));
        	locationView.setVisibility(View.VISIBLE);
        	if (!homebanner) {//后头取地址
        			String bigcityAreaName = user.getBigcityAreaName();
        			CityLocationState state = map.get(currentUserId);
        			// No server area and no manual pick: show the app's name and offer the
        			// picker.
        			if (TextUtils.isEmpty(bigcityAreaName) && state != null  && state.isAreaPicked() == false) {
	        		String location = ZhiyueApplication.getInstance().getAppConfig().getAppName();
	        		locationChoiceLayout.setVisibility(View.VISIBLE);
	        		locationChoiceLayout.setOnClickListener(new CitySelectClickListener(this));
		        	locationView.setText(location);
        			} else if (state != null){
        				String cacheLocation = state.getLocation();
						if (!TextUtils.isEmpty(cacheLocation)) {
							locationView.setText(cacheLocation);//获取缓存地址
						} else {
							locationView.setText(bigcityAreaName);//获取服务器地址
						}
        				locationChoiceLayout.setVisibility(View.GONE);
					}
        		// In region mode, tapping the location text opens the picker whichever branch ran
        		// above.
        		locationView.setOnClickListener(new CityTextClickListener(this));
        	} else {//首页广告地址
        		locationChoiceLayout.setVisibility(View.GONE);
				locationView.setText(ZhiyueApplication
								.getInstance()
								.getAppConfig().getAppName());
        	}
    	}
	}

	/**
	 * Marks the choice view as activated, then starts the picker with the last picked index.
	 * onActivityResult reads the picker's "POSTION" and "CITY_ITEM" extras under request code 113.
	 */
	final void openCitySelect() {
		locationChoiceView.setActivated(true);
		SquareLocationSelectActivity.start(activity,postion);
	}

    /**
     * Code 111 with result 1 re-reads the user and refreshes the header. Code 113 records a manual
     * city pick. Code 114 with result 1 refreshes after a login and also tries to sign in the
     * pending task.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == 1) {
        	user = zhiyueModel.getUser();
        	refreshHeader();
        	refreshLocation();
        } else if(requestCode == 113){
        	if(resultCode == Activity.RESULT_OK){
        		// With RESULT_OK, data is dereferenced without a null check.
        		postion = data.getIntExtra("POSTION",-1);
        		CityMetaBeanDataItem item = (CityMetaBeanDataItem)data.getSerializableExtra("CITY_ITEM");
        		// When no state is stored under currentUserId, the whole result is dropped and
        		// even the label stays unchanged; in home-banner mode this id is never set.
        		if (map.containsKey(currentUserId)) {
        			CityLocationState state = map.get(currentUserId);
        			if (state != null) {
        				state.setAreaPicked(true);//认为是手动获取
	        			state.setLocation(item.getName());
	        			state.setAreaId(String.valueOf(item.getAreaId()));
	        			// weatherLoaded means a fix already ran resolveBigcityArea. Until then the
	        			// pick is sent through updateArea; afterwards the feed is reloaded for the
	        			// picked area directly.
	        			if (!state.isWeatherLoaded()) {
	        				updateArea(String.valueOf(item.getAreaId()));
						} else if (feedController != null){
							feedController.loadFeed(true, String.valueOf(item.getAreaId()));
						}
					} else {
						updateArea(String.valueOf(item.getAreaId()));
					}

        				locationView.setText(item.getName());
						locationChoiceLayout.setVisibility(View.GONE);
				}
        	}
        } else if (114 == requestCode&& resultCode == 1) {
            user = zhiyueModel.getUser();
            refreshHeader();
            refreshLocation();
            // loginTaskPosition is passed as the listenerWhat for the sign-in result.
            trySign(pendingTask, loginTaskPosition);
        }
    }

	/**
	 * The area id goes to the model with a null second argument; AreaUpdateCallback receives the
	 * response.
	 */
	private void updateArea(String areaId) {
		zhiyueModel.updateArea(activity, null, areaId, new AreaUpdateCallback(this));
	}

	
	public View getView() {
		return headView;
	}

	/**
	 * Pager adapter whose pages cycle through the task list. The view fields are overwritten by
	 * each instantiateItem call, so they always refer to the page being built, which bindTask
	 * relies on.
	 */
	class TaskItemHolder extends PagerAdapter {
		final UserHeaderWidget widget = UserHeaderWidget.this;
		private List<ScoreTaskMete> tasks = new ArrayList<ScoreTaskMete>();
		View signTaskLayout;
		/**
		 * Cached task count used for the modulo in instantiateItem. When it is 0, every page binds
		 * a null task and hides its card.
		 */
		int size;
		TextView titleView;
		TextView integrationView;
		TextView partView;
		TextView descView;
		TextView signButton;
		ProgressBar progressBar;

		public TaskItemHolder() {
			// tasks is always initialised at this point, so size starts at 0.
			if (tasks != null) {
				size = tasks.size();
			}
		}

		/**
		 * Copies values into the adapter's own list, so later changes to the caller's list do not
		 * reach the pager. Together with POSITION_NONE, notifyDataSetChanged makes every attached
		 * page rebuild.
		 */
		public void replaceTasks(List<ScoreTaskMete> values) {
			tasks.clear();
			tasks.addAll(values);
			if(tasks != null){
				size = values.size();
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Reporting Integer.MAX_VALUE pages allows swiping without an end. Pages map onto
			// tasks by position modulo size.
			return tasks == null ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public int getItemPosition(Object object) {
			// Every existing page counts as removed on a data change, so pages are recreated with
			// the new tasks.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View convertView = View.inflate(activity,
					R.layout.item_viewpager_main, null);
			signTaskLayout = convertView.findViewById(R.id.ll_ldh_sign_task);
			ScoreTaskMete item;
			if (size != 0) {
				// Example: with 3 tasks, page 7 shows index 7 % 3 = 1, the second task.
				int index = position % size;
				item = tasks.get(index);
			} else {
				item = null;
			}
			titleView = (TextView) convertView
					.findViewById(R.id.tv_ldh_daily_title);
			integrationView = (TextView) convertView
					.findViewById(R.id.tv_ldh_daily_integration);
			partView = (TextView) convertView
					.findViewById(R.id.tv_ldh_daily_part);
			descView = (TextView) convertView
					.findViewById(R.id.tv_ldh_daily_desc);
			signButton = (TextView) convertView.findViewById(R.id.tv_ldh_sign);
			progressBar = (ProgressBar) convertView.findViewById(R.id.pb_ldh_);

			bindTask(size, position, item);
			container.addView(convertView);
			// The detail listener receives the item even when it is null.
			convertView.findViewById(R.id.ll_ldh_sign_task).setOnClickListener(new TaskUrlClickListener(this,item));//任务详情

			//第一个item的边距为15dp
			if (position == 0) {
				View signtask = convertView.findViewById(R.id.ll_ldh_sign_task);
				LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams)signtask.getLayoutParams();
				if (relativeParams != null) {
					relativeParams.leftMargin = DisplayUtils.dp2px(activity,15f);
					convertView.requestLayout();
				}
			}
			return convertView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			if (object instanceof ViewGroup) {
				((ViewGroup)object).removeAllViews();
			}
		}

		/**
		 * Done tasks (getDone() == 1) always show progress as "progress/max", e.g. "2/5". The
		 * "all" and "sign" actions disable the button. Other actions enable a claim-reward button
		 * only when getBtnStatus() is 0. Unfinished type-1 tasks get an active button and a reward
		 * description without progress. Other unfinished types show a progress bar with a disabled
		 * button.
		 */
		private void bindTask(int size, final int position, final ScoreTaskMete item) {
			if (item != null) {
				signTaskLayout.setVisibility(View.VISIBLE);
				int max = item.getMax();
				int progress = item.getProgress();
				int taskStatus = item.getDone();
				titleView.setText(item.getTitle());
				// A description of "+5" displays as "(+5)"; an empty description shows nothing.
				integrationView.setText(TextUtils.isEmpty(item
						.getDesc()) ? "" : "(" + item.getDesc()
						+ ")");
				signButton.setText(item.getBtnText());
				//当前任务完成
				if (taskStatus == 1) {
					if ("all".equals(item.getAction())) {
						signButton.setClickable(false);
						signButton.setActivated(false);
					} else if ("sign".equals(item.getAction())) {
						signButton.setClickable(false);
						signButton.setActivated(false);
						integrationView.setVisibility(View.VISIBLE);
						descView.setVisibility(View.VISIBLE);
					} else {
						integrationView.setVisibility(View.VISIBLE);
						descView.setVisibility(View.GONE);
						if (item.getBtnStatus() == 0) {
							signButton.setClickable(true);
							signButton.setActivated(true);

							signButton.setOnClickListener(new ClaimRewardClickListener(this, item, position));//领取奖励
						} else {
							signButton.setClickable(false);
							signButton.setActivated(false);
						}
					}
					progressBar.setMax(max);
					progressBar.setProgress(progress);
					progressBar.setVisibility(View.VISIBLE);
					partView.setText(progress + "/" + max);
				} else {//任务没有完成
					switch (item.getType()) {
					case 1:
						integrationView.setVisibility(View.VISIBLE);
						descView.setText(item.getRewardDesc());
						progressBar.setVisibility(View.GONE);
						signButton.setActivated(true);
						signButton.setClickable(true);
						// Each bound unfinished type-1 task overwrites this, so it holds the one
						// bound most recently, which may be a neighbouring page.
						pendingTask = item;
						signButton.setOnClickListener(new TaskActionClickListener(this,position,item));
						descView.setVisibility(View.VISIBLE);
						partView.setText("");
						break;

					default:
						integrationView.setVisibility(View.VISIBLE);
						descView.setVisibility(View.GONE);
						progressBar.setMax(max);
						progressBar.setVisibility(View.VISIBLE);
						signButton.setClickable(false);
						signButton.setActivated(false);
						partView.setText(progress + "/" + max);
						break;
					}
					// Applies to both unfinished branches; for type 1 the bar is hidden anyway.
					progressBar.setProgress(progress);
				}
			} else {
				signTaskLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sign-in is requested only when the user has no score object or has not signed in today;
	 * otherwise the call does nothing. SignInResultHandler receives task and listenerWhat.
	 */
	final void trySign(ScoreTaskMete task, int listenerWhat) {
		if (user.getScore() == null || !user.getScore().IsSignedToday()) {
			ActionRequest r = new ActionRequest(zhiyueModel);
			r.signIn(new SignInResultHandler(this, task, listenerWhat));
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		Log.e(TAG, "onLocationChanged定位成功");
		if (amapLocation != null) {
			locationManager.removeUpdates(this);
		}
		// A fix arriving after the activity has begun finishing changes no views.
		if (activity != null && !activity.isFinishing()) {
			locationPromptLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			if (amapLocation != null) {
				if (SDK_INT < Build.VERSION_CODES.M) {
				adCode = amapLocation.getAdCode();
				}
				fetchHourlyWeather(amapLocation);
				if (!homebanner) {//后头获得地区的情况
						CityLocationState state = map.get(currentUserId);
						if (state != null) {
							if (state.isWeatherLoaded()) {
								if (!state.isAreaPicked()) {
									resolveBigcityArea(amapLocation);
								}
							} else {
								state.setWeatherLoaded(true);
								resolveBigcityArea(amapLocation);
							}
						} else {
							resolveBigcityArea(amapLocation);
						}
					
				} else {//广告地区的界面
					String district = amapLocation.getDistrict();
					if (StringUtils.isBlank(district)) {
						district = amapLocation.getCity();
					}
					if (StringUtils.isBlank(district)) {
						locationView.setText(ZhiyueApplication.getInstance().getAppConfig().getAppName());
					} else {
						locationView.setText(district);
					}
					locationChoiceLayout.setVisibility(View.GONE);
				}
				// The fix's adCode is used here on every SDK level, while the field is set only
				// below M.
				String adCode = amapLocation.getAdCode();
				user = zhiyueModel.getUser();
				if (!user.isAnonymous()) {
					loadWeather(adCode);
				}
			}
		}
	}

	private void fetchHourlyWeather(AMapLocation amapLocation) {
		WeatherTask helper = new WeatherTask(amapLocation, activity, "hour");
		helper.execute();
	}

	private void loadWeather(String areaId) {
		zhiyueModel.weather(activity, areaId, new WeatherCallback(this));
	}

	/**
	 * Coordinates are sent as "longitude,latitude"; a fix at 120.1, 30.2 sends "120.1,30.2".
	 */
	private void resolveBigcityArea(AMapLocation location) {
		zhiyueModel.getBigcityArea(activity, location.getLongitude() + ","
				+ location.getLatitude(), new CityMetaCallback(this));
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onLocationChanged(Location arg0) {
		Log.e(TAG, "onLocationChanged");
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		Log.e(TAG, "onLocationChanged");
	}

	/**
	 * Hides both prompts, makes the choice layout unclickable and registers again for updates, so
	 * the next fix fills in location and weather.
	 */
	@Override
	public void onProviderEnabled(String arg0) {
		locationPromptLayout.setVisibility(View.GONE);
		locationLayout.setVisibility(View.GONE);
		locationChoiceLayout.setClickable(false);
		Log.e(TAG, "onProviderEnabled");
		requestLocation();
	}

	@Override
	public void onProviderDisabled(String arg0) {
		locationChoiceLayout.setClickable(false);
		Log.e(TAG, "onProviderDisabled");
	}



	/**
	 * Per-user location state. areaPicked marks a manual pick. location holds the
	 * picked name. weatherLoaded marks a fix already handled.
	 */
	public static class CityLocationState {
		private boolean areaPicked;
		private String location;
		/**
		 * Also decides, when a picker result arrives, whether the pick is sent with updateArea or
		 * the feed is reloaded directly.
		 */
		private boolean weatherLoaded;

		private String areaId;
		
		public CityLocationState(boolean areaPicked , String location) {
			this.areaPicked = areaPicked;
			this.location = location;
		}

		public boolean isAreaPicked() {
			return areaPicked;
		}

		public void setAreaPicked(boolean areaPicked) {
			this.areaPicked = areaPicked;
		}

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public boolean isWeatherLoaded() {
			return weatherLoaded;
		}

		public void setWeatherLoaded(boolean weatherLoaded) {
			this.weatherLoaded = weatherLoaded;
		}

		public String getAreaId() {
			return areaId;
		}

		public void setAreaId(String areaId) {
			this.areaId = areaId;
		}
		
		
	}

	/**
	 * Returns the live map, so changes made through it affect refreshHeader and picker handling.
	 */
	public Map<String, CityLocationState> getMap() {
		return map;
	}

	public ViewPageUnScroll getBannerPager() {
		return bannerPager;
	}

	/**
	 * Takes effect at the next refreshHeader or fix; it does not redraw anything by itself.
	 */
	public void setHomebanner(boolean homebanner) {
		this.homebanner = homebanner;
	}
}
