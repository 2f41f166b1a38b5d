/*
 * Hosts the main feed screen. It restores the ClipArgs from the Intent or saved state, builds a
 * FeedPageFactory that inflates the page, and forwards lifecycle, key and activity-result events
 * to it. The status bar is tinted to match the header's background colour, both on create and on
 * each resume. On finish, the clip manager's data for the shown clip is invalidated before the
 * activity closes.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.gyf.barlibrary.ImmersionBar;

public class MainFrameActivity extends FrameActivity {

	FeedPageFactory frameHelper;

	ClipArgs feedParams;

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);

		setContentView(R.layout.main_frame);

		ZhiyueApplication app = (ZhiyueApplication) getApplication();

		feedParams = MainFrameLauncher.restoreMainMeta(this.getActivity(), savedInstanceState, app);

		frameHelper = new FeedPageFactory(this);

		// A failed inflation ends the activity at once; the status bar is styled only when the
		// page exists.
		if (!frameHelper.inflateViewStub(savedInstanceState, feedParams)) {// 如果没有成功，则直接退出
			finish();
		}else {
			// 初始化状态栏 - 浸入式
			applyStatusBar(getHeaderColor());
		}

		// This app's main screen runs the startup work that the menu screens run, once.
		if (app.hasPendingStartupWork()) {
			app.runPendingStartupWork();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The factory writes its state before super, so it ends up in the same Bundle the
		// framework saves.
		if (frameHelper != null) {
			frameHelper.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for ClipNavigator.ALT_REQUEST_CODE go to LinkActionHandler and all others go to
		// the factory; super is not called for either.
		if (requestCode == ClipNavigator.ALT_REQUEST_CODE){
			LinkActionHandler.handleActivityResult(this.getActivity(), requestCode, resultCode);
		}else {
			if (frameHelper != null) {
				frameHelper.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (frameHelper != null) {
			frameHelper.onPause();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (frameHelper != null) {
			frameHelper.onWindowFocusChanged(hasFocus);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (frameHelper != null) {
			frameHelper.setLoading(null, true);
		}

		// 初始化状态栏 - 浸入式
		applyStatusBar(getHeaderColor());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The factory sees key events first; only keys it does not consume reach the default
		// handling.
		if (frameHelper != null && frameHelper.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (frameHelper != null) {
			frameHelper.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		if (frameHelper != null) {
			frameHelper.finish();
		}

		// Tells the clip manager to invalidate this clip's data, passing whether a tag and whether
		// a filter were set, before the activity goes away.
		if (feedParams != null) {
			final ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
			if (zhiyueApplication != null && zhiyueApplication.getModel() != null) {
				zhiyueApplication.getModel().getClipManager()
						.invalidData(feedParams.getClipId(), StringUtils.isNotBlank(feedParams.getTag()),
								StringUtils.isNotBlank(feedParams.getFilter()));
			}
		}

		super.finish();
	}

	public FeedPageFactory getFrameHelper() {
		return frameHelper;
	}

	@Override
	public void initImmersionBar() {
		// Only runs on devices that support dark status-bar text, giving a white bar with dark
		// text.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar
					.with(this);
			immersionBar
					.statusBarColor(R.color.bg_white)
					.statusBarDarkFont(true)
					.init();
		}
	}

	public int getHeaderColor() {
		// Assumes the header background is a ColorDrawable; the cast throws otherwise. Returns a
		// colour resource id, not a colour: a header coloured iOS7_d__district maps to that
		// resource, and every other colour maps to bg_white.
		int color = ((ColorDrawable) findViewById(R.id.header).getBackground()).getColor();
		if (color == getResources().getColor(R.color.bg_white))
			return R.color.bg_white;
		else if (color == getResources().getColor(R.color.iOS7_d__district))
			return R.color.iOS7_d__district;
		else
			return R.color.bg_white;
	}

	public void applyStatusBar(int headerColor) {
		// headerColor is a resource id, and -1 skips styling. Dark text is chosen when the
		// resource resolves to the same colour as bg_white. A white header on a device without
		// dark-text support is left unstyled.
		if (headerColor != -1) {
			boolean darkFont = getResources().getColor(headerColor) == getResources().getColor(R.color.bg_white);
			if (!darkFont || ImmersionBar.isSupportStatusBarDarkFont()) {
				immersionBar = ImmersionBar.with(this);
				immersionBar.statusBarColor(headerColor)
						.statusBarDarkFont(darkFont)
						.keyboardMode(512);

				// Pages whose args are missing or not cacheable also get fitsSystemWindows.
				if (feedParams == null || !feedParams.isCacheable()) {
					immersionBar.fitsSystemWindows(true);
				}

				immersionBar.init();
			}
		}
	}
}
