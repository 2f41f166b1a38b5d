/*
 * Runs the QR scan screen. It opens the camera once, connects it to a CameraPreview whose frames
 * feed PreviewFrameScanner, and sizes the scan window. Results come back here as coupon, order,
 * service-order or link actions, and declined or rejected actions call restart() to resume the
 * stopped preview. A static flag lets only one live instance hold the camera; onDestroy clears it
 * after release. Focusing loops between AutoFocusListener and RetryFocusTask, gated by
 * focusAllowed.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderCodeResultActivity;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.gyf.barlibrary.ImmersionBar;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class QrScanActivity extends ZhiyueActivity {

	/**
	 * Set while an instance holds the camera. A second instance finishes at once, and frames are
	 * decoded only while the flag is set.
	 */
	static boolean sRunning = false;

	private CameraPreview cameraPreview;
	Camera camera;
	ImageScanner scanner;

	/**
	 * Becomes true once a frame produced a result; restart() does nothing unless it is set.
	 */
	boolean scanned = false;
	/**
	 * Gates RetryFocusTask, so the focus loop stops while a result is handled or after the camera
	 * is released.
	 */
	boolean focusAllowed = true;
	/**
	 * Tells onDestroy that this instance opened the camera and must release it and clear sRunning.
	 */
	boolean cameraOpened = false;
	/**
	 * Created in onCreate on the main thread's looper; used to schedule focus retries.
	 */
	Handler handler;

	Runnable focusRetryTask = new RetryFocusTask(this);
	Camera.PreviewCallback previewCallback = new PreviewFrameScanner(this);
	Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

	String scanPrefix;
	private String type;
	String title;

	static {
		// Loaded once when the class initializes, before any scanner exists.
		System.loadLibrary("iconv");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qrscan);
		// Portrait lock matches the 90-degree display rotation set in CameraPreview.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		title = ServiceRequestLauncher.getTitleExtra(getIntent());
		type = ServiceRequestLauncher.getFromExtra(getIntent());

		if (StringUtils.isNotBlank(title))
			((TextView) findViewById(R.id.title)).setText(title);

		findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.album).setVisibility(View.GONE);

		// prefix prepended to scanned text that is not a recognized link
		scanPrefix = ServiceRequestLauncher.getUrlBaseExtra(getIntent());
		handler = new Handler();

		// A duplicate instance has already done the view setup above. It finishes here without
		// touching the camera, and because cameraOpened stays false, its onDestroy skips the
		// release.
		if (sRunning)
			finish();
		else {
			sRunning = true;

			camera = openCamera();
			if (camera == null) {
				CommonDialogs.showCustomDialog(this, getLayoutInflater(), getString(R.string.alert_camera_fail), "", getString(R.string.btn_close), false, false, new FinishClickListener(this));
				// Clearing the flag lets a later launch try again; cameraOpened stays false, so
				// onDestroy does nothing.
				sRunning = false;
			} else {
				cameraOpened = true;
				scanner = new ImageScanner();
				// Density 3 on both axes makes ZBar scan every third row and column, which is
				// faster but less thorough.
				scanner.setConfig(0, Config.X_DENSITY, 3);
				scanner.setConfig(0, Config.Y_DENSITY, 3);
				cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);

				FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
				preview.addView(cameraPreview);

				TextView tv = (TextView) findViewById(R.id.desc);
				// When a scan prefix is present, the layout's default description text is kept.
				if (StringUtils.isBlank(scanPrefix))
					tv.setText(R.string.qr_scan_desc);
				// Launches from the order list always replace the description with smaller text.
				if (StringUtils.equals("key_from_order_list", type)) {
					tv.setTextSize(14);
					tv.setText(R.string.qr_string);
				}

				// Constructed only for its side effect of sizing the mask views.
				new ScanFrameLayouter(findViewById(R.id.body));
			}
		}
	}

	/**
	 * Resumes scanning after a handled result: it reattaches the frame callback, restarts the
	 * preview and starts one autofocus, which restarts the focus loop. Calls with no pending
	 * result or after release do nothing, so only the first of several restarts takes effect.
	 */
	final void restart() {
		if (scanned && camera != null) {
			scanned = false;
			try {
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
				// Focus is re-enabled before autoFocus so that the retry task scheduled by its
				// callback goes ahead.
				focusAllowed = true;
				camera.autoFocus(autoFocusCallback);
			} catch (Exception e) {
				Log.d("DBG", "Error starting camera preview: " + e.getMessage());
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the instance that opened the camera releases it and clears sRunning, so a duplicate
		// that finished early cannot free another instance's camera.
		if (cameraOpened) {
			releaseCamera();
			sRunning = false;
			cameraOpened = false;
		}
	}

	/**
	 * Opens the default camera and returns null instead of throwing when the camera is unavailable
	 * or in use.
	 */
	public static Camera openCamera() {
		Camera ret;
		try {
			ret = Camera.open();
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}

	/**
	 * Stops the focus loop and frame delivery before release. Release errors are ignored and the
	 * field is cleared either way, so delayed restart tasks that run later see null and skip.
	 */
	private void releaseCamera() {
		if (camera != null) {
			focusAllowed = false;
			try {
				camera.setPreviewCallback(null);
				camera.release();
			} catch (Exception e) {
			}
			camera = null;
		}
	}

	/**
	 * Request code 200 brings the outcome back to onActivityResult.
	 */
	final void openServiceOrder(String orderCode) {
		ServiceOrderCodeResultActivity.start(this, 200, orderCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 200:
				// Result code 200 means the order was handled. The caller gets 101 from the order
				// list, 301 from order detail, or no result otherwise, and the scanner closes.
				if (resultCode == 200) {
					if ("key_from_order_list".equals(type))
						setResult(101);
					else if ("key_from_order_detail".equals(type))
						setResult(301);
					finish();
				} else
					new Handler().postDelayed(new RestartAfterResultTask(this), 1000);
				break;
		}
	}

	final void verifyCoupon(String token) {
		User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
		// A user with no shop who is not allowed to verify coupons gets a notice, and scanning
		// resumes three seconds later. For anyone else, a non-blank token is sent for
		// verification.
		if (user != null && user.getShop() == User.USER_NOT_CREATED_SHOP && user.getCoupon() == User.USER_NOT_VERIFY_COUPON) {
			showRedDeleteDialogNotice(R.string.qr_scan_coupon_can_not_verify);
			new Handler().postDelayed(new RestartAfterCouponTask(this), 3000);
		} else if (StringUtils.isNotBlank(token))
			new CouponRequest(((ZhiyueApplication) getApplication()).getModel()).verifyCoupon(token, new CouponVerifyCallback(this));
	}

	final void verifyOrder(String token) {
		User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
		// Orders check only the shop, but show the same notice text as coupons.
		if (user != null && user.getShop() == User.USER_NOT_CREATED_SHOP) {
			showRedDeleteDialogNotice(R.string.qr_scan_coupon_can_not_verify);
			new Handler().postDelayed(new RestartAfterOrderTask(this), 3000);
		} else if (StringUtils.isNotBlank(token))
			new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel()).verifyOrder(token, new OrderVerifyCallback(this));
	}

	private String getBrowserPrompt(String url) {
		return getString(R.string.qr_scan_url_open_in_browser) + ":" + url;
	}

	/**
	 * A scanned link that carries a coupon code is verified as a coupon. Any other link prompts to
	 * open it in the browser, and declining resumes scanning.
	 */
	final void handleUrl(String url) {
		String token = extractCouponCode(url);
		if (StringUtils.isNotBlank(token))
			verifyCoupon(token);
		else
			CommonDialogs.showSimpleDialog(getActivity(), (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), getBrowserPrompt(url), "", "确定", new OpenUrlClickListener(this, url), new RestartClickListener(this));
	}

	/**
	 * Returns the code query parameter only for links containing type=couponShare, otherwise an
	 * empty string; for example, ...?type=couponShare&code=A1 gives A1.
	 */
	private String extractCouponCode(String url) {
		if (StringUtils.isNotBlank(url) && url.contains("type=couponShare"))
			return Uri.parse(url).getQueryParameter("code");
		else
			return "";
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
	}
}
