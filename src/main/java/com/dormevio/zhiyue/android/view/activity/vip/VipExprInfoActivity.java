/*
 * Shows experience info. The body view starts hidden while ActionRequest fetches the data, and
 * ExprInfoCallback receives this activity and the application to handle the result. bitmapCache
 * keeps the application's image display. onDestroy recycles the bitmaps under the body view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.gyf.barlibrary.ImmersionBar;

public class VipExprInfoActivity extends FrameActivityBase {

	TrackingImageLoader bitmapCache;

	public static void start(Activity from) {
		Intent intent = new Intent(from, VipExprInfoActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_expr_info);

		setStatusBarImmersive(true);

		final ZhiyueApplication application = (ZhiyueApplication) getApplication();

		findViewById(R.id.lay_body).setVisibility(View.GONE);

		bitmapCache = application.getImageDisplay();

		// Passes the app's horizontal-navigation and navigation-style flags along with the
		// callback.
		new ActionRequest(application.getModel()).requestExprInfo(application.isHnavEnabled(), application.isNaviStyleOne(),
				new ExprInfoCallback(this, application));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The body view is looked up again here, after super.onDestroy, and its bitmaps are
		// recycled.
		BitmapRecycler.recycleViews(findViewById(R.id.lay_body));
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

}
