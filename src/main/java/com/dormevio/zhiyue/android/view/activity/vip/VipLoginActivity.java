/*
 * Hosts a login screen and hands almost all of its work to a VipLoginFragment helper, which
 * inflates the views, tracks the loading state, and handles activity results and the header
 * button. The static start methods all funnel into createIntentFull, which builds an intent with
 * an optional "PHONE" extra and a "HAS_SNS" flag. Each one then launches the activity and records
 * its entry source with EventTracker.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.ActionSourceType;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;

public class VipLoginActivity extends FrameActivity {
	
	/**
	 * Created in onCreate; every lifecycle method below, finish included, uses it.
	 */
	VipLoginFragment loginHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_verify_code_login);

		this.loginHelper = new VipLoginFragment(this.getActivity());
		
		// If the helper cannot inflate its views, the activity closes at once. That finish call
		// still goes through loginHelper.finish, which is why the helper is assigned before this
		// check.
		if ( !this.loginHelper.inflateViewStub(savedInstanceState, null ) ) {
			finish();
			return;
		}
		
		overridePendingTransition(R.anim.fade_in_bottom_to_top_300, R.anim.fade_out_top_to_bottom_300);

		return;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Clears the loading state each time the screen comes back to the front.
		this.loginHelper.setLoading( null, false );
		
		return;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the helper; the superclass handler is not called.
		this.loginHelper.onActivityResult(requestCode, resultCode, data);
		return;
	}
	
	@Override
	public void finish() {
		this.loginHelper.finish();
		
		super.finish();
		
		// The same pair of animations is used on opening and on closing.
		overridePendingTransition(R.anim.fade_in_bottom_to_top_300, R.anim.fade_out_top_to_bottom_300);		

		return;
	}
	
	// ------------------------------------------------------------------------

	public static void start(Context context) {
		// Uses source OTHER with id "0".
		startWithSource(context, ActionSourceType.OTHER, "0");		
		return;
	}
	
	public static void startWithAutoLogin(Context context, boolean hasSnsLogin) {
		// Tracks source OTHER with an empty id, unlike start, which uses "0".
		context.startActivity(createIntentWithFlag(context, hasSnsLogin));
		EventTracker.track(ActionSource.build(ActionSourceType.OTHER, ""));
		return;
	}
	
	public static void startWithPhone(Context context, String thePhone) {
		context.startActivity(createIntentWithPhone(context, thePhone));
		EventTracker.track(ActionSource.build(ActionSourceType.OTHER, ""));
		return;
	}

	public static void startWithSource(Context context, ActionSourceType actionSrc, String srcId) {
		context.startActivity(createIntent(context));
		EventTracker.track(ActionSource.build(actionSrc, srcId));
		return;
	}

	/**
	 * Always launches with HAS_SNS set to true.
	 */
	public static void startForResult(Activity activity, int requestCode, ActionSourceType actionSrc, String srcId) {
		startForResultWithFlag(activity, true, requestCode, actionSrc, srcId);
		return;
	}

	public static void startForResultWithFlag(Activity activity, boolean hasSnsLogin, int requestCode, ActionSourceType actionSrc, String srcId) {
		activity.startActivityForResult(createIntentWithFlag(activity, hasSnsLogin), requestCode);
		EventTracker.track(ActionSource.build(actionSrc, srcId));
		return;
	}

	public static void startForResultDefault(Activity activity, int requestCode) {
		VipLoginActivity.startForResult(activity, requestCode, ActionSourceType.OTHER, "0" );
		return;
	}
	
	public static void startForResultAuto(Activity activity, boolean hasSnsLogin, int requestCode) {
		startForResultWithFlag(activity, hasSnsLogin, requestCode, ActionSourceType.OTHER, "0" );
		return;
	}
	
	// ------------------------------------------------------------------------
	
	private static Intent createIntent(Context context) {
		return createIntentWithPhone(context, null);
	}

	private static Intent createIntentWithFlag(Context context, boolean hasSnsLogin) {
		return createIntentFull(context, null, hasSnsLogin);
	}

	private static Intent createIntentWithPhone(Context context, String thePhone) {
		return createIntentFull(context, thePhone, true);
	}
	
	/**
	 * A null or blank phone adds no PHONE extra. HAS_SNS is always set, and is false only when a
	 * caller passes false through the flag variants.
	 */
	private static Intent createIntentFull(Context context, String thePhone, boolean hasSnsLogin) {
		Intent intent = new Intent(context, VipLoginActivity.class);
		
		if (StringUtils.isNotBlank(thePhone))
			intent.putExtra("PHONE", thePhone);

		intent.putExtra("HAS_SNS", hasSnsLogin );
		
		return intent;
	}

	// ------------------------------------------------------------------------

	public void btnActionHeaderRight0(View v) {
		this.loginHelper.btnActionHeaderRight0();
		return;
	}
	
	// ------------------------------------------------------------------------

	@Override
	public void initImmersionBar() {
		// Where a dark status-bar font is not supported, the immersion bar is left unset.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
					.statusBarColor(R.color.iOS7_l__district)
					.statusBarDarkFont(true)
					.init();
		}
		
		return;
	}	
}
