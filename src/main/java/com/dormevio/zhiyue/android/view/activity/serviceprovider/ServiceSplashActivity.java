/*
 * Shows a service screen built by SaManager inside the ll_sp_servicearound layout with type 1,
 * closing at once if the presenter cannot inflate its view stub. Resume, activity results and
 * finish are passed on to the presenter. finish reports RESULT_OK to the caller only when the
 * current user is not anonymous.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.sp.SaManager;
import com.gyf.barlibrary.ImmersionBar;

public class ServiceSplashActivity extends BaseServiceActivity {
	private static int defaultType = 1;
	SaManager aroundPresenter;

	public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ServiceSplashActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_splash);
		super.setSystemBarVisible(false);
		(findViewById(R.id.btn_header_left)).setVisibility(View.VISIBLE);
		aroundPresenter = new SaManager(
				getActivity(),
				(ViewGroup) findViewById(R.id.ll_sp_servicearound), defaultType);
		// A false return ends the activity from onCreate. That path still runs the presenter's
		// finish, because aroundPresenter is already assigned.
		if (!aroundPresenter.inflateViewStub(savedInstanceState, null))
			finish();
	}

	@Override
	public void btnActionHeaderLeft(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		aroundPresenter.setLoading(null, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		aroundPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish() {
		aroundPresenter.finish();
		// For an anonymous user the result is left unset, so the caller of launchForResult gets
		// the default result.
		if (!ZhiyueApplication.getInstance().getModel().isUserAnonymous())
			setResult(RESULT_OK);
		super.finish();
	}

	@Override
	public void setupImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district)
				.init();
	}
}
