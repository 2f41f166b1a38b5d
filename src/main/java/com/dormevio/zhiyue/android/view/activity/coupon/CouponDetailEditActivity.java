/*
 * Runs a form for creating a new coupon for a shop item, or for editing one passed in as JSON.
 * onCreate parses the coupon, and initViews then binds the widgets and listeners, builds the image
 * bar, fills the fields and sets up the buttons. Preview and save both check the form with
 * validateInput and then read the same fields. Save sends a create or update through
 * CouponRequest, delete sends a delete, and both report back through the inner callbacks. Those
 * callbacks toggle the header progress and buttons, and on success return RESULT_OK and close. The
 * date texts, scroll offset and image list are written to the saved-instance bundle and restored
 * on recreation.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.DraftImageBar;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CouponDetailEditActivity extends FrameActivity {

	AutoHideSoftInputEditView couponNameInput;
	AutoHideSoftInputEditView memoInput;
	AutoHideSoftInputEditView limitCountInput;
	CheckBox validTimeEverCheck;
	CheckBox limitlessCheck;
	TextView imageHint;
	LinearLayout limitLayout;
	LinearLayout validTimeLayout;

	CheckBox rushCheck;
	RelativeLayout rushTimeLayout;
	TextView rushDateText;
	TextView rushTimeText;
	
	DraftImageBar imageDraftController;
	
	TextView fromText;
	TextView toText;

	/**
	 * A null value means create mode: fillData writes default dates, bindButtons hides delete,
	 * submit calls create, and validateInput checks the rush time only in this mode.
	 */
	CouponItemMeta couponMeta;
	String shopItemId;

	/**
	 * Captured from the body ScrollView in onPause and written under "ScrollPos"; onCreate reads
	 * it back with 0 as the default.
	 */
	private int scrollY = 0;

	/**
	 * If JSON serialization of the coupon throws, the exception is swallowed and the
	 * "couponItemMeta" extra is left out. The result comes back to the caller under requestCode.
	 */
	public static void launch(final Activity context, String shopItemId,
			CouponItemMeta couponMeta, int requestCode) {
		Intent intent = new Intent(context, CouponDetailEditActivity.class);
		intent.putExtra("shopItemId", shopItemId);
		try {
			intent.putExtra("couponItemMeta", JsonWriter.toJson(couponMeta));
		} catch (Exception e) {
		}
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Codes 1 and 2 are the request codes handed to the DraftImageBar constructor in initViews.
	 * Code 0 is answered only on RESULT_OK: this screen then returns RESULT_OK to its own caller
	 * and closes, so a success further down reaches the original launcher.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// request codes 1 and 2 belong to the image bar
		if(requestCode == 2 || requestCode == 1){
			// A successful result for request 2 unlocks the image bar before the bar handles that
			// result.
			if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
				imageDraftController.setEditable(true);
			}
			imageDraftController.onActivityResult(requestCode, resultCode, data);
			((EditText)findViewById(R.id.et_none)).requestFocus();
		}else if(requestCode == 0){
			if(resultCode == RESULT_OK){
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * The coupon is parsed before initViews because fillData and bindButtons branch on whether
	 * couponMeta is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail_edit);

		super.setHeaderVisible(false);
		
		Intent intent = getIntent();
		shopItemId = intent.getStringExtra("shopItemId");
		String couponMetaJson = intent.getStringExtra("couponItemMeta");
		try {
			couponMeta = JsonReader.parseObject(couponMetaJson,
					CouponItemMeta.class);
		} catch (Exception e) {
		}

		initViews();

		// This runs after initViews, so the restored date and rush texts overwrite the values
		// fillData just wrote.
		if (savedInstanceState != null) {
			scrollY = savedInstanceState.getInt("ScrollPos", 0);

			fromText.setText(savedInstanceState.getString("From"));
			toText.setText(savedInstanceState.getString("To"));
			
			rushDateText.setText(savedInstanceState.getString("RushDate"));
			rushTimeText.setText(savedInstanceState.getString("RushTime"));

			String imagesStr = savedInstanceState.getString("ImageList");
			try {
				List<ImageDraftImpl> imgInfos = JsonReader.parseList(
						imagesStr, ImageDraftImpl.class);
				// If the saved list fails to parse or is null, the images added by fillData stay
				// in place.
				if (imgInfos != null) {
					imageDraftController.setImageInfos(imgInfos);
				}
			} catch (Exception e) {

			}

		}
	}

	@Override
	protected void onPause() {
		// The offset is read before super.onPause so it is current when onSaveInstanceState runs.
		scrollY = ((ScrollView) findViewById(R.id.body)).getScrollY();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears the bar's editable flag when the screen goes away; fillData and a successful
		// request-2 result also set this flag.
		imageDraftController.setEditable(false);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			// If serializing the images throws, "ImageList" is not written; the other values are
			// still saved.
			outState.putString("ImageList",
					JsonWriter.toJson(imageDraftController.getImageInfos()));
		} catch (Exception e) {
		}
		outState.putInt("ScrollPos", scrollY);
		outState.putString("From", fromText.getText().toString());
		outState.putString("To", toText.getText().toString());
		
		outState.putString("RushDate",rushDateText.getText().toString());
		outState.putString("RushTime", rushTimeText.getText().toString());
		super.onSaveInstanceState(outState);
	}

	// --------------------------------------------------------------
	// control init

	private void initViews() {
		
		((ZhiyueApplication)getApplication()).getModel();
		
		couponNameInput = (AutoHideSoftInputEditView) findViewById(R.id.text_coupon_name);
		TextView cntHint = (TextView) findViewById(R.id.text_count_hint);
		// Ties the name field to the counter hint with a limit of 50 characters.
		ViewUtils.bindCharCount(couponNameInput, cntHint, 50, getActivity());
		memoInput = (AutoHideSoftInputEditView) findViewById(R.id.text_coupon_memo);
		limitCountInput = (AutoHideSoftInputEditView) findViewById(R.id.text_coupon_limit_count);
		validTimeEverCheck = (CheckBox) findViewById(R.id.checkBox_coupon_valid_time_ever);
		limitlessCheck = (CheckBox) findViewById(R.id.checkBox_coupon_limitless);
		fromText = (TextView) findViewById(R.id.text_coupon_valid_time_begin);
		toText = (TextView) findViewById(R.id.text_coupon_valid_time_end);
		imageHint = (TextView) findViewById(R.id.text_image_hint);
		limitLayout = (LinearLayout) findViewById(R.id.lay_coupon_limit);
		validTimeLayout = (LinearLayout) findViewById(R.id.lay_coupon_valid_time_edit);

		rushCheck = (CheckBox) findViewById(R.id.checkBox_coupon_rush);
		rushTimeLayout = (RelativeLayout) findViewById(R.id.lay_coupon_rush_time);
		rushDateText = (TextView) findViewById(R.id.text_coupon_runsh_date);
		rushTimeText = (TextView) findViewById(R.id.text_coupon_runsh_time);

		// Each listener gets this activity so it can reach the fields above.
		validTimeEverCheck
				.setOnCheckedChangeListener(new EditFieldToggleListener(this));

		StartDatePickClickListener startDatePickClickListener = new StartDatePickClickListener(this);
		fromText.setOnClickListener(startDatePickClickListener);
		toText.setOnClickListener(startDatePickClickListener);
		
		limitlessCheck
				.setOnCheckedChangeListener(new EndToggleVisibilityListener(this));

		rushCheck.setOnCheckedChangeListener(new CurrentTimeCheckListener(this));
		EndDatePickClickListener endDatePickClickListener = new EndDatePickClickListener(this);
		rushDateText.setOnClickListener(endDatePickClickListener);
		rushTimeText.setOnClickListener(new TimePickClickListener(this));

		// scrollView
		findViewById(R.id.body).setOnTouchListener(
				new TouchHideKeyboardListener(this));
		
		// The 1 and 2 passed here are the request codes that onActivityResult routes back to this
		// bar. The bar must exist before fillData, which adds the coupon's existing images to it.
		imageDraftController = new DraftImageBar(
				this, 
				((ZhiyueApplication) getApplication()).getSystemManagers(),
				((ZhiyueApplication) getApplication()).getImageDisplay(), 
				(LinearLayout)findViewById(R.id.post_img_holder), 
				findViewById(R.id.btn_add_img), 
				1, 
				2, 
				false,
				8,
				new ImageCountTextListener(this));
		fillData();
		bindButtons();
	}

	/**
	 * Edit mode reads the coupon into the fields. In create mode the from date is today and the to
	 * date is one month later; Calendar clamps month ends, so a from date on the 31st gives the
	 * last day of a shorter next month.
	 */
	private void fillData() {
		// data
		if (couponMeta != null) {
			couponNameInput.setText(couponMeta.getTitle());
			memoInput.setText(couponMeta.getDesc());
			// A total of -1 stands for an unlimited count, the same encoding that previewCoupon
			// and submit send.
			if (couponMeta.getTotal() == -1)
				limitlessCheck.setChecked(true);
			else
				limitCountInput.setText(Integer.toString(couponMeta.getTotal()));

			// If either end of the validity window is set, both values are shown as they are. When
			// both are blank, "valid forever" is checked and both texts are set to today, so they
			// still parse if the box is later unchecked.
			if (!StringUtils.isBlank(couponMeta.getFrom()) || !StringUtils.isBlank(couponMeta.getTo())) {
				fromText.setText(couponMeta.getFrom());
				toText.setText(couponMeta.getTo());
			}else {
				validTimeEverCheck.setChecked(true);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date(System.currentTimeMillis());
				fromText.setText(sdf.format(date));
				toText.setText(sdf.format(date));
			}
			
			// The start time is in milliseconds, and 0 means there is no rush. It is split into a
			// yyyy-MM-dd date and an HH:mm time, the two formats that validateInput joins back
			// together.
			if(couponMeta.getStartTime() != 0){
				rushCheck.setChecked(true);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm");
				Date date = new Date(couponMeta.getStartTime());
				rushDateText.setText(sdf.format(date));
				rushTimeText.setText(sdf_time.format(date));
			}
			
			// For any existing coupon, the rush checkbox, date and time are made unclickable and
			// greyed out, whether or not a rush is set.
			int checkedColor = Color.parseColor("#ffBCBCBC");
			rushCheck.setClickable(false);
			rushCheck.setButtonDrawable(R.drawable.checkbox_fixed);
			rushDateText.setClickable(false);
			rushTimeText.setClickable(false);

			rushDateText.setTextColor(checkedColor);
			rushTimeText.setTextColor(checkedColor);
			((TextView) findViewById(R.id.text_coupon_rush_title)).setText(R.string.coupon_rush_can_not_modify);
			((TextView) findViewById(R.id.text_coupon_rush_title)).setTextColor(checkedColor);
			((TextView) findViewById(R.id.text_coupon_rush_time_title)).setTextColor(checkedColor);

			// The bar is made non-editable before the coupon's images are added by id.
			if(imageDraftController!=null && couponMeta.getImages()!=null){
				imageDraftController.setEditable(false);
				for(ImageInfo image : couponMeta.getImages()){
					imageDraftController.addImageById(image.getImageId());
				}
			}
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(System.currentTimeMillis());
			fromText.setText(sdf.format(date));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.MONTH, 1);
			toText.setText(sdf.format(calendar.getTime()));
		}
	}

	private void bindButtons() {
		findViewById(R.id.btn_preview).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_preview))
				.setOnClickListener(new ReloadClickListener(this));
		
		findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_save))
				.setOnClickListener(new EditRefreshClickListener(this));

		// Delete is shown only when editing an existing coupon.
		if (couponMeta != null) {
			findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_delete))
					.setOnClickListener(new EditDeleteCouponClickListener(this));
		} else {
			findViewById(R.id.btn_delete).setVisibility(View.GONE);
		}
	}

	// --------------------------------------------------------------
	// actions

	final void previewCoupon() {
		// The fields are gathered as submit does. The count parse cannot fail here because
		// validateInput has already accepted the text unless limitless is checked.
		if (!validateInput()) {
			return;
		}

		String shopItemId = this.shopItemId;
		// In create mode an empty string is passed as the coupon id.
		String couponId = couponMeta != null ? couponMeta.getId() : "";

		String title = couponNameInput.getText().toString();
		List<ImageDraftImpl> imgListNoUpload = imageDraftController.getImageInfos();
		String desc = memoInput.getText().toString();

		String beginDate = "";
		String endDate = "";
		// Empty begin and end strings mean the coupon is valid forever.
		if (validTimeEverCheck.isChecked()) {
			beginDate = "";
			endDate = "";
		} else {
			beginDate = fromText.getText().toString();
			endDate = toText.getText().toString();
		}
		
		String startDate = "";
		// Joined as "yyyy-MM-dd HH:mm" with one space; the string stays empty when rush is off.
		if(rushCheck.isChecked())
			startDate = rushDateText.getText().toString()+" "+rushTimeText.getText().toString();
		
		int total = -1;
		if(limitlessCheck.isChecked()){
			total = -1;
		}else{
			total = Integer.valueOf(limitCountInput.getText().toString());
		}

		// The same total is passed for both count arguments.
		CouponManageDetailPreviewActivity.launch(this, shopItemId, couponId,
				title, desc, beginDate, endDate, total, total, imgListNoUpload,startDate,0);
	}

	final void saveCoupon() {
		if (!validateInput()) {
			return;
		}

		submit();
	}

	/**
	 * Sends the coupon's current status along with its id. ActionResultHandler reports the
	 * outcome, and does nothing when couponMeta is null.
	 */
	final void deleteCoupon() {
		if (couponMeta != null) {
			String couponId = couponMeta.getId();
			int state = couponMeta.getStatus();
			new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel()).deleteShopCoupon(
					shopItemId, state, couponId,
					new ActionResultHandler());
		}
	}

	/**
	 * The checks run in order, and the first failure shows its message and returns false. Order:
	 * name not blank, then the validity window, then the rush time (create mode only), then at
	 * least one image, then the count.
	 */
	private boolean validateInput() {
		if (StringUtils.isBlank(couponNameInput.getText().toString())) {
			showToast(R.string.coupon_name_empty_fail);
			return false;
		}
		
		/**
		 * 判断日期是否过期
		 */
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting and re-parsing drops the time of day, so end dates are compared by calendar
		// day; an end date equal to today passes because before() is strict.
		Date now = Date.valueOf(sdf.format(currentDate));

		if (!validTimeEverCheck.isChecked()) {
				Date begin = null;
				Date end = null;
				try {
					// Date.valueOf accepts only yyyy-[m]m-[d]d text; anything else is caught and
					// shown as an invalid time.
					begin = Date.valueOf(fromText.getText().toString());
					end = Date.valueOf(toText.getText().toString());
				} catch (Exception e) {
					showToast(R.string.coupon_valid_time_fail);
					return false;
				}
				if (end.before(begin)) {
					showToast(R.string.coupon_valid_time_fail);
					return false;
				}
				
				if(end.before(now)){
					showToast(R.string.coupon_valid_time_fail);
					return false;
				}
		}
		
		// Existing coupons skip this check because fillData locks their rush controls.
		if(rushCheck.isChecked() && couponMeta ==null){
			Timestamp currentTimestamp = null;
			try {
				// Adding ":00" turns "HH:mm" into the "HH:mm:ss" form that Timestamp.valueOf
				// requires, so "18:30" becomes "18:30:00".
				currentTimestamp = Timestamp.valueOf(rushDateText.getText().toString()+" "+rushTimeText.getText().toString()+":00");
			} catch (Exception e) {
				showToast(R.string.coupon_rush_time_fail);
				return false;
			}
			long todayTimestamp = System.currentTimeMillis();
			if(currentTimestamp.getTime() < todayTimestamp){
				showToast(R.string.coupon_rush_time_before_current);
				return false;
			}
			
			if(!isRushDateValid(rushDateText.getText().toString())){
				return false;
			}
		}

		if (imageDraftController.getImageInfos() == null
				|| imageDraftController.getImageInfos().size() < 1) {
			showToast(R.string.coupon_none_image_fail);
			return false;
		}

		// The count must parse as an int in the range 1 to 999999. Non-numeric text, or text too
		// large for an int, fails the parse; 0 or a negative value gets the same message.
		if (!limitlessCheck.isChecked()) {
			int total = 0;
			try {
				total = Integer.valueOf(limitCountInput.getText().toString());
			} catch (Exception e) {
				showToast(R.string.coupon_limit_count_fail);
				return false;
			}
			
			if(total <=0 ){
				showToast(R.string.coupon_limit_count_fail);
				return false;
			}
			
			// Over the cap, a message with 999999 filled in is shown instead of a toast.
			if(total>999999){
				showMessage(String.format(getString(R.string.coupon_limit_count_fail_exceed), Integer.toString(999999)));
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Accepts a date from today through today plus 30 days, both ends included. Both bounds are
	 * midnight, and after() is strict, so with today as day D, D+30 passes and D+31 fails. Text
	 * that does not parse shows the rush-time message.
	 */
	final boolean isRushDateValid(String date){
		Date currentDate = null;
		try {
			currentDate = Date.valueOf(date);
		} catch (Exception e) {
			showToast(R.string.coupon_rush_time_fail);
			return false;
		}
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateNow = Date.valueOf(sdf.format(now));
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateNow);
		calendar.add(Calendar.DATE, 30);
		
		if(currentDate.before(dateNow)){
			showToast(R.string.coupon_rush_time_before_current);
			return false;
		}else if(currentDate.after(calendar.getTime())){
			showToast(R.string.coupon_rush_time_after_30_day);
			return false;
		}
		return true;
	}

	/**
	 * Gathers the fields with the same rules as previewCoupon. An existing coupon is updated
	 * without a start time, while a new coupon is created with it. Both calls report to a new
	 * CouponSubmitListener.
	 */
	final void submit() {
		String shopItemId = this.shopItemId;

		String title = couponNameInput.getText().toString();
		List<ImageDraftImpl> imgListNoUpload = imageDraftController.getImageInfos();
		String desc = memoInput.getText().toString();

		String beginDate = "";
		String endDate = "";
		if (validTimeEverCheck.isChecked()) {
			beginDate = "";
			endDate = "";
		} else {
			beginDate = fromText.getText().toString();
			endDate = toText.getText().toString();
		}
		
		String startDate = "";
		if(rushCheck.isChecked())
			startDate = rushDateText.getText().toString()+" "+rushTimeText.getText().toString();
		

		int total = -1;
		if(limitlessCheck.isChecked()){
			total = -1;
		}else{
			total = Integer.valueOf(limitCountInput.getText().toString());
		}

		if (couponMeta != null) {
			String coponId = couponMeta.getId();
			new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel())
					.update(shopItemId, coponId, title, imgListNoUpload, desc,
							beginDate, endDate, total, new CouponSubmitListener());
		} else {
			new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel()).create(
					shopItemId, title, imgListNoUpload, desc, beginDate,
					endDate, total,startDate, new CouponSubmitListener());
		}
	}

	// --------------------------------------------------------------
	// utils

	private void setButtonsEnabled(boolean enabled) {
		// The delete button is toggled even when bindButtons has hidden it.
		if (enabled) {
			((Button) findViewById(R.id.btn_preview)).setEnabled(true);
			((Button) findViewById(R.id.btn_save)).setEnabled(true);
			findViewById(R.id.btn_delete).setEnabled(true);
		} else {
			((Button) findViewById(R.id.btn_preview)).setEnabled(false);
			((Button) findViewById(R.id.btn_save)).setEnabled(false);
			findViewById(R.id.btn_delete).setEnabled(false);
		}
	}

	/**
	 * Handles create and update results. onBegin disables the buttons while the request is
	 * pending, so another tap cannot send it again.
	 */
	class CouponSubmitListener implements
			CouponRequest.CouponItemLoadCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			setButtonsEnabled(false);
		}

		@Override
		public void onResult(Exception e, CouponItemMeta updated) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			setButtonsEnabled(true);

			if (e != null) {
				ToastUtils.showError(getActivity(), e);
				showSubmitRetryDialog();
			} else {
				// A returned status of 0 gets the create-success message; anything else, or a null
				// result, gets the generic success message.
				if(updated!=null && updated.getStatus() == 0){
					showToast(R.string.coupon_create_success);
				}else{
					showToast(R.string.action_success);
				}
				
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * Shown after a failed create or update; the retry button is handled by SubmitClickListener.
	 */
	void showSubmitRetryDialog() {
		CommonDialogs.showSimpleCancelableDialog(getActivity(),
				getLayoutInflater(), getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new SubmitClickListener(this));
	}

	/**
	 * Handles the delete result in the same way, with progress shown and buttons disabled while it
	 * runs.
	 */
	class ActionResultHandler implements ActionTask.ActionCallback {
		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			setButtonsEnabled(false);
		}

		@Override
		public void handle(Exception e, ActionMessage result) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			setButtonsEnabled(true);
			if (e != null) {
				ToastUtils.showError(getActivity(), e);
				showActionRetryDialog();
			} else {
				showToast(R.string.action_success);
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * Shown after a failed delete; the button is handled by CancelClickListener.
	 */
	void showActionRetryDialog() {
		CommonDialogs.showSimpleCancelableDialog(getActivity(),
				getLayoutInflater(), getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new CancelClickListener(this));
	}
}
