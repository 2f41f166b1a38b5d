/*
 * Lets a shop create or edit an order product in one of two modes, group or rush, chosen by the
 * IsGroup extra. The launchers pack shop and product data into intent extras. onCreate reads them,
 * initViews builds the image bar and one mode's form, and the form is prefilled when a product id
 * is present. Images picked through the image bar pass through CropQueue, which crops each
 * non-square local picture in turn, one activity result at a time. validateInput checks the active
 * mode's fields, submitWithDelivery and submitProduct send the form through OrderItemLoader, and a
 * successful reply sets productUpdated so that finish reports RESULT_OK to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.service.draft.DraftImageBar;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ImageCropper;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fields are package-private and declared at the end of the class. The helper listener classes are
 * built with a reference to this activity.
 */
public class OrderProductDetailEditActivity extends FrameActivity {

	/**
	 * Starts the editor with shop data only. No product detail extras are added, so the setup code
	 * sees defaults for them, and a blank orderProductId is treated as a new product.
	 */
	public static void launchForShop(Activity activity,
			String orderProductId, String orderProductItemId, String shopImageId, String shopName, String shopSalesVolume, String shopScore, boolean onlinePayEnable, boolean shopCashPayEnable, boolean isGroup,int requestCode) {

		Intent intent = new Intent(activity, OrderProductDetailEditActivity.class);

		// onCreate and the setup methods read these extras back by exact key name. A renamed or
		// misspelled key quietly falls back to the reader's default value.
		intent.putExtra("orderProductId", orderProductId);
		intent.putExtra("orderProductItemId", orderProductItemId);
		intent.putExtra("shopImageId", shopImageId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopSalesVolume", shopSalesVolume);
		intent.putExtra("shopScore", shopScore);
		intent.putExtra("ShopCanPayOnline", onlinePayEnable);
		intent.putExtra("ShopCashPayEnable", shopCashPayEnable);
		intent.putExtra("IsGroup", isGroup);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Starts the editor for an existing product. It carries every field the group or rush form
	 * needs for prefilling, plus the IsEditable and IsClone flags that setupGroupMode and
	 * fillRushForm consult.
	 */
	public static void launchForProduct(Activity activity, String orderProductId, String orderProductItemId,
										String shopImageId, String shopName, String shopSalesVolume,
										String shopScore, boolean onlinePayEnable, boolean shopCashPayEnable,
										List<ImageInfo> orderProductImageIds, String orderProductTitle, String orderProductDesc, String orderProductPrice,
										String orderProductRegularPrice, String orderProductStockCount, boolean top,
										boolean isGroup, boolean rushType, String groupPrice, int groupMinAmount, int groupMaxAmount, int groupLimitCount, String groupStartTime, String groupCloseTime, String groupNotice,
										long deliveryTime, String deliveryArea, int groupStatus, boolean isEditable,boolean isClone,int requestCode) {

		Intent intent = new Intent(activity, OrderProductDetailEditActivity.class);
		intent.putExtra("orderProductId", orderProductId);
		intent.putExtra("orderProductItemId", orderProductItemId);
		intent.putExtra("shopImageId", shopImageId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopSalesVolume", shopSalesVolume);
		intent.putExtra("shopScore", shopScore);
		intent.putExtra("ShopCanPayOnline", onlinePayEnable);
		intent.putExtra("ShopCashPayEnable", shopCashPayEnable);

		// Image ids are flattened into one semicolon-terminated string. For example, ids a and b
		// become "a;b;". Null list entries are skipped, and a null list gives an empty string.
		// setImages splits this string again.
		String ids = "";
		if (orderProductImageIds != null) {
			for (ImageInfo imageId : orderProductImageIds) {
				if (imageId != null) {
					ids = ids + imageId.getImageId();
					ids += ";";
				}
			}
		}
		intent.putExtra("orderProductImageId", ids);
		intent.putExtra("orderProductTitle", orderProductTitle);
		intent.putExtra("orderProductDesc", orderProductDesc);
		intent.putExtra("orderProductPrice", orderProductPrice);
		intent.putExtra("orderProductRegularPrice", orderProductRegularPrice);
		// Stock is stored as a String here, and setupRushMode reads it back with getStringExtra.
		// Using the other type on either side would return the default.
		intent.putExtra("orderProductStock", orderProductStockCount);
		intent.putExtra("OrderProductTop", top);
		intent.putExtra("IsGroup", isGroup);
		intent.putExtra("RushType", rushType);
		intent.putExtra("GroupPrice", groupPrice);
		// These counts are stored as ints and read with getIntExtra defaulting to 0. The fill
		// methods show any value of 0 or below as a blank field.
		intent.putExtra("GroupMinAmount", groupMinAmount);
		intent.putExtra("GroupMaxAmount", groupMaxAmount);
		intent.putExtra("GroupLimit", groupLimitCount);
		intent.putExtra("GroupStart", groupStartTime);
		intent.putExtra("GroupClose",groupCloseTime);;
		intent.putExtra("GroupNotice", groupNotice);
		// This is a long extra. Bundle lookups with a different type, such as getIntExtra, return
		// the default rather than the value.
		intent.putExtra("DeliveryTime", deliveryTime);
		intent.putExtra("DeliveryArea", deliveryArea);
		intent.putExtra("GroupStatus", groupStatus);
		intent.putExtra("IsEditable", isEditable);
		intent.putExtra("IsClone", isClone);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * The header's left button goes through the same unsaved-input check as the back key.
	 */
	@Override
	public void btnActionHeaderLeft(View v) {
		exitWithConfirm();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN back event is handled. Returning true consumes it, so the default
		// back handling never closes the screen without the confirmation step. All other keys go
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			exitWithConfirm();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 退出前对编辑状态进行验证
	 */
	final void exitWithConfirm() {
		// The dialog has no cancel listener (null), so only the confirm path,
		// EditFinishClickListener, acts. With nothing entered, the screen closes at once.
		if (hasUnsavedInput()) {
			CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
							getString(R.string.order_confirm_cancel), "",
							getString(R.string.btn_ok),
							getString(R.string.btn_cancel), false,
							new EditFinishClickListener(this), null);
		} else {
			finish();
		}
	}

	/**
	 * 判断是否有填写的数据
	 */
	private boolean hasUnsavedInput() {
		// Any image in the draft bar counts as input, whichever mode is active.
		if (!draftManager.isEmpty())
			return true;
		// Each mode checks its own five fields: name, description, original price, the special
		// price, and the group count or rush maximum. Because the edit path prefills these fields,
		// leaving an edit of an existing product normally asks for confirmation.
		if (isGroup){
			if (StringUtils.isNotBlank(productNameEdit.getText().toString())
					|| StringUtils.isNotBlank(productDescEdit.getText().toString())
					|| StringUtils.isNotBlank(((TextView)findViewById(R.id.text_product_original_price)).getText().toString())
					|| StringUtils.isNotBlank(((TextView) findViewById(R.id.text_group_price)).getText().toString())
					|| StringUtils.isNotBlank(((TextView) findViewById(R.id.text_group_count)).getText().toString())) {
				return true;
			}

		}else{
			if (StringUtils.isNotBlank(productNameEdit.getText().toString())
					|| StringUtils.isNotBlank(productDescEdit.getText().toString())
					|| StringUtils.isNotBlank(((TextView)findViewById(R.id.text_order_product_original_price)).getText().toString())
					|| StringUtils.isNotBlank(((TextView)findViewById(R.id.text_rush_price)).getText().toString())
					|| StringUtils.isNotBlank(((TextView)findViewById(R.id.text_rush_max_amount)).getText().toString())) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Every exit, including the back path, builds the result here. The intent always carries the
	 * product id and the current online-pay flag. RESULT_OK is sent only after a successful submit
	 * set productUpdated.
	 */
	@Override
	public void finish() {
		Intent i = new Intent();
		i.putExtra("orderProductId", productId);
		// productUpdated becomes true only in the two submit listeners, or when it is restored
		// from saved state. So a caller that sees RESULT_OK can rely on the productId extra
		// holding the server's returned id.
		if (productUpdated) {
			if (productClipped) {
				i.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
				setResult(RESULT_OK, i);
			} else {
				i.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
				setResult(RESULT_OK, i);

				// When the server reply said the product was not clipped, the apply-clip screen is
				// opened from here, after the result is set and before super.finish closes this
				// activity.
				ShopProductApplyClipActivity.launch(getActivity(), productId, onlinePayEnable, 3, isGroup);
			}
		} else {
			i.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
			setResult(RESULT_CANCELED, i);
		}
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both JSON conversions share one try block. If cropQueue is still null, the second
		// dereference throws and crop state is not saved, but the draft image list has already
		// been written, so it still survives recreation.
		try { 
			// imageController
			String json = JsonUtils.JsonSerializer.toJson(draftManager.getImageInfos());
			outState.putString("ImageControllerTag", json);
			
			// imageCropController
			json = JsonUtils.JsonSerializer.toJson(cropQueue.cropInfo);
			outState.putString("ImageCropControllerTag", json);
		} catch (Exception e) {
		}
		// The list of crop files is saved so that clearCropFiles can still delete them after the
		// activity is recreated.
		outState.putStringArrayList("CropList", cropPaths);
		
		// Saving productUpdated keeps a finished submit's RESULT_OK after recreation.
		// onlinePayEnable is saved because the request 5 result can change it after launch.
		outState.putBoolean("Updated", productUpdated);
		outState.putBoolean("ShopCanPayOnline", onlinePayEnable);
		
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 1 and 2 are image-bar results. For request 2 with RESULT_OK, the current images
		// are cleared first so that the returned set replaces them. Both then restart cropping
		// from index 0 over the whole draft list.
		if (requestCode == 2 ||
				requestCode == 1) {
			if (requestCode == 2 && resultCode == RESULT_OK) {
				draftManager.clearImages(false);
			}
			draftManager.onActivityResult(requestCode, resultCode, data);
			// A fresh queue with null info starts at index 0 with an all-zero points array. Images
			// that are already square or remote are skipped again without cost.
			cropQueue = new CropQueue(draftManager.getImageInfos(), null);
			cropQueue.cropNext();
		} else if (requestCode == 4) {
			// result of the crop started in cropNext()
			if (cropQueue != null)
				cropQueue.onCropResult(data);
		} else if(requestCode == 5){
			// The request 5 result carries ONLINE_PAY_ENABLE. In rush mode an OK result also ticks
			// the rush box and opens its panel. In group mode, and on any non-OK result, the group
			// notice is shown again if online pay is still off.
			if(resultCode == RESULT_OK) {
				onlinePayEnable= data.getBooleanExtra("ONLINE_PAY_ENABLE", false);
				showGroupPayOnlineNotice();
				if(!isGroup){
					rushCheck.setChecked(true);
					findViewById(R.id.lay_rush).setVisibility(View.VISIBLE);
				}

			}else
				showGroupPayOnlineNotice();
		}
	}

	/**
	 * The notice appears only in group mode while online pay is disabled. In rush mode, or with
	 * online pay on, nothing happens.
	 */
	private void showGroupPayOnlineNotice() {
		if (isGroup && !onlinePayEnable) {
			CommonDialogs.showTextDialog(
					getActivity(),
					getLayoutInflater(),
					getString(R.string.order_product_group_pay_online_notice_tilte),
					getActivity().getString(R.string.order_product_group_pay_online_notice),
					getActivity().getString(R.string.msg_clear_confirm),
					getActivity().getString(R.string.msg_clear_cancel), false,
					new AccountClickListener(this),
					new PayNoticeCancelClickListener(this));
		}
	}

	/**
	 * This runs only after a successful submit. The image bar is cleared first, then each recorded
	 * path containing "crop-" is deleted. That is the name prefix cropNext gives its output files,
	 * so the original pictures are never touched. Deletion errors are ignored.
	 */
	private void clearCropFiles() {
		draftManager.clearImages(false);
		for (String path : cropPaths) {
			if (path != null && path.contains("crop-")) {
				try {
					FileUtils.delete(new File(path));
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Used for new group products. It loads the item with LOCAL_FIRST policy, and
	 * DeliveryMetaCallback receives the result.
	 */
	private void loadItemForGroup() {
		new OrderItemLoader(zhiyueModel).loadItem(ApiCachePolicy.FetchPolicy.LOCAL_FIRST, itemId, new DeliveryMetaCallback(this));
	}

	/**
	 * Used when prefilling an existing group product. The saved delivery days and area go into the
	 * callback along with the item load.
	 */
	private void loadItemWithImages(final int days, final String area) {
		new OrderItemLoader(zhiyueModel).loadItem(ApiCachePolicy.FetchPolicy.LOCAL_FIRST, itemId, new DeliveryPrefillCallback(this,area,days));
	}

	/**
	 * The order of steps matters here. Intent fields and rushCheck must be set before initViews,
	 * because setupGroupMode checks onlinePayEnable and setupRushMode attaches a listener to
	 * rushCheck. Saved-state restore must come after initViews, which creates draftManager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.order_product_detail_edit);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		// The model is kept for item loading and for the delivery update after a successful
		// delivery submit.
		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
		productId = getIntent().getStringExtra("orderProductId");
		itemId = getIntent().getStringExtra("orderProductItemId");
		shopImageId = getIntent().getStringExtra("shopImageId");
		shopName = getIntent().getStringExtra("shopName");
		shopSalesVolume = getIntent().getStringExtra("shopSalesVolume");
		shopScore = getIntent().getStringExtra("shopScore");
		// This is the intent value that setupGroupMode uses for its first notice. The restored
		// value further down is applied only after initViews has run.
		onlinePayEnable = getIntent().getBooleanExtra("ShopCanPayOnline", false);
		shopCashPayEnable = getIntent().getBooleanExtra("ShopCashPayEnable", false);

		rushCheck = (CheckBox)findViewById(R.id.check_rush);

		initViews();

		// The list is replaced by the saved one when there is a saved state. Because
		// onSaveInstanceState always writes CropList, a restored activity keeps the same crop
		// paths.
		cropPaths = new ArrayList<String>();
		if (savedInstanceState != null) {
			cropPaths = savedInstanceState.getStringArrayList("CropList");
			productUpdated = savedInstanceState.getBoolean("Updated");
			onlinePayEnable = savedInstanceState.getBoolean("ShopCanPayOnline", onlinePayEnable);
			
			// imageController
			String json = savedInstanceState.getString("ImageControllerTag");
			// Parse errors are swallowed, so a corrupt or missing JSON string leaves the image bar
			// as initViews built it, with no images.
			try {
				List<ImageDraftImpl> data = JsonUtils.JsonParser.parseList(json, ImageDraftImpl.class);
				if (data != null) {
					draftManager.setImageInfos(data);
				}
			} catch (Exception e) {
			}
			
			// imageCropController
			json = savedInstanceState.getString("ImageCropControllerTag");
			// Rebuilding the queue with its saved index lets a crop started before recreation
			// finish. The later request 4 result resumes at the same image. When the parse fails,
			// cropQueue stays null and that result is ignored.
			try {
				ImageCropInfo info = JsonUtils.JsonParser.parse(json, ImageCropInfo.class);
				cropQueue = new CropQueue(draftManager.getImageInfos(), info);
			} catch (Exception e) {
			}
		}
		// isGroup was read inside initViews, so it is valid here. Group mode overrides any title
		// that initViews set.
		if (isGroup){
			((TextView)findViewById(R.id.text_header_title)).setText(R.string.shop_group_create_text);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bitmaps shown in the image holder are recycled after the superclass teardown.
		BitmapRecycler.recycleViews(findViewById(R.id.post_img_holder));
	}

	/**
	 * Builds the image bar and attaches every listener; called once from onCreate.
	 */
	private void initViews() {
		// Touches on the body go to a listener that takes this activity. The input fields use
		// AutoHideSoftInputEditView.
		findViewById(R.id.body).setOnTouchListener(new ProductEditTouchHideKeyboardListener(this));
		productNameHintText = (TextView) findViewById(R.id.text_order_product_name_fixed_hint);
		productDescHintText = (TextView) findViewById(R.id.text_order_product_desc_fixed_hint);
		productNameEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_order_product_name);
		// Name input is bound to a 30-character count shown in its hint view. The description
		// below uses 150.
		ViewUtils.bindCharCount(productNameEdit, productNameHintText, 30, getActivity());

		productDescEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_order_product_desc);
		ViewUtils.bindCharCount(productDescEdit, productDescHintText, 150, getActivity());

		productDescEdit.setOnEditorActionListener(new EnterKeyListener(this));
		// The hints are seeded with the current length and the limit, for example 0 and 30 for an
		// empty name, so they show a value before the first edit.
		productNameHintText.setText(String.format(getString(R.string.text_char_count_hint), productNameEdit.getText().toString().length(), 30));
		productDescHintText.setText(String.format(getString(R.string.text_char_count_hint), productDescEdit.getText().toString().length(), 150));

		// The image bar owns the draft image list that hasUnsavedInput, onSaveInstanceState,
		// CropQueue and the submit all read. It must exist before setup prefills images through
		// setImages.
		draftManager = new DraftImageBar(
				this, ((ZhiyueApplication) getApplication())
				.getSystemManagers(), ((ZhiyueApplication) getApplication())
				.getImageDisplay(),
				(LinearLayout) findViewById(R.id.post_img_holder),
				findViewById(R.id.btn_add_img), 1, 2, false, 8, new ImageCountHintListener(this));

		// IsGroup defaults to false, so a caller that omits it gets rush mode.
		isGroup = getIntent().getBooleanExtra("IsGroup",false);
		if (isGroup){
			setupGroupMode();
		}else{
			setupRushMode();
		}

		bindButtons();

		// A blank product id means a new product: the top and untop buttons are hidden. Otherwise
		// the title switches to the edit text and both buttons get listeners.
		if (StringUtils.isBlank(productId)) {
			findViewById(R.id.btn_top).setVisibility(View.GONE);
			findViewById(R.id.btn_untop).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.text_header_title)).setText(R.string.order_product_edit);
			findViewById(R.id.btn_top).setOnClickListener(new TopClickListener(this));
			findViewById(R.id.btn_untop).setOnClickListener(new UntopClickListener(this));
			boolean top = getIntent().getBooleanExtra("OrderProductTop", false);
			if (top) {
				findViewById(R.id.btn_top).setVisibility(View.GONE);
				findViewById(R.id.btn_untop).setVisibility(View.GONE);
			} else {
				findViewById(R.id.btn_top).setVisibility(View.GONE);
				findViewById(R.id.btn_untop).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the group panel and hides the rush one. Then it caches the group inputs, prefills them
	 * for an existing product or starts an item load for a new one, and finally may stamp fresh
	 * sale dates.
	 */
	private void setupGroupMode() {
		findViewById(R.id.lay_select_group).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_select_rush).setVisibility(View.GONE);

		// The notice is shown when group mode is set up while online pay is off, and again after
		// the pay screen returns with it still off.
		if (!onlinePayEnable) {
			CommonDialogs.showTextDialog(
					getActivity(),
					getLayoutInflater(),
					getString(R.string.order_product_group_pay_online_notice_tilte),
					getActivity().getString(R.string.order_product_group_pay_online_notice),
					getActivity().getString(R.string.msg_clear_confirm),
					getActivity().getString(R.string.msg_clear_cancel), false,
					new AccountClickListener(this),
					new PayNoticeCancelClickListener(this));
		}

		groupPriceEdit = (AutoHideSoftInputEditView)findViewById(R.id.text_group_price);
		groupMinAmountEdit = (AutoHideSoftInputEditView)findViewById(R.id.text_group_min_amount);
		groupLimitEdit = (AutoHideSoftInputEditView)findViewById(R.id.text_group_limit);
		groupStartText = (TextView)findViewById(R.id.text_group_start);
		groupCloseText = (TextView)findViewById(R.id.text_group_close);
		groupNoticeEdit = (AutoHideSoftInputEditView)findViewById(R.id.text_group_notice);
		deliveryDeadlineText = (TextView)findViewById(R.id.text_delivery_deadline);
		deliveryAreaEdit = (AutoHideSoftInputEditView)findViewById(R.id.text_delivery_area);

		// Every group input gets the same watcher settings as the rush inputs in setupRushMode.
		ViewUtils.attachInputWatcher(groupPriceEdit, 12, 17);
		ViewUtils.attachInputWatcher(groupMinAmountEdit, 12, 17);
		ViewUtils.attachInputWatcher(groupLimitEdit, 12, 17);
		ViewUtils.attachInputWatcher(groupStartText, 12, 17);
		ViewUtils.attachInputWatcher(groupCloseText, 12, 17);
		ViewUtils.attachInputWatcher(groupNoticeEdit, 12, 17);
		ViewUtils.attachInputWatcher(deliveryDeadlineText, 12, 17);
		ViewUtils.attachInputWatcher(deliveryAreaEdit, 12, 17);
		ViewUtils.attachInputWatcher((AutoHideSoftInputEditView)findViewById(R.id.text_product_original_price), 12, 17);
		ViewUtils.attachInputWatcher((AutoHideSoftInputEditView)findViewById(R.id.text_group_count), 12, 17);

		// Defaults to true, so a new product always gets fresh dates. An existing product gets
		// them only when the IsClone extra is true.
		boolean isClone = true;
		if (StringUtils.isNotBlank(productId)){
			String name =getIntent().getStringExtra("orderProductTitle");
			String desc =getIntent().getStringExtra("orderProductDesc");
			String pic =getIntent().getStringExtra("orderProductImageId");
			String oriPrice  =getIntent().getStringExtra("orderProductRegularPrice");
			// The group count field is filled from GroupMaxAmount, not from the orderProductStock
			// string that the rush form uses.
			int 	Stock =getIntent().getIntExtra("GroupMaxAmount",0);
			String price =getIntent().getStringExtra("GroupPrice");
			int 	MinAmount=getIntent().getIntExtra("GroupMinAmount",0);
			int 	Limit =getIntent().getIntExtra("GroupLimit",0);
			String start =getIntent().getStringExtra("GroupStart");
			String close =getIntent().getStringExtra("GroupClose");
			String notice =getIntent().getStringExtra("GroupNotice");
			// the launcher stores DeliveryTime as a long
			int deliveryTime =(int) getIntent().getLongExtra("DeliveryTime",0);
			String deliveryArea =getIntent().getStringExtra("DeliveryArea");
			// The status defaults to 1 when absent. fillGroupForm only acts on the value 3.
			int groupStatus =getIntent().getIntExtra("GroupStatus",1);
			boolean isEditable = getIntent().getBooleanExtra("IsEditable",false);
			isClone = getIntent().getBooleanExtra("IsClone",false);
			fillGroupForm(name,desc,pic,oriPrice,Stock,price,MinAmount,Limit,start,close,notice,deliveryTime,deliveryArea,groupStatus,isEditable);
		}else{
			findViewById(R.id.lay_group).setVisibility(View.VISIBLE);
			loadItemForGroup();
		}
		// This runs after fillGroupForm, so for a clone the copied start and close dates are
		// replaced. Dates use the yyyy-MM-dd format.
		if (isClone){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new Date(System.currentTimeMillis());
			Calendar c = Calendar.getInstance();
			c.setTime(curDate);

			// The start date is tomorrow, and the close date is one more day on, counted from the
			// same Calendar. On the last day of a month, start rolls to the 1st of the next month
			// and close to the 2nd.
			c.add(Calendar.DAY_OF_MONTH, 1);
			groupStartText.setText(sdf.format(c.getTime()));

			c.add(Calendar.DAY_OF_MONTH, 1);
			groupCloseText.setText(sdf.format(c.getTime()));
		}
	}

	/**
	 * Copies one existing group product into the form. Blank text values and counts of 0 or below
	 * become empty fields. A missing start date falls back to today, and a missing close date
	 * falls back to one month ahead.
	 */
	private void fillGroupForm(final String name,final String desc,final String pic, String oriPrice, int 	stock, String price, int 	minAmount, int 	limitCount, String start, String close, String notice, int deliveryTime, String deliveryArea, int groupStatus,boolean isEditor){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String today = sdf.format(curDate);
		Calendar c = Calendar.getInstance();
		c.setTime(curDate);
		// Calendar.add clamps to the month's length. From the 31st of a month followed by a 30-day
		// month, the default close date is the 30th.
		c.add(Calendar.MONTH,1);

		// Counts are written as text only when positive. A min amount of 0 shows an empty field,
		// while 5 shows "5".
		productNameEdit.setText(name);
		// A status of 3 locks the product name. Other fields stay editable.
		if (groupStatus == 3){
			productNameEdit.setEnabled(false);
		}
		((TextView)findViewById(R.id.text_product_original_price)).setText(oriPrice);
		((TextView)findViewById(R.id.text_group_price)).setText(StringUtils.isBlank(price)?"":price);
		((TextView)findViewById(R.id.text_group_min_amount)).setText(minAmount <=0?"":(""+minAmount));
		((TextView)findViewById(R.id.text_group_limit)).setText(limitCount<=0?"":(""+limitCount));
		((TextView)findViewById(R.id.text_group_count)).setText(stock<=0?"":(""+stock));
		((TextView)findViewById(R.id.text_group_start)).setText(StringUtils.isBlank(start)?today:start);
		((TextView)findViewById(R.id.text_group_close)).setText(StringUtils.isBlank(close)? sdf.format(c.getTime()):close);
		((TextView)findViewById(R.id.text_group_notice)).setText(StringUtils.isBlank(notice)?"":notice);
		((TextView)findViewById(R.id.text_order_product_desc)).setText(desc==null?"":desc);

		// Loads the item together with the saved delivery days and area.
		loadItemWithImages(deliveryTime,deliveryArea);
		// Image ids come from the semicolon-joined extra built by launchForProduct.
		setImages(pic);
		// Without edit rights, the group selection container is disabled.
		if (!isEditor){
			findViewById(R.id.lay_select_group).setEnabled(false);
		}

		findViewById(R.id.lay_group).setVisibility(View.VISIBLE);

	}

	/**
	 * Shows the rush panel and hides the group panel. Then it wires the rush checkbox and
	 * watchers, and either prefills an existing product or sets up empty rush fields for a new
	 * one.
	 */
	private void setupRushMode() {
		findViewById(R.id.lay_select_rush).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_select_group).setVisibility(View.GONE);
		rushCheck.setOnClickListener(new RushPayClickListener(this));

		ViewUtils.attachInputWatcher((AutoHideSoftInputEditView)findViewById(R.id.text_order_product_original_price), 12, 17);
		ViewUtils.attachInputWatcher((AutoHideSoftInputEditView)findViewById(R.id.text_order_product_stock), 12, 17);
		ViewUtils.attachInputWatcher((AutoHideSoftInputEditView)findViewById(R.id.text_rush_price), 12, 17);
		ViewUtils.attachInputWatcher((AutoHideSoftInputEditView)findViewById(R.id.text_rush_limit), 12, 17);
		ViewUtils.attachInputWatcher((AutoHideSoftInputEditView)findViewById(R.id.text_rush_max_amount), 12, 17);
		ViewUtils.attachInputWatcher((TextView)findViewById(R.id.text_rush_start), 12, 17);
		ViewUtils.attachInputWatcher((TextView)findViewById(R.id.text_rush_close), 12, 17);

		// The extras read here include the GroupPrice, GroupMaxAmount, GroupLimit and time keys.
		// Rush data travels under the same keys as group data.
		if (StringUtils.isNotBlank(productId)){
			String orderProductTitle1 = getIntent().getStringExtra("orderProductTitle");
			String orderProductDesc = getIntent().getStringExtra("orderProductDesc");
			String orderProductImageIds = getIntent().getStringExtra("orderProductImageId");
			String orderProductPrice = getIntent().getStringExtra("orderProductPrice");
			String orderProductStockCount = getIntent().getStringExtra("orderProductStock");
			boolean rushType = getIntent().getBooleanExtra("RushType",false);;
			String groupPrice = getIntent().getStringExtra("GroupPrice");;
			int groupMaxAmount = getIntent().getIntExtra("GroupMaxAmount",0);
			int groupLimitCount = getIntent().getIntExtra("GroupLimit",0);
			String groupStartTime = getIntent().getStringExtra("GroupStart");;
			String groupCloseTime= getIntent().getStringExtra("GroupClose");;
			int GroupStatus = getIntent().getIntExtra("GroupStatus",1);
			boolean isEditable = getIntent().getBooleanExtra("IsEditable",false);
			fillRushForm(orderProductTitle1,orderProductDesc,orderProductImageIds,orderProductPrice,orderProductStockCount,rushType,groupPrice,groupMaxAmount,groupLimitCount,groupStartTime,groupCloseTime,GroupStatus,isEditable);
		}else{
			// A new product starts with the rush panel hidden. Both rush times get the same
			// current instant in yyyy-MM-dd HH:mm:ss format, while fillRushForm uses yyyy-MM-dd
			// for its default dates.
			findViewById(R.id.lay_rush).setVisibility(View.GONE);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar c = Calendar.getInstance();

			((TextView) findViewById(R.id.text_rush_start)).setText(sdf.format(c.getTime()));

			((TextView) findViewById(R.id.text_rush_close)).setText(sdf.format(c.getTime()));
		}
	}

	private void fillRushForm(String orderProductTitle1,String orderProductDesc,String orderProductImageIds,String orderProductPrice,
			String orderProductStockCount,boolean rushType,String groupPrice,int groupMaxAmount,int groupLimitCount,String groupStartTime,
			String groupCloseTime,int GroupStatus,boolean isEditable){
		// The original price field takes orderProductPrice, not orderProductRegularPrice. A null
		// stock or description shows as empty.
		productNameEdit.setText(orderProductTitle1);
		((TextView)findViewById(R.id.text_order_product_original_price)).setText(orderProductPrice);
		((TextView)findViewById(R.id.text_order_product_stock)).setText(orderProductStockCount==null?"":orderProductStockCount);
		productDescEdit.setText(orderProductDesc==null?"":orderProductDesc);
		setImages(orderProductImageIds);
		// The default dates match fillGroupForm: today for start, and one month ahead for close,
		// clamped by Calendar.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String today = sdf.format(curDate);
		Calendar c = Calendar.getInstance();
		c.setTime(curDate);
		c.add(Calendar.MONTH,1);

		// The rushType flag decides whether the checkbox is ticked and the panel shown. When it is
		// false, the rush values in the extras are ignored and only the default dates are written.
		if (rushType){
			rushCheck.setChecked(true);
			findViewById(R.id.lay_rush).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.text_rush_price)).setText(StringUtils.isBlank(groupPrice)?"":groupPrice);
			((TextView)findViewById(R.id.text_rush_max_amount)).setText(groupMaxAmount<=0?"":(""+groupMaxAmount));
			((TextView)findViewById(R.id.text_rush_limit)).setText(groupLimitCount<=0?"":(""+groupLimitCount));
			((TextView)findViewById(R.id.text_rush_start)).setText(StringUtils.isBlank(groupStartTime)? today :groupStartTime);
			((TextView)findViewById(R.id.text_rush_close)).setText(StringUtils.isBlank(groupCloseTime)? sdf.format(c.getTime()):groupCloseTime);
		}else{
			findViewById(R.id.lay_rush).setVisibility(View.GONE);
			rushCheck.setChecked(false);
			((TextView)findViewById(R.id.text_rush_start)).setText(today);
			((TextView)findViewById(R.id.text_rush_close)).setText(sdf.format(c.getTime()));
		}

		// Without edit rights, the rush selection container is disabled.
		if (!isEditable){
			findViewById(R.id.lay_select_rush).setEnabled(false);
		}
	}
	/**
	 * Requires a non-null string. Java's split drops trailing empty strings, so "a;b;" gives two
	 * ids, a and b, each added to the image bar in order.
	 */
	private void setImages(String ImagesIds){
		String[] imgIds = ImagesIds.split(";");
		for (int i=0;i<imgIds.length;i++)
		{
			draftManager.addImageById(imgIds[i]);

		}
	}
	/**
	 * Both date listener pairs are bound in both modes. The hidden panel's fields simply never
	 * receive clicks.
	 */
	private void bindButtons(){

		((Button)findViewById(R.id.btn_preview)).setOnClickListener(new PreviewClickListener(this));

		((Button)findViewById(R.id.btn_confirm)).setOnClickListener(new SubmitClickListener(this));

		// The two group date fields share one DateClickListener, and the two rush time fields
		// share one TimeClickListener.
		DateClickListener gdcl = new DateClickListener(this);
		TimeClickListener rdcl = new TimeClickListener(this);
		findViewById(R.id.text_group_start).setOnClickListener(gdcl);
		findViewById(R.id.text_group_close).setOnClickListener(gdcl);
		findViewById(R.id.text_rush_start).setOnClickListener(rdcl);
		findViewById(R.id.text_rush_close).setOnClickListener(rdcl);
	}

	/**
	 * Walks the draft images one at a time, cropping each local non-square picture to a square.
	 * Only one crop is in flight at once. cropNext launches it, onActivityResult request 4 routes
	 * the answer to onCropResult, and that method calls cropNext again.
	 */
	class CropQueue {

		/**
		 * This is a private copy of the image list. Crop results are applied here and handed back
		 * to the image bar in one step when the walk ends.
		 */
		List<ImageDraftImpl> draftImages = new ArrayList<ImageDraftImpl>();
		/**
		 * Holds the walk position, the image in progress, its output path, and one mark per image,
		 * where 1 means its crop was cancelled. It is serialized in onSaveInstanceState.
		 */
		ImageCropInfo cropInfo;

		CropQueue(List<ImageDraftImpl> images, ImageCropInfo info) {
			if (images != null)
				draftImages.addAll(images);
			cropInfo = info;
			// A missing info object starts a new walk at index 0. A restored one keeps its index.
			if (cropInfo == null) {
				cropInfo = new ImageCropInfo();
				cropInfo.setIndex(0);
				int[] d = new int[draftImages.size()];
				cropInfo.setPoints(d);
			}
			// Restored info may lack the marks array, so a zeroed array sized to the current list
			// is created.
			if (cropInfo.getPoints() == null) {
				int[] d = new int[draftImages.size()];
				cropInfo.setPoints(d);
			}
		}

		void cropNext() {

			// Each pass either skips an image and advances the index, or starts one crop and
			// returns. The loop only ends after the last image.
			while (cropInfo.getIndex() < draftImages.size()) {
				cropInfo.setImageDraft(draftImages.get(cropInfo.getIndex()));
				// Remote images are left uncropped and marked 0.
				if (!cropInfo.getImageDraft().isLocal()) {
					cropInfo.setPoint(cropInfo.getIndex(), 0);
					cropInfo.setIndex(cropInfo.getIndex() + 1);
					continue;
				}

				// Only the bounds are decoded to read the picture's size.
				BitmapFactory.Options options = BitmapDecoder.decodeBounds(cropInfo.getImageDraft().getPath());
				int width = options.outWidth;
				int height = options.outHeight;

				// Square pictures need no crop and are kept with mark 0.
				if (width == height) {
					cropInfo.setPoint(cropInfo.getIndex(), 0);
					cropInfo.setIndex(cropInfo.getIndex() + 1);
					continue;
				}

				// The square side is the shorter edge, capped at 1080. A 4000x3000 picture gives
				// 3000, then 1080. An 800x600 picture gives 600.
				int croppedSize = Math.min(height, width);
				croppedSize = Math.min(croppedSize, 1080);

				File targetFile = ((ZhiyueApplication) getApplication()).getSystemManagers().getImageDir();
				// The output goes to the app image directory as "crop-" plus the current
				// milliseconds. clearCropFiles relies on that prefix to find files to delete.
				cropInfo.setDraftPath(targetFile.getAbsolutePath() + File.separator + "crop-" + System.currentTimeMillis());

				showNoticeText(String.format(getString(R.string.msg_crop_images), cropInfo.getIndex() + 1));
				// The cropper's request code 4 is the one onActivityResult routes back to
				// onCropResult.
				ImageCropper.startCrop(getActivity(), Uri.fromFile(new File(cropInfo.getImageDraft().getPath())),
						Uri.fromFile(new File(cropInfo.getDraftPath())), croppedSize,
						croppedSize, 4);
				// Control stops here until the crop result arrives, and the index still points at
				// this image.
				return;
			}

			// drop the images whose crop was cancelled
			for (int i = Math.min(draftImages.size(), cropInfo.getPoints().length) - 1; i >= 0; --i) {
				// The walk goes backward so removals do not shift indices not yet visited. With
				// marks 0,1,0 over three images, index 1 is removed and two remain. The bound uses
				// the smaller of list size and array length, in case restored marks differ in
				// size.
				if (cropInfo.getPoints()[i] == 1) {
					cropInfo.getPoints()[i] = 0;
					draftImages.remove(i);
				}
			}
			// The image bar receives the trimmed list. Clearing cropInfo ends the walk, and focus
			// moves to the et_none field.
			draftManager.setImageInfos(draftImages);
			cropInfo = null;
			((EditText)findViewById(R.id.et_none)).requestFocus();
		}

		/**
		 * Success is judged only by non-null data, not by the result code.
		 */
		void onCropResult(Intent data) {
			// On success the copy gets a new draft at the crop path. The image bar's own entry is
			// repointed only if it still holds the original path at the same index. Only in that
			// case is the crop file recorded for later deletion.
			if (data != null) {
				ImageDraftImpl origin = new ImageDraftImpl(cropInfo.getDraftPath(), true);
				draftImages.set(cropInfo.getIndex(), origin);
				List<ImageDraftImpl> imageDrafts = draftManager.getImageInfos();
				if (imageDrafts.get(cropInfo.getIndex()).getPath().equals(cropInfo.getImageDraft().getPath())) {
					imageDrafts.get(cropInfo.getIndex()).setPath(cropInfo.getDraftPath());
					cropPaths.add(new String(cropInfo.getDraftPath()));
				}
				cropInfo.setPoint(cropInfo.getIndex(), 0);
				cropInfo.setIndex(cropInfo.getIndex() + 1);
			} else {
				// A null result marks this image with 1, so it is removed once the walk ends.
				cropInfo.setPoint(cropInfo.getIndex(), 1);
				cropInfo.setIndex(cropInfo.getIndex() + 1);
			}
			// Resumes the walk at the next image.
			cropNext();
		}

	}


	/**
	 * Date picker subclass whose constructor and onStop both pass straight through to
	 * DatePickerDialog.
	 */
	class CropDateDialog extends DatePickerDialog {

		public CropDateDialog(Context context, OnDateSetListener callBack,
				int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}

		@Override
		protected void onStop() {
			super.onStop();
		}
	}

	/**
	 * Time picker subclass whose onStop is overridden with an empty body, so TimePickerDialog's
	 * own onStop code does not run.
	 */
	class CropTimeDialog extends TimePickerDialog {

		public CropTimeDialog(Context context, OnTimeSetListener callBack,
				int hourOfDay, int minute, boolean is24HourView) {
			super(context, callBack, hourOfDay, minute, is24HourView);
		}

		@Override
		public void onStop() {
		}

	}

	/**
	 * Set true only after a successful submit. finish reads it to choose between RESULT_OK and
	 * RESULT_CANCELED.
	 */
	boolean productUpdated = false;

	/**
	 * Checks the active mode's fields in order and stops at the first failure. It shows a notice
	 * and, for most range errors, focuses the offending field. The local named stock holds
	 * whichever field's text is being checked.
	 */
	final boolean validateInput(){
		String name, stock;

		name = productNameEdit.getText().toString();
		if(StringUtils.isBlank(name)){
			showNotice(R.string.order_product_name_necessary);
			productNameEdit.setFocusable(true);
			productNameEdit.requestFocus();
			return false;
		}
		// Group mode requires original and group prices, each parsed as a double in the range (0,
		// 9999999], with the original strictly higher. A pair of 100 and 100 is rejected.
		if(isGroup){
			stock = ((TextView)findViewById(R.id.text_product_original_price)).getText().toString();
			if(StringUtils.isBlank(stock)) {
				showNotice(R.string.order_product_price_necessary);
				((TextView) findViewById(R.id.text_product_original_price)).setFocusable(true);
				((TextView) findViewById(R.id.text_product_original_price)).requestFocus();
				return false;
			}
			double price ;
			try {
				price = Double.valueOf(((TextView) findViewById(R.id.text_product_original_price)).getText().toString());
			} catch (Exception e) {
				showNotice(R.string.order_product_price_invalid);
				return false;
			}
			if (price <= 0 || price > 9999999) {
				showNotice(R.string.order_product_price_invalid);
				((TextView) findViewById(R.id.text_product_original_price)).setFocusable(true);
				((TextView) findViewById(R.id.text_product_original_price)).requestFocus();
				return false;
			}
			stock = ((TextView)findViewById(R.id.text_group_price)).getText().toString();
			if(StringUtils.isBlank(stock)) {
				showNotice(R.string.group_product_price_necessary);
				((TextView)findViewById(R.id.text_group_price)).setFocusable(true);
				((TextView)findViewById(R.id.text_group_price)).requestFocus();
				return false;
			}
			double groupPrice;
			try {
				groupPrice = Double.valueOf(((TextView) findViewById(R.id.text_group_price)).getText().toString());
			} catch (Exception e) {
				showNotice(R.string.group_product_price_invalid);
				return false;
			}
			if (groupPrice <= 0 || groupPrice > 9999999) {
				showNotice(R.string.group_product_price_invalid_larger);
				((TextView)findViewById(R.id.text_group_price)).setFocusable(true);
				((TextView)findViewById(R.id.text_group_price)).requestFocus();
				return false;
			}
			if (price<=groupPrice){
				showNotice(R.string.group_product_price_invalid_text);
				return false;
			}
			// Stock is optional. When blank it stays 0, and the `stockCount != 0` clauses below
			// then drop the upper bound for the limit and min amount. With stock 50 a limit of 60
			// fails, but with stock blank the same 60 passes.
			int stockCount=0;
			if(StringUtils.isNotBlank(((TextView)findViewById(R.id.text_group_count)).getText().toString())){
				try {
					stockCount = Integer.valueOf(((TextView) findViewById(R.id.text_group_count)).getText().toString());
				} catch (Exception e) {
					showNotice(R.string.group_product_stock_invalid_text);
					return false;
				}
				if(stockCount <=0 || stockCount > 9999) {
					showNotice(R.string.group_product_stock_invalid_text);
					((TextView)findViewById(R.id.text_group_count)).setFocusable(true);
					((TextView)findViewById(R.id.text_group_count)).requestFocus();
					return false;
				}
			}

			if(StringUtils.isNotBlank(((TextView)findViewById(R.id.text_group_limit)).getText().toString())){
				int	groupLimitCount;
				try {
					groupLimitCount = Integer.valueOf(((TextView)findViewById(R.id.text_group_limit)).getText().toString());
				} catch (Exception e) {
					showNotice(R.string.order_product_group_limit_invalid);
					return false;
				}
				if(groupLimitCount <= 0||(groupLimitCount > stockCount&&stockCount != 0)) {
					showNotice(R.string.rush_product_group_limit_invalid);
					((TextView)findViewById(R.id.text_group_limit)).setFocusable(true);
					((TextView)findViewById(R.id.text_group_limit)).requestFocus();
					return false;
				}
			}

			if(StringUtils.isNotBlank(((TextView)findViewById(R.id.text_group_min_amount)).getText().toString())){
				int	groupMinAmount;
				try {
					groupMinAmount = Integer.valueOf(((TextView)findViewById(R.id.text_group_min_amount)).getText().toString());
				} catch (Exception e) {
					showNotice(R.string.order_product_group_min_amount_invalid);
					return false;
				}
				if(groupMinAmount <= 0||(groupMinAmount > stockCount&&stockCount != 0)) {
					showNotice(R.string.rush_product_group_min_amount_invalid);
					((TextView)findViewById(R.id.text_group_min_amount)).setFocusable(true);
					((TextView)findViewById(R.id.text_group_min_amount)).requestFocus();
					return false;
				}
			}

			//校验邮寄信息
			if (findViewById(R.id.layout_delivery_area).getVisibility() == View.VISIBLE) {
				//地区
				String deliveryArea = deliveryAreaEdit.getText().toString().trim();
				// The area is checked only while its layout is visible, and only for blankness
				// after trim.
				if (StringUtils.isBlank(deliveryArea)) {
					showNotice(R.string.dispatch_no_area_alert);
					deliveryAreaEdit.setFocusable(true);
					deliveryAreaEdit.requestFocus();
					return false;
				}
			}

			//发货期限
			if (findViewById(R.id.layout_delivery_deadline).getVisibility() == View.VISIBLE) {
				// When visible, the deadline must parse as an int from 1 to 30. Blank text fails
				// to parse and is rejected here.
				int deliveryDeadline;
				try {
					deliveryDeadline = Integer.valueOf(((TextView) findViewById(R.id.text_delivery_deadline)).getText().toString());
				}catch (Exception e){
					showNotice(R.string.order_product_delivery_deadline_invalid);
					return false;
				}
				if(deliveryDeadline < 1 || deliveryDeadline >30) {
					showNotice(R.string.order_product_delivery_deadline_invalid);
					deliveryDeadlineText.setFocusable(true);
					deliveryDeadlineText.requestFocus();
					return false;
				}
			}
		}else {

			// Rush mode always requires an original price in (0, 9999999] and a stock from 1 to
			// 9999, even when the rush box is unticked.
			stock = ((TextView)findViewById(R.id.text_order_product_original_price)).getText().toString();
			if(StringUtils.isBlank(stock)) {
				showNotice(R.string.order_product_price_necessary);
				findViewById(R.id.text_order_product_original_price).setFocusable(true);
				findViewById(R.id.text_order_product_original_price).requestFocus();
				return false;
			}
			double price ;
			try {
				price = Double.valueOf(((TextView) findViewById(R.id.text_order_product_original_price)).getText().toString());
			} catch (Exception e) {
				showNotice(R.string.order_product_price_invalid);
				return false;
			}
			if (price <= 0 || price > 9999999) {
				showNotice(R.string.order_product_price_invalid);
				((TextView) findViewById(R.id.text_order_product_original_price)).setFocusable(true);
				((TextView) findViewById(R.id.text_order_product_original_price)).requestFocus();
				return false;
			}
			int stockCount;
			try {
				stockCount = Integer.valueOf(((TextView) findViewById(R.id.text_order_product_stock)).getText().toString());
			} catch (Exception e) {
				showNotice(R.string.order_product_stock_invalid);
				return false;
			}
			if(stockCount <=0 || stockCount > 9999) {
				showNotice(R.string.order_product_stock_invalid);
				((TextView) findViewById(R.id.text_order_product_stock)).setFocusable(true);
				((TextView) findViewById(R.id.text_order_product_stock)).requestFocus();
				return false;
			}

			// Without a rush, the rush fields are not checked at all.
			if (!rushCheck.isChecked()){
				return true;
			}

			// The rush price follows the same range and must be below the original price. An
			// original of 20 with a rush price of 20 is rejected.
			stock = ((TextView)findViewById(R.id.text_rush_price)).getText().toString();
			if(StringUtils.isBlank(stock)) {
				showNotice(R.string.rush_product_price_invalid);
				((TextView)findViewById(R.id.text_rush_price)).setFocusable(true);
				((TextView)findViewById(R.id.text_rush_price)).requestFocus();
				return false;
			}
			double rushPrice;
			try {
				rushPrice = Double.valueOf(((TextView) findViewById(R.id.text_rush_price)).getText().toString());
			} catch (Exception e) {
				showNotice(R.string.rush_product_price_invalid);
				return false;
			}
			if (rushPrice <= 0 || rushPrice > 9999999) {
				showNotice(R.string.rush_product_price_invalid_text);
				((TextView)findViewById(R.id.text_rush_price)).setFocusable(true);
				((TextView)findViewById(R.id.text_rush_price)).requestFocus();
				return false;
			}
			if (price<=rushPrice){
				showNotice(R.string.rush_product_original_price_larger);
				return false;
			}

			// The optional maximum must be 1 to 9999 and no more than stock. With stock 10, a
			// maximum of 12 fails.
			if(StringUtils.isNotBlank(((TextView)findViewById(R.id.text_rush_max_amount)).getText().toString())){
				int	groupCount;
				try {
					groupCount = Integer.valueOf(((TextView)findViewById(R.id.text_rush_max_amount)).getText().toString());
				} catch (Exception e) {
					showNotice(R.string.rush_product_stock_invalid);
					return false;
				}
				if(groupCount <= 0 || groupCount > 9999){
					showNotice(R.string.rush_product_stock_invalid);
					return false;
				}
				if (stockCount < groupCount) {
					showNotice(R.string.rush_product_max_amount_stock_larger);
					return false;
				}
			}
			// The optional per-buyer limit must be at least 1 and no more than stock. It is not
			// compared with the rush maximum.
			stock = ((TextView)findViewById(R.id.text_rush_limit)).getText().toString();
			if(StringUtils.isNotBlank(stock)) {
				int rushLimitCount;
				try {
					rushLimitCount = Integer.valueOf(stock);
				} catch (Exception e) {
					showNotice(R.string.order_product_group_limit_invalid);
					return false;
				}
				if (rushLimitCount <= 0 || stockCount < rushLimitCount) {
					showNotice(R.string.rush_product_limit_invalid);
					return false;
				}
			}
		}

		return true;

	}

	/**
	 * deliveryMeta must already be set; it is dereferenced without a null check. When home
	 * delivery is "1" and the area text changed, the user chooses between the two dialog
	 * listeners, which both receive all submit values. Otherwise the product is submitted at once
	 * with deliveryExpiry 0, which routes the reply to ProductSubmitListener.
	 */
	final void submitWithDelivery(double price,double regularPrice,int stockCount,int maxStock,double groupPrice,int limitCount,
							int groupStatus,int productClipFlag,String groupStartTime,String groupCloseTime,String groupNotice){

		if (StringUtils.equals(deliveryMeta.getToHome(),
				String.valueOf(1))
				&& isDeliveryAreaChanged()) {
			CommonDialogs
					.showSimpleDialog(
							getActivity(),
							getLayoutInflater(),
							getString(R.string.delivery_area_change_notice),
							null, getString(R.string.btn_ok),
							new SubmitWithDeliveryClickListener(this, price,
									regularPrice, stockCount, maxStock,
									groupPrice, limitCount, groupStatus,
									productClipFlag, groupStartTime,
									groupCloseTime, groupNotice),
							new SubmitWithoutDeliveryClickListener(this, price,
									regularPrice, stockCount, maxStock,
									groupPrice, limitCount, groupStatus,
									productClipFlag, groupStartTime,
									groupCloseTime, groupNotice));
		} else {
			// The group price is sent as text from the double, so 12.5 becomes "12.5" and 12
			// becomes "12.0". A blank deadline is sent as 0.
			submitProduct(productId, itemId, draftManager.getImageInfos(),
					productNameEdit.getText().toString(),
					productDescEdit.getText().toString(),
					price, regularPrice, stockCount, maxStock, String.valueOf(groupPrice), limitCount, groupStatus,
					productClipFlag, groupStartTime,
					groupCloseTime, groupNotice,
					StringUtils.isBlank(((TextView) findViewById(R.id.text_delivery_deadline))
							.getText().toString()) ? 0
							: Integer.valueOf(((TextView) findViewById(R.id.text_delivery_deadline))
							.getText().toString()), ((TextView) findViewById(R.id.text_delivery_area))
							.getText().toString(), 0);
		}
	}
	/**
	 * The compare is exact and not trimmed, so a trailing space in the field counts as a changed
	 * area.
	 */
	private boolean isDeliveryAreaChanged() {
		return !StringUtils.equals(deliveryMeta.getArea(), deliveryAreaEdit
				.getText().toString());
	}

	/**
	 * Both branches send the same arguments to updateProduct. Only the reply handler differs:
	 * deliveryExpiry 1 selects the listener that also saves the delivery area locally.
	 */
	final void submitProduct(String productId, String itemId,
			List<ImageDraftImpl> imageDataList, String orderProductTitle, String description,
			 double price, double regularPrice, int stockCount, int maxStock, String groupPrice,
			 int limitCount, int groupStatus, int productClipFlag, String groupStartTime, String groupCloseTime, String groupNotice,
			int deliveryDeadline, String deliveryArea, int deliveryExpiry) {
		if (deliveryExpiry == 1) {

			new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel()).updateProduct(productId, itemId, imageDataList,
					orderProductTitle, description, price, regularPrice,  stockCount, maxStock, groupPrice, limitCount,
					groupStatus, productClipFlag, groupStartTime, groupCloseTime, groupNotice, deliveryDeadline, deliveryArea, deliveryExpiry,
					new DeliverySubmitListener());
		} else {
			new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel()).updateProduct(productId, itemId, imageDataList,
					orderProductTitle, description, price, regularPrice, stockCount, maxStock, groupPrice, limitCount,
					groupStatus, productClipFlag, groupStartTime, groupCloseTime, groupNotice, deliveryDeadline, deliveryArea, deliveryExpiry,
					new ProductSubmitListener());
		}
	}


	/**
	 * Reply handler for a plain product submit. onBegin disables the confirm button so the form
	 * cannot be sent twice while a request is pending, and every failure path enables it again.
	 */
	class ProductSubmitListener implements OrderItemLoader.ProductCallback {
		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_confirm)).setEnabled(false);
		}

		@Override
		public void onResult(Exception ex, OrderProductMeta productMeta) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (ex != null) {
				ToastUtils.showError(getActivity(), ex);
				((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
			} else {
				// Only a non-null reply with code 0 counts as success. productId and
				// productUpdated must be set before finish, because finish reads both to build the
				// result and decide whether to launch the clip screen.
				if (productMeta != null && productMeta.getCode() == 0) {
					showNotice(R.string.action_success);
					clearCropFiles();
					productClipped = productMeta.isProductCliped();
					productId = productMeta.getId();
					productUpdated = true;
					finish();
				} else {
					// On failure, the server message is appended to the generic failure text when
					// a reply exists.
					showNoticeText(getString(R.string.action_fail) + (productMeta != null ? " " + productMeta.getMessage() : ""));
					((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
				}
			}
		}
	}

	/**
	 * Same flow as ProductSubmitListener, except a success also stores the edited area in
	 * deliveryMeta and passes it to the model for this item.
	 */
	class DeliverySubmitListener implements OrderItemLoader.ProductCallback {
		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_confirm)).setEnabled(false);
		}

		@Override
		public void onResult(Exception ex, OrderProductMeta productMeta) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (ex != null) {
				ToastUtils.showError(getActivity(), ex);
				((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
			} else {
				if (productMeta != null && productMeta.getCode() == 0) {
					showNotice(R.string.action_success);
					deliveryMeta
							.setArea(deliveryAreaEdit
									.getText().toString());
					zhiyueModel.updateOrderDelivery(
							deliveryMeta, itemId);
					clearCropFiles();
					productClipped = productMeta.isProductCliped();
					productId = productMeta.getId();
					productUpdated = true;
					finish();
				} else {
					showNoticeText(getString(R.string.action_fail) + (productMeta != null ? " " + productMeta.getMessage() : ""));
					((Button) findViewById(R.id.btn_confirm)).setEnabled(true);
				}
			}
		}
	}


	ZhiyueModel zhiyueModel;
	String productId;
	String itemId;
	String shopName;
	String shopSalesVolume;
	String shopScore;
	
	/**
	 * Starts from the intent, may be replaced by saved state or a request 5 result, and is
	 * returned in every finish result.
	 */
	boolean onlinePayEnable;
	boolean shopCashPayEnable;

	/**
	 * Created in initViews. Anything that touches images before that call would hit null.
	 */
	DraftImageBar draftManager;
	AutoHideSoftInputEditView productNameEdit ;
	AutoHideSoftInputEditView productDescEdit ;
	CheckBox rushCheck;
	TextView productNameHintText;
	TextView productDescHintText;
	AutoHideSoftInputEditView groupPriceEdit ;
	AutoHideSoftInputEditView groupMinAmountEdit ;
	AutoHideSoftInputEditView groupLimitEdit ;
	TextView groupStartText ;
	TextView groupCloseText ;
	AutoHideSoftInputEditView groupNoticeEdit ;
	TextView deliveryDeadlineText ;
	AutoHideSoftInputEditView deliveryAreaEdit ;
	/**
	 * Null until images come back from the image bar or a saved crop is restored. Request 4
	 * results are ignored while it is null.
	 */
	CropQueue cropQueue;
	CropTimeDialog timeDialog;
	/**
	 * Crop output files recorded by onCropResult, saved across recreation, and deleted by
	 * clearCropFiles after a successful submit.
	 */
	private ArrayList<String> cropPaths;

	String savedProductTitle;
	String savedProductDesc;
	String savedImageIds;
	String savedRegularPrice;

	String shopImageId;

	/**
	 * Read once in initViews. It selects the form, the validation branch, the unsaved-input fields
	 * and the pay notice.
	 */
	boolean isGroup;
	Integer savedGroupStatus;

	/**
	 * Taken from the server reply. When false, finish opens the apply-clip screen after a
	 * successful submit.
	 */
	boolean productClipped;

	/**
	 * Read by submitWithDelivery and isDeliveryAreaChanged, and updated by DeliverySubmitListener.
	 * It is not assigned anywhere in this class's own methods.
	 */
	OrderDeliveryMeta deliveryMeta;


}
