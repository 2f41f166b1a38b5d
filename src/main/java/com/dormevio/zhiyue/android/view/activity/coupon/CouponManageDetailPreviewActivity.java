/*
 * Shows a read-only preview of a coupon being created or edited, and saves it through
 * CouponRequest when the user confirms. launch packs the form values into the intent, with the
 * image drafts as JSON, and onCreate reads them back into fields before building the preview
 * presenters and binding the save button. The value of startTime picks the presentation: a start
 * in the future gives a countdown preview in the waiting state, and anything else gives a plain
 * preview in the not-taken state. A successful save returns the stored item to the caller with
 * RESULT_OK, while a failure re-enables saving and offers a retry.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.sql.Timestamp;
import java.util.List;

public class CouponManageDetailPreviewActivity extends FrameActivity {

	DisplayMetrics displayMetrics;
	TrackingImageLoader bitmapManager;
	RushTimer previewView;
	CouponState couponStatusView;
	Button saveButton;

	String shopItemId;
	String couponId;
	String couponName;
	String couponDesc;
	String couponFrom;
	String couponTo;
	int couponTotal;
	int couponLeft;
	String startTime;
	List<ImageDraftImpl> imageDrafts;

	/**
	 * Starts the preview for a result under reqCode, and the caller gets RESULT_OK only after a
	 * successful save. If serializing imageDrafts throws, the extra is simply not set.
	 */
	public static void launch(Activity activity, String shopItemId,
			String couponId, String couponName, String couponDesc,
			String couponFrom, String couponTo, int couponTotal,
			int couponLeft, List<ImageDraftImpl> imageDrafts,
			String startTime, int reqCode) {
		Intent intent = new Intent(activity,
				CouponManageDetailPreviewActivity.class);

		intent.putExtra("shopItemId", shopItemId);
		intent.putExtra("couponId", couponId);
		intent.putExtra("couponName", couponName);
		intent.putExtra("couponDesc", couponDesc);
		intent.putExtra("couponFrom", couponFrom);
		intent.putExtra("couponTo", couponTo);
		intent.putExtra("couponTotal", couponTotal);
		intent.putExtra("couponLeft", couponLeft);
		intent.putExtra("startTime", startTime);
		try {
			// Drafts travel as one JSON string rather than as objects, and onCreate parses them
			// back with ImageDraftImpl as the element type.
			intent.putExtra("imageDrafts",
					JsonUtils.JsonSerializer.toJson(imageDrafts));
		} catch (Exception e) {
		}

		activity.startActivityForResult(intent, reqCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_manage_detail_preview);
		super.initFrame(false);
		Intent intent = getIntent();
		shopItemId = intent.getStringExtra("shopItemId");
		couponId = intent.getStringExtra("couponId");
		couponName = intent.getStringExtra("couponName");
		couponDesc = intent.getStringExtra("couponDesc");
		couponFrom = intent.getStringExtra("couponFrom");
		couponFrom = intent.getStringExtra("couponFrom");
		couponTo = intent.getStringExtra("couponTo");
		// Missing counts default to 0, so a caller that omits them gets a preview with zero total
		// and zero left.
		couponTotal = intent.getIntExtra("couponTotal", 0);
		couponLeft = intent.getIntExtra("couponLeft", 0);
		startTime = intent.getStringExtra("startTime");
		String imgDraftsString = intent.getStringExtra("imageDrafts");
		try {
			imageDrafts = JsonUtils.JsonParser.parseList(imgDraftsString,
					ImageDraftImpl.class);
		} catch (Exception e) {
		}

		bitmapManager = ((ZhiyueApplication) getApplication()).getImageDisplay();
		displayMetrics = ((ZhiyueApplication) getApplication())
				.getDisplayMetrics();

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Forwards the resume to the preview presenter, which has its own onResume and onDestroy
		// hooks that follow the activity's lifecycle.
		if (previewView != null) {
			previewView.onResume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (previewView != null) {
			previewView.onDestroy();
		}
		// Releases bitmaps held by the views under the preview container once the presenter has
		// been torn down.
		BitmapRecycler.recycleViews(findViewById(R.id.counpon_preview));
	}

	/*
	 * -------------------------------------------------------------------------
	 * initial
	 * -------------------------------------------------------------------------
	 */
	private void initViews() {
		setupPresenters();
		bindSaveButton();
	}

	/**
	 * Builds both presenters and decides from startTime whether the coupon is still waiting to
	 * start. A value in yyyy-mm-dd hh:mm form gets ":00" appended to match the yyyy-mm-dd hh:mm:ss
	 * form that Timestamp.valueOf requires. A blank or unparseable time leaves startLong at 0,
	 * which is never after the current time, so the coupon shows as already started (a parse
	 * failure also shows a toast).
	 */
	private void setupPresenters() {
		previewView = new RushTimer(this);
		couponStatusView = new CouponState(this);

		long startLong = 0;
		if (StringUtils.isNotBlank(startTime)) {
			try {
				// startTime comes without a seconds part
				startLong = Timestamp.valueOf(startTime + ":00").getTime();
			} catch (Exception e) {
				ToastUtils.show(this, R.string.coupon_start_time_error);
			}
		}
		boolean isWaitingCoupon = startLong > System.currentTimeMillis();
		if (isWaitingCoupon) {
			// The waiting preview receives the parsed start in milliseconds and -1 as its last
			// argument. Start and end listeners are attached only in this branch.
			previewView
					.bindCouponWithTime(couponName, couponDesc,
							couponFrom, couponTo, null,
							imageDrafts, startLong,
							-1L);
			previewView.setStartListener(new PreviewStartListener(this));
			previewView.setEndListener(new PreviewEndListener(this));
			couponStatusView.updateState(couponTotal, couponLeft,
					CouponState.CouponStatus.WAITING_BEGIN, false);
		} else {
			previewView.bindCoupon(couponName, couponDesc,
					couponFrom, couponTo, null,
					imageDrafts);
			couponStatusView.updateState(couponTotal, couponLeft,
					CouponState.CouponStatus.NOT_TAKE, false);
		}
	}

	/*
	 * -------------------------------------------------------------------------
	 * internal features
	 * -------------------------------------------------------------------------
	 */

	final void submit() {
		// A blank couponId selects create, which also sends startTime. Otherwise update is called
		// with couponId and without startTime. Both paths build a fresh CouponRequest on the
		// application model and report through a new SubmitCallback.
		if (StringUtils.isBlank(couponId))
			new CouponRequest(
					((ZhiyueApplication) getApplicationContext())
							.getModel()).create(
					shopItemId, couponName, imageDrafts, couponDesc,
					couponFrom, couponTo, couponTotal, startTime,
					new SubmitCallback());
		else
			new CouponRequest(
					((ZhiyueApplication) getApplicationContext())
							.getModel()).update(shopItemId, couponId,
					couponName, imageDrafts, couponDesc, couponFrom,
					couponTo, couponTotal,
					new SubmitCallback());
	}

	/**
	 * Drives the header spinner and the save button around the request. onBegin disables saving so
	 * the coupon can't be submitted twice while the request is pending. onResult re-enables saving
	 * only on failure, because on success the activity finishes.
	 */
	class SubmitCallback implements CouponRequest.CouponItemLoadCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			saveButton.setEnabled(false);
		}

		@Override
		public void onResult(Exception e, CouponItemMeta couponItemMeta) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (e != null) {
				ToastUtils.showError(getActivity(), e);
				saveButton.setEnabled(true);
				showRetryDialog();
			} else {
				showToast(R.string.action_success);
				Intent intent = new Intent();
				// The item goes into ZhiyueBundle, and the value that put returns is placed in the
				// result intent, so the caller has to read the item back through ZhiyueBundle.
				intent.putExtra("couponItemMeta",
						ZhiyueBundle.getInstance().put(couponItemMeta));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	/*
	 * -------------------------------------------------------------------------
	 * event listners
	 * -------------------------------------------------------------------------
	 */

	private void bindSaveButton() {
		// saveButton must be assigned before any SubmitCallback runs, since both callback methods
		// use it. initViews binds it during onCreate, before a click can trigger submit.
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	/*
	 * -------------------------------------------------------------------------
	 * others
	 * -------------------------------------------------------------------------
	 */

	void showRetryDialog() {
		CommonDialogs.showSimpleCancelableDialog(getActivity(), this.getLayoutInflater(),
				getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new RetryClickListener(this));
	}

}
