/*
 * Shows and edits the signed-in user's profile. It covers avatar, nickname, gender, birthday,
 * region, address, skill description, phone and password rows, level, and linked social accounts,
 * plus service-provider address and description rows when the app's clips enable them.
 * onCreateContent takes the user from the application's model and builds each row through an init
 * method that fills the view from that user and attaches a click listener. Edits come back through
 * onActivityResult, keyed by request code, which writes changed values onto the shared user
 * object, redraws the row and usually calls app.refreshData. A new avatar passes through three
 * request codes: pick (6 or 7), crop (8), then upload.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderLocationPatchMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ImageCropper;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePickHelper;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vendorbind.SnsListAdapter;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.order.ImageUploadTask;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;
import com.dormevio.zhiyue.android.view.widget.BirthdayPicker;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人信息修改类
 * 
 * 
 */
@NBSInstrumented
public class VipInfoActivityV2 extends FrameActivity {
	// 头像尺寸
	private int AVATAR_SIZE = 123;

	// 技能描述
	private int REQUEST_SKILL_DESC = 10;
	// 职业
	int REQUEST_JOB = 12;
	// 手机号
	int REQUEST_PHONE = 100;
	// 密码
	int REQUEST_PASSWORD = 101;
	// 账号授权
	private int REQUEST_SNS_1 = 201;
	/**
	 * The four SNS codes are handed to SnsListAdapter, and any of them arriving in
	 * onActivityResult is treated as a binding result, so they must stay distinct from the other
	 * codes used there (1, 6 to 9, 11 and the fields above).
	 */
	private int REQUEST_SNS_2 = 202;
	private int REQUEST_SNS_3 = 203;
	private int REQUEST_SNS_4 = 204;
	// 地址
	int REQUEST_LOCATION = 301;
	// 服务描述
	int REQUEST_SERVICE_DESC = 302;

	TextView usernameView;
	ImageView avatarView;

	private TextView birthView;
	/**
	 * 用于选日期的控件
	 */
	private BirthdayPicker birthPicker;
	/**
	 * Month and day of the stored birthday, parsed by bindBirth and used as the picker's starting
	 * values; both become 1 when the birthday is blank and stay 0 until bindBirth runs.
	 */
	private int month;
	private int day;

	ZhiyueApplication app;
	ZhiyueModel zhiyueModel;
	SnsListAdapter snsAdapter;
	AvatarSelector avatarSelector;
	ImagePickHelper imagePicker;

	/**
	 * Assigned only in initServiceViews when service-provider mode is on; the REQUEST_LOCATION
	 * branch of onActivityResult sends updates through it.
	 */
	private AddressApiService providerLocationManager;

	TextView serviceAddrView;
	TextView serviceDescView;
	LinearLayout serviceAddrLayout;
	LinearLayout serviceDescLayout;

	RadioButton boyRadio;
	RadioButton girlRadio;
	Calendar calendar = Calendar.getInstance();
	Calendar calendarTemp = Calendar.getInstance();

	public static void start(Context context) {
		context.startActivity(new Intent(context, VipInfoActivityV2.class));
	}

	/**
	 * The type is read back in onCreateContent and handleActionType; only "avatar", "nick" and
	 * "birth" lead to an action.
	 */
	public static void startWithAction(Context context, String type) {
		Intent intent = new Intent(context, VipInfoActivityV2.class);
		intent.putExtra("ACTION_TYPE", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		// The layout must be set before the init calls below, since each of them looks up its
		// views with findViewById.
		setContentView(R.layout.vip_info_v2);
		super.initSlidingMenu();
		app = (ZhiyueApplication) getApplicationContext();
		zhiyueModel = app.getModel();
		// 设置城市显示
		String city = app.getLocale();
		// When the locale is blank, addr_text keeps whatever text the layout gives it.
		if (!StringUtils.isBlank(city)) {
			((TextView) findViewById(R.id.addr_text)).setText(city);
		}
		// 初始化头像，昵称
		initAvatar();
		// 初始化性别
		initGender();
		// 初始化地区
		initRegion();

		// With no phone, the phone row becomes a bind action and the password row is hidden; with
		// a phone, the number is shown along with change-phone and password actions.
		if (StringUtils.isBlank(zhiyueModel.getUser().getPhone())) {
			// 未绑定手机号
			initPhoneRow();
		} else {
			showPhone(zhiyueModel.getUser().getPhone());
		}
		initSkillDesc();
		initAddress();
		initUserLevel();
		initServiceViews();

		ListView snsList = (ListView) findViewById(R.id.profile_info_sns_list);
		snsList.setVisibility(View.VISIBLE);
		// The adapter gets the four SNS request codes so the results of its binding screens come
		// back to onActivityResult here.
		snsAdapter = new SnsListAdapter(app, zhiyueModel, getActivity(),
				REQUEST_SNS_1, REQUEST_SNS_2, REQUEST_SNS_3, REQUEST_SNS_4,
				null);
		snsList.setAdapter(snsAdapter);
		// A ListView inside a ScrollView does not size itself to its content, so its height is
		// computed from its children once the adapter is attached.
		ViewUtils.setListViewHeightBasedOnChildren(snsList);
		snsAdapter.notifyDataSetChanged();

		ScrollView bodyV = (ScrollView) findViewById(R.id.body);
		// Posting defers the runnable until after the first layout pass, when the scroll view has
		// measured its content.
		bodyV.post(new ScrollTopRunnable(VipInfoActivityV2.this, bodyV));

		// 带 ACTION_TYPE 进入时，延迟后自动打开对应的编辑控件
		Intent startIntent = getIntent();
		if (startIntent != null) {
			if (StringUtils.isNotBlank(startIntent.getStringExtra("ACTION_TYPE"))) {
				new Handler().postDelayed(new RefreshInfoRunnable(this), 500);
			}
		}

	}

	/**
	 * Opens the editor named by the ACTION_TYPE extra: the avatar selector for "avatar", the
	 * rename screen for "nick", the birthday picker for "birth"; any other value does nothing. The
	 * avatar case is skipped while initAvatar has not yet created the selector.
	 */
	final void handleActionType() {
		Intent startIntent = getIntent();
		if (startIntent != null) {
			if (StringUtils.isNotBlank(startIntent.getStringExtra("ACTION_TYPE"))) {
				String type = startIntent.getStringExtra("ACTION_TYPE");
				if (StringUtils.equals(type, "avatar")) {
					if (avatarSelector != null) {
						avatarSelector.show(false, 1, new ArrayList(0));
					}
				} else if (StringUtils.equals(type, "nick")) {
					// Request code 1 matches the rename branch of onActivityResult, which expects
					// result code 1 and a "name" extra.
					VipInfoRenameActivity.startForResult(VipInfoActivityV2.this, zhiyueModel
							.getUser().getName(), 0, 1);
				} else if (StringUtils.equals(type, "birth")) {
					showBirthPicker();
				}
			}
		}
	}

	private void initServiceViews() {
		serviceAddrView = (TextView) findViewById(R.id.tv_vi2_service_addr);
		serviceDescView = (TextView) findViewById(R.id.tv_vi2_service_desc);
		serviceAddrLayout = (LinearLayout) findViewById(R.id.ll_vi2_service_addr);
		serviceDescLayout = (LinearLayout) findViewById(R.id.ll_vi2_service_desc);
		// 是否展示服务提供者资料
		{
			ClipMetaList clips = zhiyueModel.getAppClips();
			// A null clip list counts as disabled, so both service rows are hidden.
			boolean flag = clips != null && clips.isEnableServiceProvider();
			if (flag) {
				serviceAddrLayout.setVisibility(View.VISIBLE);
				serviceDescLayout.setVisibility(View.VISIBLE);

				providerLocationManager = new AddressApiService(app);
				providerLocationManager
						.loadProviderInfo(new ProviderInfoCallback(this));

				serviceAddrLayout.setOnClickListener(new ServiceAddrEditClickListener(this));
				serviceDescLayout.setOnClickListener(new ServiceDescEditClickListener(this));
			} else {
				serviceAddrLayout.setVisibility(View.GONE);
				serviceDescLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows a confirmation dialog before a gender is saved; the first listener receives the tapped
	 * radio id, the second only this activity.
	 */
	final void showGenderDialog(int id) {

		String txt = String.format(
				"",
				(id == R.id.rb_vi2_gender_boy ? ""
						: ""));

		CommonDialogs.showSimpleDialog(getActivity(), getActivity()
						.getLayoutInflater(), txt,
				"\u6027\u522b\u9009\u4e2d\u540e\u4e0d\u80fd\u4fee\u6539",
				"",
				new GenderSelectListener(this, id),
				new GenderResetListener(this));
	}

	/**
	 * Runs GenderUpdateTask for the chosen radio id; GenderSaveCallback receives the same id to
	 * act on the result.
	 */
	final void  updateGender(int id) {
		new GenderUpdateTask(this, id)
				.setCallback(new GenderSaveCallback(this, id)).execute();
	}

	// 男，女
	private void initGender() {
		User user = zhiyueModel.getUser();
		// 性别
		boyRadio = (RadioButton) findViewById(R.id.rb_vi2_gender_boy);
		girlRadio = (RadioButton) findViewById(R.id.rb_vi2_gender_girl);
		RadioGroup genderG = (RadioGroup) findViewById(R.id.rg_vi2_gender);
		// Both radios start unclickable. Only a user with neither "1" nor "2" on record gets
		// clickable radios with listeners, so a stored gender cannot be changed from this screen.
		boyRadio.setClickable(false);
		girlRadio.setClickable(false);
		String gender = user.getGender();
		// "1" checks the boy radio and "2" the girl radio; null, blank or any other value leaves
		// both unchecked.
		if (StringUtils.equals(gender, "1")) {
			boyRadio.setChecked(true);
			girlRadio.setChecked(false);
		} else if (StringUtils.equals(gender, "2")) {
			boyRadio.setChecked(false);
			girlRadio.setChecked(true);
		} else {
			boyRadio.setChecked(false);
			girlRadio.setChecked(false);

			boyRadio.setClickable(true);
			girlRadio.setClickable(true);
			boyRadio.setOnClickListener(new SelectBoyClickListener(this));
			girlRadio.setOnClickListener(new SelectGirlClickListener(this));

		}

		// 生日
		birthView = (TextView) findViewById(R.id.tv_vi2_birth);
		RelativeLayout birthLayout = (RelativeLayout) findViewById(R.id.rl_vi2_birth);
		// Besides filling the view, this sets month and day, which showBirthPicker relies on.
		bindBirth(user);
		birthLayout.setOnClickListener(new InfoActionClickListener(this));
	}

	/**
	 * The picker is created once and reused, while its listener is set again on every call. It
	 * opens at the month and day from bindBirth, so bindBirth must run first; initGender does that
	 * in onCreateContent.
	 */
	final void showBirthPicker() {
		// 选择出生日期
		if (birthPicker == null) {
			birthPicker = new BirthdayPicker(getActivity());
		}

		birthPicker.setListener(new BirthPickerCallback(this));
		birthPicker.show(month, day);
	}

	/**
	 * Reads month and day as the first two dash-separated parts of the birthday, so "3-15" gives
	 * month 3 and day 15. A blank birthday hides the view and leaves month 1, day 1. A null user
	 * returns "" and leaves month, day and the view untouched.
	 */
	final String bindBirth(User user) {
		String birth;
		if (null == user) {
			birth = "";
		} else {
			birth = user.getBirth();
			month = 1;
			day = 1;
			if (StringUtils.isNotBlank(birth)) {
				birthView.setText(birth);
				birthView.setVisibility(View.VISIBLE);
				String[] strs = StringUtils.split(birth, "-");
				month = NumberUtils.parseInt(strs[0]);
				day = NumberUtils.parseInt(strs[1]);
			} else {
				birthView.setVisibility(View.GONE);
			}
		}

		return birth;
	}

	/**
	 * 头像，昵称
	 */
	private void initAvatar() {
		final User user = zhiyueModel.getUser();
		avatarView = (ImageView) findViewById(R.id.profile_info_avatar);
		app.getImageDisplay();
		usernameView = (TextView) findViewById(R.id.profile_info_username);
		ImageLoader.getInstance()
				.displayUrl(user.getAvatar(), avatarView);
		usernameView.setText(user.getName());

		RenameClickListener listener = new RenameClickListener(this);
		findViewById(R.id.username_edit).setOnClickListener(listener);

		// Codes 6 and 7 given to the picker come back to the onActivityResult branch that starts
		// cropping.
		imagePicker = new ImagePickHelper(this, app.getSystemManagers(), 6, 7);
		// handleActionType needs this selector, so initAvatar must run before it.
		avatarSelector = new AvatarSelector(this, imagePicker);
		ResetListClickListener listener2 = new ResetListClickListener(this);
		findViewById(R.id.useravatar_edit).setOnClickListener(listener2);
	}

	/**
	 * In city mode the region row is always hidden. With no region, the row shows the undefined
	 * label and opens the region list, but only when regions are enabled. With a region, it is
	 * shown when the app type is 3 or regions are enabled, and it opens with the current region.
	 */
	private void initRegion() {
		final User user = zhiyueModel.getUser();
		final PortalRegion region = user.getRegion();
		LinearLayout layRegion = (LinearLayout) findViewById(R.id.lay_region);

		if (zhiyueModel.isCity()) {
			layRegion.setVisibility(View.GONE);
		} else {
			if (region == null) {
				if (app.getAppConfig().isRegionEnabled()) {
					layRegion.setVisibility(View.VISIBLE);
					TextView textRegion = (TextView) findViewById(R.id.text_region);
					textRegion.setText(R.string.undefined);
					layRegion.setOnClickListener(new OpenRegionListClickListener(this));
				} else {
					layRegion.setVisibility(View.GONE);
				}
			} else {
				if (app.getActiveSettings().getAppType() == 3
						|| app.getAppConfig().isRegionEnabled()) {
					layRegion.setVisibility(View.VISIBLE);
					TextView textRegion = (TextView) findViewById(R.id.text_region);
					if (zhiyueModel.isCity()) {
						textRegion.setText(user.getBigcityAreaName());
					} else {
						if ("".equals(region.getName())
								|| "".equals(region
										.getName())) {
							textRegion.setText("");
						} else {
							textRegion.setText(region.getName());
						}
					}
					layRegion.setOnClickListener(new OpenRegionClickListener(this, region));
				} else {
					layRegion.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Shown under the same region switch as initRegion. It runs again after an address result to
	 * refresh the text and its listener.
	 */
	private void initAddress() {
		final User user = zhiyueModel.getUser();
		LinearLayout layAddr = (LinearLayout) findViewById(R.id.lay_addr);
		if (app.getAppConfig().isRegionEnabled()) {
			layAddr.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_addr)).setText(user.getAddr());
			layAddr.setOnClickListener(new EditAddressClickListener(this));
		} else {
			layAddr.setVisibility(View.GONE);
		}
	}

	private void initUserLevel() {
		final User user = zhiyueModel.getUser();
		final TextView textUserLevel = (TextView) findViewById(R.id.user_level);
		// The level is turned into a string and put into the profile_user_level format.
		textUserLevel.setText(String.format(getString(R.string.profile_user_level), String.valueOf(user.getLevel())));
		findViewById(R.id.lay_user_level).setOnClickListener(new ExprInfoClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Rename result: the new name is stored on the shared user before refreshData, so other
		// screens see it, and then the completion reward is checked.
		if (requestCode == 1) {
			if (resultCode == 1 && data != null) {
				String user = data.getStringExtra("name");
				usernameView.setText(user);
				zhiyueModel.getUser().setName(user);
				app.refreshData();
				checkProfileComplete();
			}
		} else if (requestCode == 7 || requestCode == 6) {
			if (resultCode == RESULT_OK) {
				List<ImageDraftImpl> ds = imagePicker.handleActivityResult(requestCode, resultCode, data);
				if (ds != null) {
					for (ImageDraftImpl draft : ds) {
						if (draft != null) {
							BitmapFactory.Options options = BitmapDecoder.decodeBounds(draft.getPath());
							String tmp = ZhiyueApplication.getInstance().getSystemManagers().getTempDir()
									.getAbsolutePath()
									+ File.separator
									+ "crop-tmp-avatar";
							Uri outputUri = Uri.fromFile(new File(tmp));
							Uri inputUri = Uri.fromFile(new File(draft.getPath()));
							ImageCropper.startCrop(this, inputUri, outputUri,
									options.outWidth, options.outWidth, 1, 1, 8);
						} else {
							showMessage("");
						}
					}
				}
			}
		} else if (requestCode == 8) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String tmp = ZhiyueApplication.getInstance().getSystemManagers().getTempDir()
							.getAbsolutePath()
							+ File.separator
							+ "crop-tmp-avatar";
					Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(tmp);
					try {
						FileUtils.deleteFile(new File(tmp));
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (bitmap != null) {
						ImageUploadTask task = new ImageUploadTask(zhiyueModel, bitmap,
								app.getSystemManagers().getTempDir()).setCallback(new ImageUploadCallback(this));
						Void[] params = new Void[0];
						// An AsyncTask is run through the instrumentation wrapper and anything
						// else through its own execute. Both branches return, so the message below
						// is reached only when no bitmap was produced.
						if (!(task instanceof AsyncTask)) {
							task.execute(params);
							return;
						}
						NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
						return;
					}
				}
				showMessage("");
			}
		} else if (requestCode == 9) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					PortalRegion reg = PortalRegionListActivity
							.readPortalRegion(data);
					if (null != reg) {
						zhiyueModel.getUser().setRegion(reg);

						initRegion();
						app.refreshData();
					}
				}
			}
		} else if (requestCode == REQUEST_PHONE) {
			// showPhone switches the row to its change and password actions, and the new number is
			// also stored on the user.
			if (resultCode == RESULT_OK) {
				// 绑定手机号成功
				String newPhone = data.getStringExtra("PHONE_NUM");
				showPhone(newPhone);
				zhiyueModel.getUser().setPhone(newPhone);
			}
		} else if (requestCode == REQUEST_PASSWORD) {
			if (resultCode == RESULT_OK) {
				// 修改密码成功
				showToast(R.string.vip_change_password_success);
			}
		} else if (requestCode == REQUEST_SKILL_DESC) {
			if (resultCode == 1) {
				initSkillDesc();
				app.refreshData();
				checkProfileComplete();
			}

		} else if (requestCode == 11) {
			// Result code 1 stores the "address" extra on the user, redraws the row and checks the
			// completion reward.
			if (resultCode == 1 && data != null) {
				String address = data.getStringExtra("address");
				zhiyueModel.getUser().setAddr(address);
				initAddress();
				app.refreshData();
				checkProfileComplete();
			}

		} else if (requestCode == REQUEST_SNS_1 || requestCode == REQUEST_SNS_2
				|| requestCode == REQUEST_SNS_3 || requestCode == REQUEST_SNS_4) {
			// RESULT_OK refreshes the bound-account list; result 10 opens the
			// duplicate-authorization dialog with bindListener; any other result, a cancel
			// included, shows the failure toast.
			if (resultCode == RESULT_OK) {
				snsAdapter.notifyDataSetChanged();
				showToast(R.string.bind_success);
				app.refreshData();
			} else if (resultCode == 10) {
				new AuthDuplicateDialog(getActivity()).showAuthDialog(true, bindListener);
			} else {
				showToast(R.string.bind_fail);
			}
		} else if (requestCode == REQUEST_LOCATION) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The address arrives as JSON. A parse failure leaves it null and the update
					// is silently skipped; otherwise a patch carrying the app id is sent, and the
					// callback receives that same patch.
					String json = data.getStringExtra("LOCATION_ADDRESS_INFO");
					LocationAddressInfoMeta addressInfo = null;

					try {
						addressInfo = JsonUtils.JsonParser.parse(json, LocationAddressInfoMeta.class);
					} catch (Exception e) {
					}

					if (addressInfo != null) {
						ProviderLocationPatchMeta patchMeta = new ProviderLocationPatchMeta(addressInfo);
						patchMeta.setApp_id(app.getAppId());
						providerLocationManager.updateLocation(patchMeta,
								new LocationUploadCallback(this, patchMeta));
					}
				}
			}
		} else if (requestCode == REQUEST_SERVICE_DESC) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String desc = data
							.getStringExtra("service_desc");
					// Only the on-screen text changes; nothing is written to the user here.
					serviceDescView.setText(desc);
				}
			}
		} else if (requestCode == REQUEST_JOB && resultCode == RESULT_OK) {
			String job = data.getStringExtra("job");
			// A blank job leaves the text_desc row as it was.
			if (StringUtils.isNotBlank(job)) {
				TextView textDesc = (TextView) findViewById(R.id.text_desc);
				textDesc.setText(job);
			}
		}
	}

	/**
	 * 资料完整奖励
	 */
	final void checkProfileComplete() {
		User user = zhiyueModel.getUser();
		// 完成条件：昵称、非默认头像、简介；开启地区时还需填写地址

		if (StringUtils.isNotBlank(user.getName())
				&& StringUtils.isNotBlank(user.getAvatar())
				&& !user.isDefaultAvatar()
				&& StringUtils.isNotBlank(user.getDesc())
				&& (!app.getAppConfig().isRegionEnabled() || (app.getAppConfig()
						.isRegionEnabled() && StringUtils.isNotBlank(user.getAddr())))) {
			new ScoreRewardPrompt(this.getActivity(),
					ScoreRewardPrompt.ScoreRuleType.COMPLETE_VIP_INFO, null).showPrompt(null, null);
		}
	}

	/**
	 * Given to the duplicate-authorization dialog when an SNS result returns code 10.
	 */
	StartupCallbacks.AppStartupCallback bindListener = new LogoutCallback(this);

	private void initSkillDesc() {
		final User user = zhiyueModel.getUser();
		TextView textDesc = (TextView) findViewById(R.id.text_desc);
		String desc = user.getSkillDesc();
		textDesc.setText(desc);
		// The listener captures the description as it stood when this ran, so the method runs
		// again after each skill edit to pass the new text.
		findViewById(R.id.lay_desc_edit).setOnClickListener(new WhatICanDoClickListener(this, desc));
	}

	/**
	 * 初始化绑定手机行
	 */
	private void initPhoneRow() {
		findViewById(R.id.phone_arrow).setVisibility(View.VISIBLE);
		findViewById(R.id.phone_root).setOnClickListener(new BindPhoneClickListener(this));
		findViewById(R.id.lay_password_root).setVisibility(View.GONE);
		findViewById(R.id.lay_password_root).setOnClickListener(new NotBindClickListener(this));
	}

	/**
	 * 显示手机号
	 */
	private void showPhone(String phone) {
		TextView phoneNum = (TextView) findViewById(R.id.phone_num);
		phoneNum.setText(phone);
		// The listener captures this number, and the password row becomes visible once a phone is
		// bound.
		findViewById(R.id.phone_root).setOnClickListener(new ChangeBindPhoneClickListener(this, phone));
		findViewById(R.id.lay_password_root).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_password_root).setOnClickListener(new ForgetPasswordClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles bitmaps held by views under the body, and dismisses an open birthday picker so
		// its window does not outlive the activity.
		BitmapRecycler.recycleViews(findViewById(R.id.body));
		if (birthPicker != null) {
			birthPicker.dismiss();
		}
	}

	@Override
	public void finish() {
		// Every exit reports RESULT_OK to the caller, whether or not anything changed.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	public void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district)
				.keyboardEnable(true, 512).init();
	}

}
