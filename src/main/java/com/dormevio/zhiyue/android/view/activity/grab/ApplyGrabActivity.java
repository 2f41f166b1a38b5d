/*
 * Screen for creating a grab request: the user fills in prefix, title, content, keywords, owner,
 * phone, memo, images, start and end times and an amount, and the screen computes a fee from the
 * loaded grab settings. The form stays hidden until GrabSettingsTask reports through
 * ApplySettingsCallback, or is shown at once when settings come back from saved state. Amount
 * typing, date and time picking, image limits and dialogs are handled by separate listener classes
 * that receive this activity. calculateFee keeps the amount and fee fields current, and submit
 * validates everything in a fixed order before handing the data to BarrageFetcher with
 * ApplySubmitCallback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftImageBar;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.order.BarrageFetcher;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.GrabEditText;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class ApplyGrabActivity extends FrameActivity implements
		View.OnClickListener {

	private TextView serviceText;
	private ScrollView contentScroll;
	private LinearLayout bottomLayout;

	private ImageView alertCloseIcon;
	private RelativeLayout alertLayout;


	/**
	 * Package-private fields such as these can be read and changed by the same-package listener,
	 * watcher and callback classes that receive this activity.
	 */
	EditText prefixEdit;
	EditText titleEdit;
	EditText contentEdit;
	private EditText keyEdit;
	private EditText ownerEdit;
	private EditText messageEdit;
	private EditText phoneEdit;
	private GrabEditText grabEdit;

	private ImageView prefixAlertIcon;
	PopupWindow prefixPopup;

	private HorizontalScrollView uploadImagesScroll;
	private LinearLayout imagePostLayout;
	private LinearLayout imageHolderLayout;
	private ImageView addImageButton;

	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	private LinearLayout wordsLayout;
	private TextView calcResultText;
	private TextView totalText;
	Button okButton;
	/**
	 * Amount and fee in the units shown after the ￥ sign, written by calculateFee or
	 * fillFromArticle and turned into whole cents only in submit.
	 */
	public double amount;
	public double fee;

	TextView startTimeText;
	TextView endTimeText;
	private TextView countHintText;

	/**
	 * minCalendar is the earliest allowed start; the constructor sets it to the construction time,
	 * and submit compares startCalendar and endCalendar against it.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	Calendar minCalendar = Calendar.getInstance();

	/**
	 * Fee rules from the grab settings; while null, calculateFee finds no rule and the fee stays
	 * 0.
	 */
	List<GrabSettingsMeta.GrabFee> fees;
	/**
	 * Selects which fee rule calculateFee uses; it starts as "0" and is sent as the type in
	 * submit.
	 */
	String grabType = "0";
	List<GrabSettingsMeta.GrabType> types;
	GrabSettingsMeta grabSettings;
	String servicePhone;
	ZhiyueApplication app;
	private BarrageFetcher grabRequest;

	private DraftImageBar imageDraftHelper;
	/**
	 * Field initializers run before this body, so an unpicked startCalendar holds a time at or
	 * before the minCalendar value set here.
	 */
	public ApplyGrabActivity() {
		super();
		minCalendar.setTime(new Date());
		app = ZhiyueApplication.getInstance();
		grabRequest = new BarrageFetcher(app.getModel());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_grab);
		// Null when launched through start or startForResult; only startWithArticle puts this
		// extra, and it is used only on a fresh launch.
		Article article = (Article) getIntent().getSerializableExtra("article");
		servicePhone = ZhiyueApplication.getInstance().getServicePhone();
		initView();
		// On restore the saved settings are reused and the form is shown at once without a new
		// settings request; types and fees stay null if nothing was saved.
		if (savedInstanceState != null) {
			grabSettings = (GrabSettingsMeta) savedInstanceState
					.getSerializable("grabSettingsMeta");
			setContentVisible(true);
			if (grabSettings != null) {
				types = grabSettings.getData().getTypes();
				fees = grabSettings.getData().getFees();
			}

		} else {
			loadArticle(article);
		}
	}

	/**
	 * Must run before anything that touches the bound views: it binds them, hides the form, wires
	 * the listeners and builds the image bar that fillFromArticle, submit and onActivityResult
	 * use.
	 */
	private void initView() {
		super.initHeader();
		setTitleRes(R.string.apply_grab);
		bindViews();
		boolean isDismiss = app.getUserSettings().isGrabAlertClosed(app.getModel().getUserId());
		// The banner stays hidden once this user has closed it; the close case in onClick stores
		// that flag per user id.
		alertLayout.setVisibility(isDismiss ? View.GONE : View.VISIBLE);
		calcResultText.setText(String.format(
				getString(R.string.grab_calc_result), 0, 0));
		setContentVisible(false);

		alertCloseIcon.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);

		prefixAlertIcon.setOnClickListener(this);

		// fill phone
		User user = app.getModel().getUser();
		if (user != null && StringUtils.isNotBlank(user.getPhone())) {
			String phone = user.getPhone();
			// Spaces are stripped from the stored number before it fills the field and later
			// reaches the phone format check.
			phoneEdit.setText(phone.replaceAll(" ", ""));
		}

		ViewUtils.bindCharCount(messageEdit, countHintText, 90, this);
		// With no service phone the whole service row is hidden, and the click listener for the
		// tv_service case in onClick is never attached.
		if (TextUtils.isEmpty(servicePhone)) {
			findViewById(R.id.ll_service).setVisibility(View.GONE);
		} else {
			serviceText.setOnClickListener(this);
		}

		// Both labels show the current time until a picker listener changes them; submit sends
		// these label texts, while its time checks use the calendars.
		startTimeText.setText(DateUtils.formatTime(System
				.currentTimeMillis()));
		endTimeText
				.setText(DateUtils.formatTime(System.currentTimeMillis()));

		ApplyTouchListener scrollLister = new ApplyTouchListener(this);
		contentScroll.setOnTouchListener(scrollLister);

		bottomLayout.setOnTouchListener(new ApplyTouchListener(this));

		GrabTextWatcher watcher = new GrabTextWatcher(this);
		grabEdit.getEditText().addTextChangedListener(watcher);

		TrackingImageLoader imageLoader = ((ZhiyueApplication) getApplication())
				.getImageDisplay();
		// Image bar over the post_img_holder row and add button; onActivityResult forwards request
		// codes 0 and 1 to it, and submit reads its image list.
		imageDraftHelper = new DraftImageBar(this,
				((ZhiyueApplication) getApplication()).getSystemManagers(),
				imageLoader,
				(LinearLayout) findViewById(R.id.post_img_holder),
				findViewById(R.id.btn_add_img), 0, 1, false, 9,
				new ApplyImageLimitListener(this));

		prefixEdit.setOnFocusChangeListener(new ApplyPrefixFocusListener(this));
		titleEdit.setOnFocusChangeListener(new ApplyTitleFocusListener(this));
		contentEdit.setOnFocusChangeListener(new ApplyContentFocusListener(this));
	}

	/**
	 * Copies an existing article's fields into the form and its image ids into the image bar; a
	 * null article leaves the form untouched, and keywords and owner are only set when non-blank.
	 */
	final void fillFromArticle(Article article) {
		if (article != null) {
			prefixEdit.setText(article.getPrefix());
			titleEdit.setText(article.getTitle());
			contentEdit.setText(article.getDesc());
			phoneEdit.setText(article.getPhone());
			messageEdit.setText(article.getMemo());

			startTimeText.setText(DateUtils.formatTime(article
					.getStartTime()));
			endTimeText.setText(DateUtils.formatTime(article
					.getEndTime()));

			if (StringUtils.isNotBlank(article.getCmtWords())) {
				keyEdit.setText(article.getCmtWords());
			}

			if (StringUtils.isNotBlank(article.getOwner())) {
				ownerEdit.setText(article.getOwner());
			}

			// The article stores amount and fee scaled by 100, as submit sends them; dividing
			// brings them back to display units, e.g. 5000 becomes 50.
			amount = article.getAmount() / 100;
			fee = article.getFee() / 100;
			grabEdit.getEditText().setText(String.valueOf(amount));
			double total = amount + fee;
			calcResultText.setText(String.format(
					getString(R.string.grab_calc_result), amount, fee));
			totalText.setText("￥" + total + "0");

			if (article.getImageIds() != null
					&& article.getImageIds().size() > 0) {
				for (String id : article.getImageIds()) {
					imageDraftHelper.addImageById(id);
				}
			}

		}
	}

	/**
	 * Recomputes the fee from the amount field and stores both in the fields submit reads. The
	 * first fee rule whose grab type equals grabType and whose type is 1 is used; style 2 is a
	 * fixed value/100, style 1 a percentage, so value "5" on amount 33.33 gives 1.6665, stored as
	 * 1.66.
	 */
	final void calculateFee() {
		String grabAmount = grabEdit.getEditText().getText().toString().trim();
		GrabSettingsMeta.GrabFee gfee = null;
		if (fees != null) {
			for (GrabSettingsMeta.GrabFee f : fees) {
				if (grabType.equals(f.getGrabType()) && f.getType() == 1) {
					gfee = f;
					break;
				}
			}
		}
		double amount = 0.00;
		// Blank or non-numeric input leaves the amount at 0, which forces a zero fee below.
		try {
			amount = Double.parseDouble(grabAmount);
		} catch (NumberFormatException e) {
		}
		double fee = 0.00;
		if (amount == 0) {
			fee = 0.00;
		} else if (gfee != null) {
			if (gfee.getStyle() == 2) {
				fee = Double.parseDouble(gfee.getValue()) / 100;
			} else if (gfee.getStyle() == 1) {
				fee = (Double.parseDouble(gfee.getValue()) * amount) / 100;
			}
		}

		// ROUND_DOWN drops digits past two decimal places, so 1.6665 becomes 1.66.
		fee = BigDecimal.valueOf(fee).setScale(2, BigDecimal.ROUND_DOWN)
				.doubleValue();
		calcResultText.setText(String.format(
				getString(R.string.grab_calc_result), amount, fee));
		totalText.setText("￥" + StringUtils.formatAmount(amount + fee));

		this.amount = amount;
		this.fee = fee;
	}

	/**
	 * Validates in a fixed order and stops at the first failure with a toast: non-zero total,
	 * minimum amount, at least one image, phone format, required text fields, times, then phone
	 * binding. The request is sent only when all of them pass.
	 */
	private void submit() {
		double total = amount + fee;
		if (total == 0) {
			showToast(getString(R.string.input_grab_amount));
			return;
		}
		// Amounts below 50 are rejected except for one specific app id.
		if (amount < 50 && !StringUtils.equals(app.getAppId(), "324160")) {
			showToast("填写的红包数额不能低于50元");
			return;
		}
		List<ImageDraftImpl> images = imageDraftHelper.getImageInfos();
		if (images == null || images.size() == 0) {
			showToastRes(R.string.coupon_none_image_fail);
			return;
		}
		String type = grabType;
		String title = titleEdit.getText().toString().trim();
		String prefix = prefixEdit.getText().toString().trim();
		String key = keyEdit.getText().toString().trim();
		String owner = ownerEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String startTime = startTimeText.getText().toString().trim();
		String endTime = endTimeText.getText().toString().trim();
		String memo = messageEdit.getText().toString().trim();
		// Converts to whole cents: BigDecimal.valueOf works from the double's decimal text, so
		// 12.5 gives 1250 and 0.1 gives 10, and intValue drops any digits beyond.
		int amount = BigDecimal.valueOf(this.amount).movePointRight(2).intValue();
		int fee = BigDecimal.valueOf(this.fee).movePointRight(2).intValue();
		// The phone format is checked before the empty-field checks below, so the phone is judged
		// here first.
		if (!StringUtils.isValidPhone(phone)) {
			showToast("手机号非法");
			return;
		}
		// checkNotEmpty returns true for an empty field, so this chain stops at the first empty
		// one in the order written, showing its error and focusing it.
		if (checkNotEmpty(title, R.string.title_empty_error, titleEdit)
				|| checkNotEmpty(prefix, R.string.prefix_empty_error,
						prefixEdit)
				|| checkNotEmpty(key, R.string.key_empty_error, keyEdit)
				|| checkNotEmpty(content, R.string.content_empty_error,
						contentEdit)
				|| checkNotEmpty(phone, R.string.phone_empty_error, phoneEdit)
				|| checkNotEmpty(owner, R.string.owner_empty_error, ownerEdit)) {
			return;
		}

		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			showToast(getString(R.string.grab_time_empty_error));
			return;
		}
		// The start may not precede minCalendar, and the end must be strictly after the start;
		// equal times fail.
		if (startCalendar.getTimeInMillis() < minCalendar.getTimeInMillis()) {
			showToast(getString(R.string.grab_time_start_error));
			return;
		}
		if (endCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis()) {
			showToast(getString(R.string.grab_time_error));
			return;
		}
		// An unbound user is sent to phone binding with request code 3; onActivityResult calls
		// submit again when binding succeeds, so the filled form is kept.
		if (!ZhiyueApplication.getInstance().getModel().getUser()
				.isBinded()) {
			VipBindPhoneActivity.startForResult(getActivity(), 3,
					null, "bind");
			return;
		}
		grabRequest.submitGrab(owner, type, title, prefix, key, phone, memo, images, content, startTime,
				endTime, amount, fee, new ApplySubmitCallback(this));
	}

	/**
	 * Fetches the grab settings through GrabSettingsTask; ApplySettingsCallback receives this
	 * activity and the article along with the result.
	 */
	private void loadArticle(Article article) {
		new GrabSettingsTask(this).setCallback(new ApplySettingsCallback(this, article)).execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles bitmaps under the img_post layout, then clears the image bar's images with
		// false passed.
		BitmapRecycler.recycleViews(findViewById(R.id.img_post));
		if (imageDraftHelper != null) {
			imageDraftHelper.clearImages(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0 and 1 belong to the image bar; a successful result for code 1 first clears the
		// current images, so the bar is empty when it handles that result.
		if (requestCode == 1
				|| requestCode == 0) {
			if (imageDraftHelper != null) {
				if (requestCode == 1
						&& resultCode == RESULT_OK) {
					imageDraftHelper.clearImages(false);
				}
				imageDraftHelper.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 3) {
			if (resultCode == RESULT_OK
					&& ZhiyueApplication.getInstance().getModel().getUser()
							.isBinded()) {
				submit();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the settings are saved; onCreate reads them back under the same key and shows the
		// form without reloading.
		outState.putSerializable("grabSettingsMeta", grabSettings);
		super.onSaveInstanceState(outState);
	}


	// 绑定控件
	private void bindViews() {
		contentScroll = (ScrollView) findViewById(R.id.sv);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		alertCloseIcon = (ImageView) findViewById(R.id.iv_alert_close);
		alertLayout = (RelativeLayout) findViewById(R.id.rl_alert);
		prefixAlertIcon = (ImageView) findViewById(R.id.iv_prefix_alert);
		prefixEdit = (EditText) findViewById(R.id.et_prefix);
		titleEdit = (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
		messageEdit = (EditText) findViewById(R.id.et_msg);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		uploadImagesScroll = (HorizontalScrollView) findViewById(R.id.upload_imgs);

		imagePostLayout = (LinearLayout) findViewById(R.id.img_post);
		imageHolderLayout = (LinearLayout) findViewById(R.id.post_img_holder);
		addImageButton = (ImageView) findViewById(R.id.btn_add_img);

		startTimeLayout = (LinearLayout) findViewById(R.id.ll_start_time);
		endTimeLayout = (LinearLayout) findViewById(R.id.ll_end_time);
		wordsLayout = (LinearLayout) findViewById(R.id.ll_words);

		keyEdit = (EditText) findViewById(R.id.et_key);
		ownerEdit = (EditText) findViewById(R.id.et_owner);
		grabEdit = (GrabEditText) findViewById(R.id.et_grab);
		calcResultText = (TextView) findViewById(R.id.tv_calc_result);
		serviceText = (TextView) findViewById(R.id.tv_service);
		totalText = (TextView) findViewById(R.id.tv_total);
		okButton = (Button) findViewById(R.id.btn_ok);
		startTimeText = (TextView) findViewById(R.id.tv_starttime);
		endTimeText = (TextView) findViewById(R.id.tv_endtime);
		countHintText = (TextView) findViewById(R.id.text_count_hint);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.iv_alert_close:
			// Stores the closed flag per user id, so initView keeps the banner hidden on later
			// visits.
			app.getUserSettings().setGrabAlertClosed(app.getModel()
					.getUserId(), true);
			alertLayout.setVisibility(View.GONE);
			break;
		case R.id.iv_prefix_alert:
			showPrefixPopup();
			break;
		case R.id.ll_start_time:
			// Each time row opens both a time and a date dialog with its own pair of listeners;
			// the date dialog starts at the day after minCalendar's date.
			new TimePickerDialog(this, new ApplyGrabTimeSetListener(this),
					24, 0, true).show();
			new DatePickerDialog(this, new ApplyCalendarDateListener(this),
					minCalendar.get(Calendar.YEAR), minCalendar
							.get(Calendar.MONTH), minCalendar
							.get(Calendar.DATE) + 1).show();
			break;
		case R.id.ll_end_time:
			new TimePickerDialog(this, new ApplyTimeListener(this), 24,
					0, true).show();
			new DatePickerDialog(this, new ApplyDeadlineDateListener(this),
					minCalendar.get(Calendar.YEAR), minCalendar
							.get(Calendar.MONTH), minCalendar
							.get(Calendar.DATE) + 1).show();
			break;
		case R.id.tv_service:
			CommonDialogs.showTextDialog(getActivity(),
					getLayoutInflater(), getString(R.string.call), servicePhone,
					getString(R.string.btn_ok), getString(R.string.btn_cancel),
					true, new ApplyCallPhoneClickListener(this), null);
			// Tracks a contact event each time the call dialog is shown.
			EventTracker.trackEvent(EventTracker.TrackingCategory.GRAB,
					EventTracker.TrackingAction.CONTACT);
			break;
		case R.id.btn_ok:
			submit();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Builds the full-screen prefix help popup on first use and reuses the same instance on later
	 * clicks.
	 */
	private void showPrefixPopup() {
		if (prefixPopup == null) {
			View contentView = View.inflate(this,
					R.layout.layout_prefix_pop, null);
			int width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
			// The picture keeps a fixed aspect: its height is 0.4693 of the screen width, e.g. 506
			// px on a 1080 px wide screen.
			int height = (int) (width * 0.4693F);
			ImageView image = (ImageView) contentView.findViewById(R.id.iv_lpp_image);
			ViewGroup.LayoutParams lp = image.getLayoutParams();
			lp.height = height;
			lp.width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
			image.setLayoutParams(lp);

			float density = ZhiyueApplication.getInstance().getDisplayMetrics().density;
			// The close icon's right margin is 0.1147 of the screen width minus half of 21 dp; at
			// 1080 px and density 3 that is 123 − 31 = 92 px, and a non-positive result leaves the
			// layout's own margin.
			int iconSize = (int) (21 * density / 2);
			int rightWidth = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels * 0.1147F);
			rightWidth -= iconSize;
			if (rightWidth > 0) {
				ImageView close = (ImageView) contentView.findViewById(R.id.iv_alert_close);
				LinearLayout.LayoutParams closeLp = (LinearLayout.LayoutParams) close.getLayoutParams();
				closeLp.setMargins(0, 0, rightWidth, 0);
			}

			contentView.findViewById(R.id.iv_alert_close).setOnClickListener(new ApplyDialogCancelListener(this));
			
			contentView.findViewById(R.id.btn_ok).setOnClickListener(new ApplyDialogDismissListener(this));

			prefixPopup = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			prefixPopup.setTouchable(true);
			prefixPopup.setBackgroundDrawable(new ColorDrawable(0));
		}
		// Shown at the origin of the activity's content view with match-parent size, so it covers
		// the whole content area.
		prefixPopup.showAtLocation(
				(View) findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Returns true when the text is empty, after showing the error and focusing the field; callers
	 * treat true as a failed check.
	 */
	private boolean checkNotEmpty(String text, int error, EditText view) {
		if (TextUtils.isEmpty(text)) {
			showToastRes(error);
			view.requestFocus();
			return true;
		}
		return false;
	}

	/**
	 * Plain launch without an article; onCreate then requests settings with a null article.
	 */
	public static void start(Activity from) {
		Intent intent = new Intent(from, ApplyGrabActivity.class);
		from.startActivity(intent);
	}

	public static void startForResult(Activity from, int requestCode) {
		Intent intent = new Intent(from, ApplyGrabActivity.class);
		from.startActivityForResult(intent, requestCode);
	}

	/**
	 * The article travels as a serializable extra under the key onCreate reads, and the caller
	 * gets a result under requestCode.
	 */
	public static void startWithArticle(Activity from, Article article,
			int requestCode) {
		Intent intent = new Intent(from, ApplyGrabActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("article", article);
		intent.putExtras(bundle);
		from.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	public void btnActionHeaderLeft(View v) {
		confirmExit();
	}

	/**
	 * The back key and the header back button both route here; a confirm dialog appears only when
	 * form text is present, otherwise the screen finishes at once.
	 */
	private void confirmExit() {
		if (hasUnsavedInput()) {
			CommonDialogs.showTextDialog(getActivity(),
					getLayoutInflater(),
					getString(R.string.order_confirm_cancel), "",
					getString(R.string.btn_ok), getString(R.string.btn_cancel),
					false, new ApplyFinishClickListener(this), null);
		} else {
			finish();
		}
	}

	/**
	 * Only title, prefix, key, content and owner count; phone, memo, amount, times and images do
	 * not trigger the exit confirmation.
	 */
	private boolean hasUnsavedInput() {
		String title = titleEdit.getText().toString().trim();
		String prefix = prefixEdit.getText().toString().trim();
		String key = keyEdit.getText().toString().trim();
		String owner = ownerEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(prefix)
				|| !TextUtils.isEmpty(key) || !TextUtils.isEmpty(content)
				|| !TextUtils.isEmpty(owner);
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).keyboardMode(
				0).init();
	}
	
	/**
	 * Shows or hides the scroll area and bottom bar together; initView hides them, and onCreate
	 * shows them on restore.
	 */
	final void setContentVisible(boolean visible) {
		contentScroll.setVisibility(visible ? View.VISIBLE : View.GONE);
		bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
}
