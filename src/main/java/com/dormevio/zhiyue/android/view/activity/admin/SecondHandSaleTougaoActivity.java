/*
 * Runs the screen for offering a second-hand item for sale or for free, keeping the entries in
 * draft2 and publishing it through DraftSaveTask. onCreate builds the views and then fills draft2
 * from the saved-instance bundle if there is one, otherwise from the launching intent, otherwise
 * as a new draft. It copies draft2 into the views and starts the category query. The sale/free
 * switch writes prices into draft2 as it flips, while title, description, images and contact are
 * copied from the views in syncDraftFromInputs or collectDraft. onSaveInstanceState and
 * restoreDraft share the bundle keys "article_draft" and "selected_image_info", and draft2 is
 * handed to the base class's draft field before publishing and finishing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.NotificationManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;
import com.dormevio.zhiyue.android.view.widget.RadiusWheelPopup;
import com.dormevio.zhiyue.android.view.widget.VDHLayout;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class SecondHandSaleTougaoActivity extends BaseTougaoActivity implements
		View.OnClickListener, VDHLayout.SwitchListener, VerticalScrollView.OnScrollListener {

	private SortPopupWindow sortPopup;
	private TextView headerTitle;
	TextView sortText;
	TextView priceText;
	TextView originPriceText;
	TextView qualityLevelText;
	private ImageView switchIcon;
	private TextView freeText;
	private LinearLayout saleLayout;
	private TextView switchFreeText;
	private TextView switchSaleText;
	private VDHLayout switchLayout;
	private RelativeLayout tipsLayout;
	/**
	 * Created in the field initializer, so the same callback object is passed to the sort popup
	 * whenever the popup is built.
	 */
	SortPopupWindow.SortPopupCallback sortListener = new SortPickerCallback(
			SecondHandSaleTougaoActivity.this);
	private RadiusWheelPopup qualityPopup;
	/**
	 * Mirrors the sale/free switch: onSwitchOff sets it true and onSwitchOn sets it false. While
	 * it is true, validateInputs and isSalePriceTooHigh skip their price checks.
	 */
	private boolean isFree = false;
	TextView publishButton;
	/**
	 * Gates loadCategories: the query is sent only while this is 0 or 1.
	 */
	int retryCount = 0;
	/**
	 * Parses the draft JSON from the intent or the saved bundle, and the saved image list.
	 */
	ArticleApiClient draftParser;
	SecondHandManager secondHandManager;
	// 文章草稿
	SecondHandTougaoDraft draft2;
	ProgressBar progressBar;
	/**
	 * Built on the first tap on the tips text and reused afterwards.
	 */
	PopupWindow exposurePopup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_secondhandsale_tougao);
		setSlideBackEnabled(false);
		application = ZhiyueApplication.getInstance();
		this.draftParser = new ArticleApiClient(new JsonReader());
		this.secondHandManager = new SecondHandManager(
				application.getModel());
		// 初始化
		findViews();
		// 初始化title
		initTitle();
		// 初始化界面
		updateTipsVisibility();
		// The image grid is set up before any draft is loaded, because loadDraftFromIntent and
		// restoreDraft cast imageSelector and push the draft's images into it.
		setupImageGrid(null);
		// A non-null bundle means the activity is being recreated. restoreDraft already refreshes
		// the contact header, so only the intent path calls updateHeaderBar below.
		if (savedInstanceState != null) {
			restoreDraft(savedInstanceState);
			fillViewsFromDraft();
		} else {
			// 初始化页面数据
			loadDraftFromIntent();
			// A missing or unparsable intent draft leaves draft2 null, so an empty draft is
			// created here; later code dereferences draft2 without checks.
			if (draft2 == null) {
				draft2 = new SecondHandTougaoDraft();
			}
			fillViewsFromDraft();
			// With no contact on the draft, the header is shown in its empty state with blank
			// strings.
			if (draft2 != null && draft2.getContact() != null) {
				updateHeaderBar(
						StringUtils.isNotBlank(draft2.getContact().getName()),
						draft2.getContact().getName(), draft2.getContact()
								.getAddress(), draft2.getContact().getPhone());
			} else {
				updateHeaderBar(false, "", "", "");
			}
		}
		// Categories are requested on every creation, including recreation from a bundle.
		this.loadCategories();
	}

	final void loadCategories() {
		// For example, with retryCount at 2 no request is made and only the failure toast appears.
		if (retryCount <= 1) {
			new SecondHandTypeQuery(this)
					.setCallback(new SaleSubmitCallback(this)).execute();
		} else {
			showToast("加载分类失败");
		}
	}

	private void updateTipsVisibility() {
		// The flag is looked up under the user id, so tips hidden by one user stay visible for
		// another; the tip close button in onClick writes a flag under the same key.
		if (application.getUserSettings().getBoolean(
				application.getModel().getUserId(),
				"tip_close")) {
			tipsLayout.setVisibility(View.GONE);
		} else {
			tipsLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initTitle() {
		headerTitle.setText("转出");
		publishButton.setText("发布");
	}

	/**
	 * 从界面获取view
	 */
	private void findViews() {
		scrollView = (VerticalScrollView) findViewById(R.id.sv_shstg);
		headerTitle = (TextView) findViewById(R.id.header_title);
		progressBar = (ProgressBar) findViewById(R.id.header_progress);
		publishButton = (TextView) findViewById(R.id.btn_header_right_0);
		TextView tip = (TextView) findViewById(R.id.tv_shstg_tips);
		ImageButton tipClose = (ImageButton) findViewById(R.id.ib_shstg_tip_close);
		tipsLayout = (RelativeLayout) findViewById(R.id.ll_shstg_tips);
		hintView = (TextView) findViewById(R.id.tv_shstg_notice_add_img);
		imageGrid = (GridView) findViewById(R.id.gv_shstg_add_img);
		contentEdit = (EditText) findViewById(R.id.et_shstg_desc);
		titleEdit = (EditText) findViewById(R.id.et_shstg_title);
		sortText = (TextView) findViewById(R.id.tv_shstg_sort);
		headerClickArea = (LinearLayout) findViewById(R.id.ll_shstg_contact);
		headerContainer = (RelativeLayout) findViewById(R.id.rl_shstg_contact_info);
		headerTitleView = (TextView) findViewById(R.id.tv_shstg_contact_name);
		headerSubtitleView = (TextView) findViewById(R.id.tv_shstg_contact_address);
		headerFooterView = (TextView) findViewById(R.id.tv_shstg_contact_tel);
		ViewGroup layout_price = (ViewGroup) findViewById(R.id.ll_shstg_price);
		priceText = (TextView) findViewById(R.id.tv_shstg_price);
		ViewGroup layout_originPrice = (ViewGroup) findViewById(R.id.ll_shstg_origin_price);
		originPriceText = (TextView) findViewById(R.id.tv_shstg_origin_price);
		ViewGroup layout_qualityLevel = (ViewGroup) findViewById(R.id.ll_shstg_qualityLevel);
		qualityLevelText = (TextView) findViewById(R.id.tv_shstg_qualityLevel);
		switchLayout = (VDHLayout) findViewById(R.id.vl_shstg_switch);
		switchIcon = (ImageView) findViewById(R.id.iv_shstg_switch_icon);
		freeText = (TextView) findViewById(R.id.tv_shstg_free);
		saleLayout = (LinearLayout) findViewById(R.id.ll_shstg_sale);
		switchFreeText = (TextView) findViewById(R.id.tv_shstg_switch_free);
		switchSaleText = (TextView) findViewById(R.id.tv_shstg_switch_sale);
		// The hint is a format string filled with maxImageCount.
		hintView.setText(String.format(getString(R.string.text_notice_add_img),
				maxImageCount));
		headerClickArea.setOnClickListener(this);
		tipClose.setOnClickListener(this);
		tip.setOnClickListener(this);
		sortText.setOnClickListener(this);
		layout_price.setOnClickListener(this);
		layout_originPrice.setOnClickListener(this);
		layout_qualityLevel.setOnClickListener(this);
		switchLayout.setOnSwitchListener(this);
		scrollView.setOnScrollListener(this);
	}

	/**
	 * Runs when the user publishes. Only title, description and images are copied (trimmed) into
	 * draft2 here, so the other fields must already be in draft2; for example, the switch handlers
	 * put the prices there.
	 */
	@Override
	protected void syncDraftFromInputs() {
		// The base class reads this screen's draft after this call, as finish hands it over.
		draft = draft2;
		// 校验
		if (validateInputs()) {
			// Publishing is blocked once validation passes, and unblocked if the login or network
			// check stops it.
			publishButton.setClickable(false);
			draft2.setTitle(titleEdit.getText().toString().trim());
			draft2.setPostText(contentEdit.getText().toString().trim());
			draft2.setImages(imageSelector.getImageInfos());
			// When needLogin returns true, publishing stops and the button is re-enabled so the
			// user can try again.
			if (ActionDispatcher.needLogin(application.getModel()
					.getUser(), this)) {
				publishButton.setClickable(true);
				return;
			}

			if (!application.getSystemManagers().isNetworkAvailable()) {
				showToastRes(R.string.error_network_disable);
				publishButton.setClickable(true);
				return;
			}
			// 发布
			new DraftSaveTask(application.getModel(), draft2,
					getActivity(), application.getDraftService(),
					(NotificationManager) getSystemService(NOTIFICATION_SERVICE),
					false, application.getSystemManagers(), new SecondHandPostCallback(
							SecondHandSaleTougaoActivity.this)).execute();
		}
	}

	@Override
	protected void onSetupViews() {
	}

	@Override
	protected void onBindData() {
		// Leaves the screen without saving the draft, unlike onSetupListeners.
		back();
	}

	@Override
	protected void onSetupListeners() {
		// 保存草稿
		application.getDraftService().saveDraft(
				collectDraft());
		// The draft is first saved through the draft service, then SaveDraftTask runs, and only
		// then does the screen close with back().
		SaveDraftTask saveTask = new SaveDraftTask(this);
		Void[] params = new Void[0];
		// An AsyncTask is started through the instrumentation wrapper so the monitoring agent
		// records it; any other task type is executed directly.
		if (!(saveTask instanceof AsyncTask)) {
			saveTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) saveTask, params);
		}
		back();
	}

	private void showExposurePopup() {
		if (exposurePopup == null) {
			View view = getLayoutInflater().inflate(
					R.layout.layout_exposure_pop, null);
			view.findViewById(R.id.iv_lep_close).setOnClickListener(
					new DismissPopupClickListener(this));
			exposurePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			exposurePopup.setTouchable(true);
			// A background drawable, here fully transparent colour 0, is what lets a PopupWindow
			// dismiss on outside touches and the back key.
			exposurePopup.setBackgroundDrawable(new ColorDrawable(0));
		}
		// Full-screen size shown at 0,0 over the decor view makes the popup cover the whole
		// window.
		exposurePopup.showAtLocation(getWindow().getDecorView(),
				Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 校验输入
	 */
	@Override
	protected boolean validateInputs() {
		// Checks run in the order of the form and stop at the first failure, so only one toast is
		// shown per attempt.
		if (StringUtils.isBlank(sortText.getText().toString().trim())) {
			showToast("请选择分类");
			return false;
		}
		if (StringUtils.isBlank(titleEdit.getText().toString().trim())) {
			showToast("请填写商品标题");
			return false;
		}
		if (StringUtils.isBlank(contentEdit.getText().toString().trim())) {
			showToast("请填写商品描述");
			return false;
		}
		if (imageSelector.isEmpty()) {
			showToast("请选择图片");
			return false;
		}
		// In free mode no sale price is required.
		if (!isFree
				&& StringUtils.isBlank(priceText.getText().toString().trim())) {
			showToast("请输入卖价");
			return false;
		}
		if (isSalePriceTooHigh()) {
			showToast("卖价不能超过原价");
			return false;
		}
		return true;
	}

	/**
	 * True only in sale mode when both the original and the sale price are set, above zero, and
	 * the sale price is higher. For example, original 100 and sale 120 gives true, while an
	 * original of 0 or blank lifts the limit. It reads the prices stored in draft2, not the text
	 * views.
	 */
	private boolean isSalePriceTooHigh() {
		return !isFree
				&& !StringUtils.isBlank(draft2.getOldPrice())
				&& !(NumberUtils.toFloat(draft2.getOldPrice()) <= 0)
				&& !StringUtils.isBlank(draft2.getSalePrice())
				&& !(NumberUtils.toFloat(draft2.getSalePrice()) <= 0)
				&& NumberUtils.toFloat(draft2.getOldPrice()) < NumberUtils
						.toFloat(draft2.getSalePrice());
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the whole switch, so a new case must break rather
		// than return.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ib_shstg_tip_close:
			application.getActiveAccount().setBoolean(
					application.getModel().getUserId(),
					"tip_close", true);
			tipsLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_shstg_tips:
			showExposurePopup();
			break;
		case R.id.tv_shstg_sort:
			if (sortPopup == null) {
				sortPopup = new SortPopupWindow(getActivity(), sortListener);
			}
			// The select listener is replaced on every tap, while the callback given at
			// construction stays the same.
			sortPopup
					.setSelectListener(new SortSelectedListener(
							this));
			sortPopup.toggle(sortText);
			// After toggle, the arrow points up while the popup is open and down once it is
			// closed. The dismiss listener resets it when the popup closes some other way.
			if (sortPopup.isShowing()) {
				sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.arrow_up, 0);
			} else {
				sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.arrow_down, 0);
			}
			sortPopup.setOnDismissListener(new ArrowResetOnDismissListener(
					this));
			break;
		case R.id.ll_shstg_price:
			// Both price dialogs open at 0.0 rather than the current value; the listener objects
			// handle the amount entered.
			new PriceEditDialog(getActivity(), getActivity()
					.getLayoutInflater(), new PriceInputListener(this))
					.showPriceDialog(0.0F);
			break;
		case R.id.ll_shstg_origin_price:
			new PriceEditDialog(getActivity(), getActivity()
					.getLayoutInflater(), new OriginPriceInputListener(this))
					.showPriceDialog(0.0F);
			break;
		case R.id.ll_shstg_qualityLevel:
			if (qualityPopup == null) {
				qualityPopup = new RadiusWheelPopup(getActivity());
			}
			qualityPopup.setOnItemSelectedListener(new QualityLevelListener(
					SecondHandSaleTougaoActivity.this));
			// Builds ten levels with ids "1" to "10" and names from quality_level indices 0 to 9,
			// so that array must hold at least ten entries.
			ArrayList<IdNameMeta> list = new ArrayList<IdNameMeta>();
			String[] array = getResources().getStringArray(R.array.quality_level);
			for (int i = 1; i <= 10; i++) {
				list.add(new IdNameMeta(String.valueOf(i), array[i - 1]));
			}
			qualityPopup.show(getWindow().getDecorView(), list);
			break;
		case R.id.ll_shstg_contact:
			TougaoContactEditActivity.startForContact(
					getActivity(), true, 5);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Copies the current view contents into draft2 without trimming, unlike syncDraftFromInputs,
	 * and always leaves a contact on the draft.
	 */
	private SecondHandTougaoDraft collectDraft() {
		String content = contentEdit.getText().toString();
		String title = titleEdit.getText().toString();
		if (draft2 != null) {
			draft2.setImages(imageSelector.getImageInfos());
			draft2.setPostText(content);
			draft2.setTitle(title);
		}
		String name = "";
		String address = "";
		String phone = "";
		// Contact text is taken from the header only when headerState is 1. In any other state the
		// contact is cleared to blank strings.
		if (headerState == 1) {
			name = headerTitleView.getText().toString();
			address = headerSubtitleView.getText().toString();
			phone = headerFooterView.getText().toString();
		}
		// An existing contact is updated in place, so its other fields are kept.
		if (draft2.getContact() == null) {
			draft2.setContact(new Contact("", name, address, phone));
		} else {
			draft2.getContact().setName(name);
			draft2.getContact().setAddress(address);
			draft2.getContact().setPhone(phone);
		}
		return draft2;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// collectDraft runs first so the bundle holds what is on screen, including the contact
		// that restoreDraft dereferences.
		collectDraft();
		try {
			// Images are saved both inside the draft and as a separate list. A serialization
			// failure is swallowed, and the bundle then lacks the keys.
			String draftString = JsonWriter.toJson(draft2);
			String selected = JsonWriter.toJson(imageSelector.getImageInfos());
			outState.putString("article_draft", draftString);
			outState.putString("selected_image_info", selected);
		} catch (JsonSerializeException ignored) {
		}
	}

	@Override
	public void finish() {
		draft = draft2;
		super.finish();
	}

	/**
	 * 填充页面的数据
	 */
	private void fillViewsFromDraft() {
		// Blank draft values leave the views untouched, so layout defaults stay. The category
		// label shows the subcategory name.
		String content = null;
		String title = null;
		String sp = null;
		String op = null;
		String type = null;
		String subType = null;
		String qualityLevelDesc = null;
		if (draft2 != null) {
			content = draft2.getPostText();
			title = draft2.getTitle();
			sp = draft2.getSalePrice();
			op = draft2.getOldPrice();
			type = draft2.getTypeName();
			subType = draft2.getSubTypeName();
			qualityLevelDesc = draft2.getQualityLevelDesc();
		}
		if (StringUtils.isNotBlank(content)) {
			contentEdit.setText(content);
		}
		if (StringUtils.isNotBlank(title)) {
			titleEdit.setText(title);
		}
		if (StringUtils.isNotBlank(sp)) {
			priceText.setText(sp);
		}
		if (StringUtils.isNotBlank(op)) {
			originPriceText.setText(op);
		}
		if (StringUtils.isNotBlank(subType)) {
			sortText.setText(subType);
		}
		if (StringUtils.isNotBlank(qualityLevelDesc)) {
			qualityLevelText.setText(qualityLevelDesc);
		}
		// The switch is on for sale and off for free, matching onSwitchOn and onSwitchOff.
		if (draft2.isFree()) {
			switchLayout.setOn(false);
		} else {
			switchLayout.setOn(true);
		}
	}

	private void loadDraftFromIntent() {
		String articleDraft = DraftIntents.getJson(getIntent());
		// A null JSON means no draft was passed. A parse error is ignored and leaves draft2 null
		// for onCreate to replace.
		if (articleDraft != null) {
			try {
				draft2 = draftParser.parseDraft(articleDraft);
				((ImageGridHelper) imageSelector).setImageInfos(draft2.getImages());
				imageSelector.refreshImages();
			} catch (ApiException ignored) {
			}
		}
	}

	private void restoreDraft(Bundle savedInstanceState) {
		String draftString = savedInstanceState.getString("article_draft");
		if (StringUtils.isNotBlank(draftString)) {
			try {
				draft2 = draftParser.parseDraft(draftString);
			} catch (ApiException ignored) {
			}
		}

		// Images are restored from their own saved list, which replaces whatever the grid held.
		String selected = savedInstanceState.getString("selected_image_info");
		if (StringUtils.isNotBlank(selected)) {
			try {
				((ImageGridHelper) imageSelector).setImageInfos(draftParser
						.parseImageInfos(selected));
				imageSelector.refreshImages();
			} catch (ApiException ignored) {
			}
		}
		// The contact is dereferenced without a null check; it is present because
		// onSaveInstanceState calls collectDraft, which always sets one.
		updateHeaderBar(
				StringUtils.isNotBlank(draft2.getContact().getName()),
				draft2.getContact().getName(), draft2.getContact().getAddress(),
				draft2.getContact().getPhone());
	}

	@Override
	public void onSwitchOn() {
		switchIcon.setImageResource(R.drawable.icon_sale);
		freeText.setVisibility(View.GONE);
		saleLayout.setVisibility(View.VISIBLE);
		switchFreeText.setTextColor(getResources().getColor(
				R.color.iOS7_c__district));
		switchSaleText.setTextColor(getResources().getColor(
				R.color.iOS7_a__district));
		isFree = false;
		// Prices are read back from the text views, which onSwitchOff does not clear, so values
		// typed before switching to free return when switching back.
		draft2.setSalePrice(priceText.getText().toString().trim());
		draft2.setOldPrice(originPriceText.getText().toString().trim());
		draft2.setFree(isFree);
	}

	@Override
	public void onSwitchOff() {
		switchIcon.setImageResource(R.drawable.icon_free);
		freeText.setVisibility(View.VISIBLE);
		saleLayout.setVisibility(View.GONE);
		switchFreeText.setTextColor(getResources().getColor(
				R.color.iOS7_a__district));
		switchSaleText.setTextColor(getResources().getColor(
				R.color.iOS7_c__district));
		isFree = true;
		// Free mode stores 0.00 for both prices.
		draft2.setSalePrice("0.00");
		draft2.setOldPrice("0.00");
		draft2.setFree(isFree);
	}

	@Override
	public void onScrolled(VerticalScrollView scrollView, int x, int y,
			int oldX, int oldY) {
		// Scrolling dismisses the sort popup so it does not stay open apart from its label; the
		// dismiss listener then resets the arrow.
		if (sortPopup != null && sortPopup.isShowing()) {
			sortPopup.dismiss();
		}
	}

}
