/*
 * Runs the screen for creating or editing a shop entry: one square main image, a second bar of
 * extra pictures, clip and tag choice, owner contact fields, opening hours and a map location.
 * onCreate reads the launch extras and calls initViews, which builds the selectors and image bars
 * and then loads any existing item. onActivityResult routes camera, gallery, crop and map results
 * back into the views. submitOrder checks the fields in a fixed order and opens a preview. A
 * request-code-0 RESULT_OK result then finishes the screen. Form state survives recreation through
 * bundle keys written in onSaveInstanceState and read back in onCreate.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftImageBar;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ImageCropper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.ClipSelector;
import com.dormevio.zhiyue.android.utils.TagSelector;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PostSpinnerAdapter;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.activity.order.street.OrderStreetFragment;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailEditActivity extends FrameActivity {

	/**
	 * Request codes for the image bars, the crop step and the map screen; onActivityResult tells
	 * results apart by them, so they must stay distinct from each other and from 0, which is
	 * handled as the finished-submission result.
	 */
	private static final int IMAGE_CAM = 1;
	private static final int IMAGE_SEL = 2;
	private static final int IMAGE_CROP = 4;
	private static final int IMAGE_CAM_EXT = 9;
	private static final int IMAGE_SEL_EXT = 10;
	private static final int SHOP_LOCATION = 11;
	Spinner clipSpinner;
	DraftImageBar mainImageDraft;
	DraftImageBar extraImageDraft = null;
	AutoHideSoftInputEditView orderNameEdit;
	AutoHideSoftInputEditView orderMemoEdit;
	AutoHideSoftInputEditView ownerNameEdit;
	CheckBox canMessageCheck;
	AutoHideSoftInputEditView ownerAddressEdit;
	AutoHideSoftInputEditView ownerPhoneEdit;
	AutoHideSoftInputEditView ownerMemoEdit;
	CheckBox allDayCheck;
	TextView openTimeText;
	TextView closeTimeText;
	TextView shopLngText;
	TextView shopLatText;
	TextView locationEmptyText;
	RelativeLayout locationInfoLayout;
	OrderItemMeta meta;
	String orderItemId;
	String orderClipId;
	String orderTagId;
	OrderItemLoader orderItemLoader;
	long createTime;

	/**
	 * Captured from the body ScrollView in onPause and carried through the saved state under
	 * "ScrollPos".
	 */
	private int scrollY = 0;

	/**
	 * Output path of the crop currently in progress; built just before ImageCropper is started and
	 * read when IMAGE_CROP returns.
	 */
	String cropFileName = "";
	/**
	 * Every crop output path created on this screen, kept so discardCrops can delete them after a
	 * successful submission.
	 */
	private ArrayList<String> cropFiles;
	/**
	 * A picked main image waiting for its crop result; null when no crop is pending.
	 */
	ImageDraftImpl newImage = null;
	Spinner tagSpinner;
	ClipSelector clipSelector;
	TagSelector tagSelector;
	TextView clipNameText;
	TextView tagNameText;

	/**
	 * Edit mode is chosen only by the non-blank orderItemId, so both flags are simply passed as
	 * false.
	 */
	public static void startEdit(Activity act, String orderItemId, int requestCode) {
		startCreate(act, orderItemId, false, false, requestCode);
	}

	/**
	 * A blank or null orderItemId makes initViews run in create mode; the two flags are read later
	 * in onCreate, onResume and onActivityResult.
	 */
	public static void startCreate(Activity act, String orderItemId, boolean showListAfterCreate, boolean createForGroup, int requestCode) {
		Intent i = new Intent(act, OrderDetailEditActivity.class);
		i.putExtra("orderItemId", orderItemId);
		i.putExtra("ShowListAfterCreate", showListAfterCreate);
		i.putExtra("CreateForGroup", createForGroup);
		act.startActivityForResult(i, requestCode);
	}

	/**
	 * The tag id is written under "OrderTagId" (capital O) while the clip id uses "orderClipId";
	 * onCreate reads exactly these keys. A null tag is stored as "".
	 */
	public static void startCreateFromClip(Activity act, String orderItemId, String orderClipId, String orderTagId, int requestCode) {
		Intent i = new Intent(act, OrderDetailEditActivity.class);
		i.putExtra("orderItemId", orderItemId);
		i.putExtra("orderClipId", orderClipId);
		i.putExtra("OrderTagId", orderTagId == null ? "" : orderTagId);
		act.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A successful gallery pick first clears the main bar so the new picture replaces the
		// previous one rather than joining it.
		if (requestCode == IMAGE_CAM || requestCode == IMAGE_SEL) {
			if (requestCode == IMAGE_SEL && resultCode == Activity.RESULT_OK)
				mainImageDraft.clearImages(false);
			mainImageDraft.onActivityResult(requestCode, resultCode, data);
			List<ImageDraftImpl> imgInfos = mainImageDraft.getImageInfos();

			if (imgInfos != null && imgInfos.size() > 0) {
				newImage = imgInfos.get(0);

				// Only the bounds are decoded. A non-square image is sent to the cropper with a
				// square side of min(width, height) capped at 1080, e.g. 1920x1080 gives 1080,
				// 4000x3000 gives 1080, 800x600 gives 600. A square image is added as is.
				BitmapFactory.Options opt = BitmapDecoder.decodeBounds(newImage.getPath());
				int w = opt.outWidth;
				int h = opt.outHeight;
				if (w != h) {
					h = Math.min(h, w);
					int size = Math.min(h, 1080);

					// The "crop-" prefix is what discardCrops checks before deleting, and the
					// current time keeps successive crop files apart.
					cropFileName = ((ZhiyueApplication) getApplication()).getSystemManagers().getImageDir().getAbsolutePath()
							+ File.separator + "crop-" + System.currentTimeMillis();
					ImageCropper.startCrop(this, Uri.fromFile(new File(newImage.getPath())),
							Uri.fromFile(new File(cropFileName)), size, size, IMAGE_CROP);
				} else {
					List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
					list.add(newImage);
					mainImageDraft.addImages(list);
					newImage = null;
				}
			}

		} else if (requestCode == IMAGE_CAM_EXT || requestCode == IMAGE_SEL_EXT) {
			if (extraImageDraft != null) {
				if (requestCode == IMAGE_SEL_EXT && resultCode == Activity.RESULT_OK)
					extraImageDraft.clearImages(false);
				extraImageDraft.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			discardCrops();
			if (this.getIntent().getBooleanExtra("ShowListAfterCreate", false))
				OrderListActivity.start(getActivity());
			finish();
		} else if (requestCode == IMAGE_CROP) {

			// The crop output is used when the cropper returned data, or when no picked image is
			// pending. Otherwise, for example when the crop is cancelled, the uncropped picked
			// image is added instead. Only crop outputs are recorded for deletion.
			if (data != null || newImage == null) {
				newImage = new ImageDraftImpl(cropFileName, true);
				cropFiles.add(new String(cropFileName));
			}
			List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
			list.add(newImage);
			mainImageDraft.addImages(list);
			newImage = null;
			((EditText) findViewById(R.id.et_none)).requestFocus();
		} else if (requestCode == SHOP_LOCATION && data != null) {
			String shopLng = ShopMapLocationActivity.getShopLng(data);
			String shopLat = ShopMapLocationActivity.getShopLat(data);
			if (StringUtils.isNotBlank(shopLng) && StringUtils.isNotBlank(shopLat)) {
				shopLngText.setText(shopLng);
				shopLatText.setText(shopLat);

				locationInfoLayout.setVisibility(View.VISIBLE);
				locationEmptyText.setVisibility(View.GONE);
			} else {
				shopLngText.setText("");
				shopLatText.setText("");

				locationInfoLayout.setVisibility(View.GONE);
				locationEmptyText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Clears the main bar first, then deletes only paths containing "crop-"; any delete failure is
	 * ignored so the remaining files are still tried.
	 */
	private void discardCrops() {
		mainImageDraft.clearImages(false);
		for (String f : cropFiles) {
			if (f != null && f.contains("crop-"))
				try {
					FileUtils.deleteFile(new File(f));
				} catch (Exception e) {
				}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_detail_edit);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		orderItemId = getIntent().getStringExtra("orderItemId");
		findViewById(R.id.lay_owner_can_message).setVisibility(View.VISIBLE);

		orderClipId = getIntent().getStringExtra("orderClipId");
		orderTagId = getIntent().getStringExtra("OrderTagId");

		// initViews must run before the restore block because that block uses the image bars,
		// selectors and location views it creates. For an edit it also fills the fields from the
		// cached item, and restored values then override them.
		this.initViews();

		// Starts empty for a fresh launch; on recreation it is replaced by the saved list.
		cropFiles = new ArrayList<String>();
		if (savedInstanceState != null) {
			this.scrollY = savedInstanceState.getInt("ScrollPos", 0);
			cropFiles = savedInstanceState.getStringArrayList("CropList");

			// A missing or unparsable image list is ignored, so the screen just comes back without
			// those images.
			String imgListString = savedInstanceState.getString("ImageList");
			try {
				List<ImageDraftImpl> imgList = JsonReader.parseList(imgListString, ImageDraftImpl.class);
				if (imgList != null)
					mainImageDraft.addImages(imgList);
			} catch (Exception e) {
			}

			String extraImgListString = savedInstanceState.getString("ExtraImageList");
			try {
				List<ImageDraftImpl> extraImgList = JsonReader.parseList(extraImgListString, ImageDraftImpl.class);
				if (extraImgList != null && extraImageDraft != null)
					extraImageDraft.addImages(extraImgList);
			} catch (Exception e) {
			}

			cropFileName = savedInstanceState.getString("CropedFileName");
			// A picked image whose crop had not returned yet is put back into the main bar.
			newImage = (ImageDraftImpl) savedInstanceState.getSerializable("NewImage");
			if (newImage != null && newImage.getPath() != null) {
				List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
				list.add(newImage);
				mainImageDraft.addImages(list);
			}

			// "SpinnerPos" holds a clip id, not a position.
			String clipId = savedInstanceState.getString("SpinnerPos");
			if (StringUtils.isNotBlank(clipId))
				clipSelector.selectClip(clipId);

			String tagId = savedInstanceState.getString("SpinnerTagPos");
			// Tags have to be loaded for the selected clip before a tag can be selected. The
			// second argument is true only when creating (blank orderItemId).
			if (StringUtils.isNotBlank(tagId)) {
				tagSelector.loadTags(clipSelector.getClipId(), StringUtils.isBlank(orderItemId),
						clipSelector.hasTags());
				tagSelector.selectTag(tagId);
			}

			String shopLng = savedInstanceState.getString("ShopLng");
			String shopLat = savedInstanceState.getString("ShopLat");
			// The texts are always restored, but the location row is only switched visible when
			// both coordinates are present; otherwise initViews' visibility stays.
			shopLngText.setText(shopLng);
			shopLatText.setText(shopLat);
			if (StringUtils.isNotBlank(shopLng) && StringUtils.isNotBlank(shopLat)) {
				locationInfoLayout.setVisibility(View.VISIBLE);
				locationEmptyText.setVisibility(View.GONE);
			}
		} else {
			// On a fresh start, a group creation by a user who already has a phone only gets an
			// informational dialog; the missing-phone case is handled in onResume.
			User u = ((ZhiyueApplication) getApplication()).getModel().getUser();
			boolean isCreateForGroup = getIntent().getBooleanExtra("CreateForGroup", false);
			if (StringUtils.isNotBlank(u.getPhone()) && isCreateForGroup) {
				CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(),
						getString(R.string.street_add_group_alert_title),
						getString(R.string.street_add_group_alert_text),
						getString(R.string.street_add_group_alert_btn), false, false, null);
			}
		}

	}

	@Override
	protected void onPause() {
		// Read before pausing so onSaveInstanceState can store the position.
		scrollY = ((ScrollView) findViewById(R.id.body)).getScrollY();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the bind-phone dialog reappears each time the screen returns
		// while the account still has no phone. Group creation gets its own texts and listeners;
		// otherwise the cancel listener is FinishDialogClickListener.
		User u = ((ZhiyueApplication) getApplication()).getModel().getUser();
		boolean isCreateForGroup = getIntent().getBooleanExtra("CreateForGroup", false);
		if (StringUtils.isBlank(u.getPhone()) && isCreateForGroup) {
			CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
					getString(R.string.street_add_group_bind_phone_alert_title),
					getString(R.string.street_add_group_bind_phone_alert_text),
					getString(R.string.msg_clear_confirm), getString(R.string.msg_clear_cancel), false,
					new BindPhoneClickListener(this), new CloseDialogClickListener(this));
		} else if (StringUtils.isBlank(u.getPhone())) {
			CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
					getString(R.string.shop_create_bind_phone), "", getString(R.string.msg_clear_confirm),
					getString(R.string.msg_clear_cancel), true, new BindPhoneDialogClickListener(this),
					new FinishDialogClickListener(this));
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The extra bar is null-checked here as in onActivityResult.
		mainImageDraft.clearImages(false);
		if (extraImageDraft != null)
			extraImageDraft.clearImages(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Every key written here is read back in onCreate under the same name.
		outState.putString("CropedFileName", cropFileName);
		outState.putSerializable("NewImage", newImage);
		outState.putString("SpinnerPos", clipSelector.getClipId());
		outState.putString("SpinnerTagPos", tagSelector.getTagId());
		// A JSON failure just omits the key, which onCreate then treats as no images.
		try {
			outState.putString("ImageList", JsonWriter.toJson(mainImageDraft.getImageInfos()));
		} catch (Exception e) {
		}
		try {
			// The extra list is written only when the bar and its list exist.
			if (extraImageDraft != null && extraImageDraft.getImageInfos() != null)
				outState.putString("ExtraImageList", JsonWriter.toJson(extraImageDraft.getImageInfos()));
		} catch (Exception e) {
		}
		outState.putStringArrayList("CropList", cropFiles);
		outState.putInt("ScrollPos", scrollY);
		outState.putString("ShopLng", shopLngText.getText().toString());
		outState.putString("ShopLat", shopLatText.getText().toString());
		super.onSaveInstanceState(outState);
	}

	private void initViews() {

		clipSpinner = (Spinner) findViewById(R.id.post_clip);
		clipNameText = (TextView) findViewById(R.id.text_clip_name);
		tagNameText = (TextView) findViewById(R.id.text_tag_name);

		ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
		clipSelector = new ClipSelector(clipSpinner, model.getAppClips(), new NonShopClipFilter(this));
		// When the screen is opened for a clip id that the app clips don't contain, the clips
		// cached by OrderStreetFragment are added so selectClip can still find it.
		if (StringUtils.isNotBlank(orderClipId) && model.getAppClips().getClip(orderClipId) == null
				&& OrderStreetFragment.clipMetas != null)
			clipSelector.setExtraClips(OrderStreetFragment.clipMetas.values());
		clipSelector.setAdapter(new PostSpinnerAdapter(this, android.R.layout.simple_spinner_item,
				clipSelector.getClipList(), getLayoutInflater(), getResources(), clipSpinner, true));

		tagSpinner = (Spinner) findViewById(R.id.post_clip_tag);
		tagSelector = new TagSelector(this, tagSpinner, model.getAppClips());

		// Create mode. Launched from a clip, the clip and tag are fixed and shown as labels
		// instead of spinners. Otherwise the user's last clip and tag, stored by submitOrder, are
		// preselected.
		if (StringUtils.isBlank(orderItemId)) {
			((TextView) findViewById(R.id.text_header_title)).setText(String.format(
					getString(R.string.order_create_order), getString(R.string.shop)));

			if (StringUtils.isNotBlank(orderClipId)) {
				clipSelector.selectClip(orderClipId);
				
				clipSelector.setClickable(false);
				tagSelector.loadTags(clipSelector.getClipId(), true, clipSelector.hasTags());
				tagSelector.selectTag(orderTagId);
				tagSelector.setClickable(false);
				
				findViewById(R.id.lay_clip_tag_info).setVisibility(View.VISIBLE);
				findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
			} else {
				String clipId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastClipId(
						model.getUserId());
				clipSelector.selectClip(clipId);
				
				String tagId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastTagId(
						model.getUserId());
				tagSelector.selectTag(tagId);
			}

			// The spinner listeners are attached after the preselection code above.
			clipSpinner.setOnItemSelectedListener(new TagSpinnerItemSelectedListener(this, model));
			tagSpinner.setOnItemSelectedListener(new TagInfoItemSelectedListener(this));
			updateClipAndTagViews();
		} else {
			((TextView) findViewById(R.id.text_header_title)).setText(String.format(
					getString(R.string.order_modify_order), getString(R.string.shop)));
			
			// Edit mode locks both selectors and shows them as labels; loadOrderItem selects the
			// item's clip and tag afterwards.
			clipSelector.setClickable(false);
			tagSelector.setClickable(false);
			
			findViewById(R.id.lay_clip_tag_info).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
		}

		orderNameEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_order_item_name);
		// Ties the name field to its count hint with a limit of 20.
		ViewUtils.bindCharCount(orderNameEdit, (TextView) findViewById(R.id.text_count_hint), 20, getActivity());
		
		orderMemoEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_order_item_memo);
		ownerNameEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_owner_name);
		canMessageCheck = (CheckBox) findViewById(R.id.checkBox_shop_can_message);
		ownerAddressEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_owner_address);
		ownerPhoneEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_owner_phone);
		ownerMemoEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_owner_memo);
		allDayCheck = (CheckBox) findViewById(R.id.checkBox_shop_hours_all_day);
		openTimeText = (TextView) findViewById(R.id.text_shop_hours_begin);
		closeTimeText = (TextView) findViewById(R.id.text_shop_hours_end);
		RelativeLayout beginLayout = (RelativeLayout) findViewById(R.id.lay_shop_hour_begin);
		beginLayout.setOnClickListener(new StartTimeClickListener(this));

		RelativeLayout endLayout = (RelativeLayout) findViewById(R.id.lay_shop_hour_end);
		endLayout.setOnClickListener(new EndTimeClickListener(this));
		allDayCheck.setOnClickListener(new ShopHourAllDayClickListener(this));

		// Used by loadOrderItem only when the item is not found in the order list manager.
		orderItemLoader = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
		findViewById(R.id.body).setOnTouchListener(new KeyboardDismissTouchListener(this));

		// The main bar uses IMAGE_CAM and IMAGE_SEL, with true, 1 and no callback. These codes
		// must match the first branch of onActivityResult.
		mainImageDraft = new DraftImageBar(this, //
				((ZhiyueApplication) getApplication()).getSystemManagers(), //
				((ZhiyueApplication) getApplication()).getImageDisplay(), //
				(LinearLayout) findViewById(R.id.post_img_holder), //
				findViewById(R.id.btn_add_img), //
				IMAGE_CAM, //
				IMAGE_SEL, //
				true, //
				1, //
				null);
		findViewById(R.id.lay_shop_pics).setVisibility(View.VISIBLE);

		// The extra bar uses the _EXT codes handled in the second branch of onActivityResult, with
		// false, 8 and a callback for its count hint.
		extraImageDraft = new DraftImageBar(this, //
				((ZhiyueApplication) getApplication()).getSystemManagers(), //
				((ZhiyueApplication) getApplication()).getImageDisplay(), //
				(LinearLayout) findViewById(R.id.shop_img_holder), //
				findViewById(R.id.btn_shop_add_img), //
				IMAGE_CAM_EXT, //
				IMAGE_SEL_EXT, //
				false, //
				8, //
				new ImageCountHintCallback(this));
		shopLngText = (TextView) findViewById(R.id.text_shop_lng);
		shopLatText = (TextView) findViewById(R.id.text_shop_lat);
		locationInfoLayout = (RelativeLayout) findViewById(R.id.lay_location_info);
		locationEmptyText = (TextView) findViewById(R.id.text_shop_location);

		View location = findViewById(R.id.lay_shop_location);
		location.setOnClickListener(new MapLocationClickListener(this, model));

		// Runs last because it fills the views looked up above.
		this.loadOrderItem();
	}

	final void updateClipName() {
		clipNameText.setText(clipSelector.getClipName());
	}

	final void updateTagName() {
		tagNameText.setText(tagSelector.getTagName());
		// The tag row is shown only when the current clip has tags.
		if (tagSelector.hasTags())
			findViewById(R.id.lay_tag_info).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
	}

	/**
	 * A null spinner selection blanks the matching label instead of reading the selector.
	 */
	final void updateClipAndTagViews() {
		if (clipSpinner.getSelectedItem() != null)
			updateClipName();
		else
			clipNameText.setText("");

		if (tagSpinner.getSelectedItem() != null) {
			updateTagName();
		} else {
			tagNameText.setText("");
			findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
		}
	}

	private void loadOrderItem() {

		// Edit mode: the locally held item is used first. If it is absent, the item is requested
		// through OrderItemLoader with OrderDetailItemLoadCallback, and this method does not fill
		// anything itself in that case.
		if (StringUtils.isNotBlank(orderItemId)) {
			meta = ((ZhiyueApplication) getApplication()).getModel().getOrderManagers().getOrderDefinedListManager()
					.findOrderItem(orderItemId);
			if (meta == null) {
				orderItemLoader.loadOrderItem(orderItemId, true, new OrderDetailItemLoadCallback(this));
			} else {
				// Both image bars are emptied before being refilled by image id so earlier images
				// are not kept.
				mainImageDraft.clearImages(false);
				mainImageDraft.addImageById(meta.getImageId());

				if (extraImageDraft != null && meta.getPics()!=null) {
					extraImageDraft.clearImages(false);
					for (ImageInfo imageInfo : meta.getPics()) {
						extraImageDraft.addImageById(imageInfo.getImageId());
					}
				}

				this.fillFields(meta);
				clipSelector.selectClip(meta.getClipId());
				// Only the first tag of the item is selected, after loading tags for its clip with
				// false (edit mode).
				if (meta.getTags()!=null && meta.getTags().size()>0) {
					String tagId = meta.getTags().get(0).getId();
					tagSelector.loadTags(clipSelector.getClipId(), false, clipSelector.hasTags());
					tagSelector.selectTag(tagId);
				}
				updateClipAndTagViews();

				// Kept to pass to the preview; create mode uses -1.
				createTime = meta.getCreateTime();
			}
		} else {
			createTime = -1;
		}
		// The next button is shown whether or not the item was available yet.
		showNextButton();

	}

	final void fillFields(OrderItemMeta item) {
		orderNameEdit.setText(item.getTitle());
		orderMemoEdit.setText(item.getMemo());
		ownerNameEdit.setText(item.getOwnerName());
		if (item.canMessage()) {
			canMessageCheck.setChecked(true);
		} else {
			canMessageCheck.setChecked(false);
		}
		ownerAddressEdit.setText(item.getOwnerAddress());
		ownerPhoneEdit.setText(item.getOwnerTel());
		ownerMemoEdit.setText(item.getOwnerMemo());

		openTimeText.setText(item.getOpenTime());
		closeTimeText.setText(item.getCloseTime());

		// All-day is ticked only when both times equal the all-day resource strings; it is never
		// unticked here.
		if (StringUtils.equals(item.getOpenTime(), getString(R.string.shop_hours_all_day_begin))
				&& StringUtils.equals(item.getCloseTime(), getString(R.string.shop_hours_all_day_end)))
			allDayCheck.setChecked(true);

		// Coordinates are shown only as a pair; if either is blank both are cleared and the empty
		// hint is shown.
		if (StringUtils.isNotBlank(item.getLng()) && StringUtils.isNotBlank(item.getLat())) {
			shopLngText.setText(item.getLng());
			shopLatText.setText(item.getLat());

			locationInfoLayout.setVisibility(View.VISIBLE);
			locationEmptyText.setVisibility(View.GONE);
		} else {
			shopLngText.setText("");
			shopLatText.setText("");

			locationInfoLayout.setVisibility(View.GONE);
			locationEmptyText.setVisibility(View.VISIBLE);
		}
	}

	private void showNextButton() {
		findViewById(R.id.lay_btn_next).setVisibility(View.VISIBLE);
		Button btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(new OrderDetailActionClickListener(this));
	}

	/**
	 * Checks run in a fixed order and the first failure shows its toast and stops; text fields
	 * also get focus. Clip and tag are checked only when creating, and a tag is required only if
	 * the clip has tags. The phone must be non-blank and pass isMobileNumber, and the account
	 * itself must have a bound phone.
	 */
	final void submitOrder() {
		if (StringUtils.isBlank(orderItemId) && StringUtils.isBlank(clipSelector.getClipId())) {
			showToast(R.string.shop_clip_empty_fail);
		} else if (StringUtils.isBlank(orderItemId) && clipSelector.hasTags()
				&& StringUtils.isBlank(tagSelector.getTagId())) {
			showToast(R.string.shop_clip_tag_empty_fail);
		} else if (StringUtils.isBlank(orderNameEdit.getText().toString())) {
			showToast(R.string.shop_name_empty_fail);
			orderNameEdit.setFocusable(true);
			orderNameEdit.requestFocus();
		} else if (mainImageDraft.getImageInfos().size() == 0) {
			showToast(R.string.shop_icon_empty_fail);
			((ImageView) findViewById(R.id.btn_add_img)).requestFocus();
		} else if (StringUtils.isBlank(orderMemoEdit.getText().toString())) {
			showToast(R.string.shop_desc_empty_fail);
			orderMemoEdit.setFocusable(true);
			orderMemoEdit.requestFocus();
		} else if (StringUtils.isBlank(ownerPhoneEdit.getText().toString())) {
			showToast(R.string.shop_phone_empty_fail);
			ownerPhoneEdit.setFocusable(true);
			ownerPhoneEdit.requestFocus();
		} else if (!StringUtils.isMobileNumber(ownerPhoneEdit.getText().toString())) {
			showToast(R.string.shop_phone_invalid_fail);
			ownerPhoneEdit.setFocusable(true);
			ownerPhoneEdit.requestFocus();
		} else if (StringUtils.isBlank(ownerNameEdit.getText().toString())) {
			showToast(R.string.shop_linkman_empty_fail);
			ownerNameEdit.setFocusable(true);
			ownerNameEdit.requestFocus();
		} else if (StringUtils.isBlank(ownerAddressEdit.getText().toString())) {
			showToast(R.string.shop_address_empty_fail);
			ownerAddressEdit.setFocusable(true);
			ownerAddressEdit.requestFocus();
		} else if (StringUtils.isBlank(((ZhiyueApplication) getApplication()).getModel().getUser().getPhone())) {
			showToast(R.string.hint_not_bind);
		} else {

			// The first main image, or null, is sent as the icon. Latitude is passed before
			// longitude. The trailing 0 matches the request code that onActivityResult treats as a
			// completed submission.
			OrderLauncher.openProductPreview(getActivity(), //
					orderItemId, //
					orderNameEdit.getText().toString(), //
					orderMemoEdit.getText().toString(), //
					ownerNameEdit.getText().toString(), //
					ownerPhoneEdit.getText().toString(), //
					ownerAddressEdit.getText().toString(), //
					ownerMemoEdit.getText().toString(), //
					null, //
					mainImageDraft.isEmpty() ? null : mainImageDraft.getImageInfos().get(0), //
					extraImageDraft.getImageInfos(), //
					clipSelector.getClipId(), //
					tagSelector.getTagId(), //
					createTime, //
					openTimeText.getText().toString(), //
					closeTimeText.getText().toString(), //
					canMessageCheck.isChecked(), //
					shopLatText.getText().toString(), //
					shopLngText.getText().toString(), 0);

			// The clip, and the tag only when non-blank, are stored per user so initViews can
			// preselect them next time.
			ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
			((ZhiyueApplication) getApplication()).getUserSettings().saveLastClipId(model.getUser().getId(),
					clipSelector.getClipId());

			String tagId = tagSelector.getTagId();
			if (StringUtils.isNotBlank(tagId))
				((ZhiyueApplication) getApplication()).getUserSettings().saveLastTagId(model.getUser().getId(), tagId);
		}
	}

	@Override
	public void btnActionHeaderLeft(View v) {
		confirmExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back-key presses are consumed so leaving always goes through confirmExit.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			confirmExit();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void confirmExit() {
		// Asks for confirmation only when hasUnsavedInput reports content; otherwise the screen
		// closes at once.
		if (hasUnsavedInput()) {
			CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
					getString(R.string.order_confirm_cancel), "", getString(R.string.btn_ok),
					getString(R.string.btn_cancel), false, new ExitDialogClickListener(this), null);
		} else {
			finish();
		}
	}

	private boolean hasUnsavedInput() {
		boolean result;
		// Returns false only when both image bars are empty and every listed field is blank. Owner
		// memo, hours and the checkboxes are not checked. In edit mode the filled fields make this
		// true.
		if (mainImageDraft.isEmpty() && extraImageDraft.isEmpty()
				&& !StringUtils.isNotBlank(orderNameEdit.getText().toString())
				&& !StringUtils.isNotBlank(orderMemoEdit.getText().toString())
				&& !StringUtils.isNotBlank(ownerPhoneEdit.getText().toString())
				&& !StringUtils.isNotBlank(ownerNameEdit.getText().toString())
				&& !StringUtils.isNotBlank(ownerAddressEdit.getText().toString())
				&& !StringUtils.isNotBlank(shopLatText.getText().toString())
				&& !StringUtils.isNotBlank(shopLngText.getText().toString())) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

}
