/*
 * Shows a non-shared coupon with its shop details, and lets the user call or message the shop
 * owner, share the coupon, open it, or delete it while its status is 0. launch sends shared
 * coupons to CouponCustomerInfoShareActivity and starts this screen only for the others. onCreate
 * needs the coupon from saved state or the intent, and closes otherwise. setupViews first binds
 * shop and coupon data from local sources, then reloads the coupon by number for its current
 * status. A delete done here, or reported through request 1, makes finish return the coupon id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareItem;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

public class CouponCustomerInfoQrcodeActivity extends FrameActivity {
	/**
	 * Set after a successful delete here or after request 1 returns RESULT_OK; finish then returns
	 * the coupon id.
	 */
	boolean deleted = false;
	CouponItemMeta couponItemMeta;
	/**
	 * Empty until bindShopView runs; saved with instance state so startChat still works when
	 * request 5 returns.
	 */
	String shopOwnerId = "";
	String shopOwnerName = "";
	TrackingImageLoader bitmapManager;
	DisplayMetrics displayMetrics;

	/**
	 * A null coupon starts nothing; a shared coupon goes to the share screen with the same request
	 * code, but the NeedJumpShop flag is not passed on.
	 */
	static public void launch(Activity activity, CouponItemMeta couponItemMeta, boolean needJumpShop,int request_code) {
		if (couponItemMeta != null) {
			if (couponItemMeta.getIsShare()) {
				CouponCustomerInfoShareActivity.launch(activity, couponItemMeta,request_code);
			}else{
				Intent intent = new Intent(activity, CouponCustomerInfoQrcodeActivity.class);
				try {
					intent.putExtra("couponItemMeta", JsonUtils.JsonSerializer.serialize(couponItemMeta));
					intent.putExtra("NeedJumpShop", needJumpShop);
				} catch (Exception e) {
					ToastUtils.show(activity, R.string.error_data_format);
					return;
				}
				activity.startActivityForResult(intent,request_code);
			}
		}
	}
	
	final boolean isNeedJumpShop() {
		// Defaults to false, so the shop row stays inert unless the caller asked for it.
		return getIntent().getBooleanExtra("NeedJumpShop", false);
	}

	@Override
	public void finish() {
		// Only a completed delete returns RESULT_OK with the coupon id; every other exit returns
		// RESULT_CANCELED.
		if (deleted && couponItemMeta != null) {
			Intent data = new Intent();
			data.putExtra("couponItemId", couponItemMeta.getId());
			setResult(Activity.RESULT_OK, data);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A serialization failure is ignored, and onCreate then falls back to the intent extra.
		try {
			if (couponItemMeta != null) {
				outState.putString("couponItemMeta", JsonUtils.JsonSerializer.serialize(couponItemMeta));
			}
		} catch (Exception e) {
		}
		outState.putString("ShopOwnerId", shopOwnerId);
		outState.putString("ShopOwnerName", shopOwnerName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_customer_info_qrcode);
		super.initFrame(false);
		// Saved state wins over the intent; the intent JSON is parsed only when restoring left the
		// coupon null.
		if (savedInstanceState != null) {
			String m = savedInstanceState.getString("couponItemMeta");
			try {
				couponItemMeta = JsonUtils.JsonParser.parse(m, CouponItemMeta.class);
			} catch (Exception e) {
			}
			shopOwnerId = savedInstanceState.getString("ShopOwnerId");
			shopOwnerName = savedInstanceState.getString("ShopOwnerName");
		}
		Intent intent = getIntent();
		String couponItemMetaJson = intent.getStringExtra("couponItemMeta");
		if (couponItemMeta == null && StringUtils.isNotBlank(couponItemMetaJson)) {
			try {
				couponItemMeta = JsonUtils.JsonParser.parse(couponItemMetaJson, CouponItemMeta.class);
			} catch (Exception e) {
			}
		}

		// There is no fallback by number here: a missing or unparseable coupon closes the screen
		// with RESULT_CANCELED.
		if (couponItemMeta == null) {
			ToastUtils.show(this, R.string.error_data_format);
			finish();
		} else {
			bitmapManager = ((ZhiyueApplication) getApplication()).getImageDisplay();
			displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
			
			setupViews();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the bitmaps held under the coupon preview.
		BitmapRecycler.recycleViews(findViewById(R.id.counpon_preview));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 1 returning RESULT_OK counts as a deletion, so this screen closes and reports
		// the coupon id too.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				deleted = true;
				finish();
			}
		} else if (requestCode == 2 || requestCode == 3
				|| requestCode == 4) {
			CommunityActions.handleBindResult(requestCode, resultCode, intent, getActivity(), buildShareContent(couponItemMeta),
					2, 3, 4);
		} else if (requestCode == 5 && resultCode == 1) {
			// Request 5 returning result code 1 starts the chat with the stored shop owner.
			startChat(shopOwnerId, shopOwnerName);
		}
	}

	private void setupViews() {
		// Local data is bound first so the screen fills at once, and the network status reload
		// follows.
		bindShopInfo();
		
		loadCouponStatus();
	}

	/**
	 * 加载优惠券的状态信息
	 */
	private void loadCouponStatus() {
		CouponRequest couponRequest = new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel());
		// Requests the coupon again by its number; the listener gets this activity to apply the
		// result.
		couponRequest.loadCoupon(couponItemMeta.getNum(), new CouponQrcodeLoader(this));
	}

	/**
	 * Bind shop and coupon views
	 */
	private void bindShopInfo() {
		// Shop data is taken from cached shop info for the item id, then from the coupon's
		// embedded shop, then from an asynchronous order item load.
		OrderItemMeta orderItemMeta = null;
		String itemId = couponItemMeta.getItemId();
		if (StringUtils.isNotBlank(itemId)) {
			orderItemMeta = ((ZhiyueApplication) getApplication()).getModel().getOrderManagers()
					.getCouponClipManager().getShopInfo(itemId);
		}

		if (orderItemMeta != null) {
			bindShopView(orderItemMeta.getTitle(), orderItemMeta.getOwnerTel(), itemId, orderItemMeta.canMessage(),
					orderItemMeta.getOwnerUserId(), orderItemMeta.getOwnerUserName());
			bindShopClick(orderItemMeta);
		} else if (couponItemMeta.getShop() != null) {
			bindShopView(couponItemMeta.getShop().getName(), couponItemMeta.getShop().getTel(), itemId, couponItemMeta
					.getShop().canMessage(), couponItemMeta.getShop().getOwnerId(), couponItemMeta.getShop()
					.getOwnerName());
			
			if (isNeedJumpShop()) {
				// Without an OrderItemMeta the shop row opens through the item id.
				findViewById(R.id.lay_shop).setOnClickListener(new ShopOpenClickListener(this, itemId));
			}
		} else {
			OrderItemLoader orderItemLoader = new OrderItemLoader(
					((ZhiyueApplication) getApplicationContext()).getModel());
			// Reached with a blank itemId too, because a blank id skips the cache lookup.
			orderItemLoader.loadOrderItem(itemId, false, new OrderItemLoadCallback(this));
		}

		((TextView) findViewById(R.id.text_coupon_name)).setText(couponItemMeta.getTitle());
		// Tapping the coupon name opens its details through the listener.
		findViewById(R.id.lay_coupon_name).setOnClickListener(new CouponDetailClickListener(this));
		CouponStatusController helper = new CouponStatusController(this);
		helper.showStatus(couponItemMeta.getStatus(), couponItemMeta.getNum());
		// Deletion is offered only for status 0; otherwise the button is removed.
		if (couponItemMeta.getStatus() == 0) {
			findViewById(R.id.btn_delete).setOnClickListener(new DeleteCouponClickListener(this));
		} else {
			findViewById(R.id.btn_delete).setVisibility(View.GONE);
		}

		findViewById(R.id.img_share).setVisibility(View.VISIBLE);
		findViewById(R.id.img_share).setOnClickListener(new ShareCouponClickListener(this));
	}

	private ShareContent buildShareContent(CouponItemMeta couponItem) {
		ZhiyueApplication zhiyueApplication = ((ZhiyueApplication) getApplication());
		String shopName = "";
		ShareContent shareContent;
		// The shop name comes from the embedded shop first, then from cached shop info, and is
		// otherwise empty.
		if (couponItem.getShop() != null) {
			shopName = couponItem.getShop().getName();
		} else {
			OrderItemMeta orderItemMeta = ((ZhiyueApplication) getApplication()).getModel().getOrderManagers()
					.getCouponClipManager().getShopInfo(couponItem.getItemId());
			if (orderItemMeta != null) {
				shopName = orderItemMeta.getTitle();
			} else {
				shopName = "";
			}
		}
		shareContent = new ShareItem("", couponItem.getTitle(), null, ShareContent.buildCouponShareText(getActivity(),
				couponItem.getTitle(), shopName, couponItem.getUrl(), zhiyueApplication.getActiveSettings().getAppName()),
				0, couponItem.getUrl(), couponItem.getImages(), null, 3, couponItem.getDesc(),
				couponItem.getId(), zhiyueApplication.getActiveSettings().getAppName());

		return shareContent;
	}

	final void showShareDialog(CouponItemMeta couponItem) {
		ShareContent shareContent = buildShareContent(couponItem);
		ZhiyueApplication zhiyueApplication = ((ZhiyueApplication) getApplication());
		// Constructing CommunityActions is the whole effect; the instance is not kept.
		new CommunityActions(this, shareContent, zhiyueApplication.getImageDisplay(), zhiyueApplication.getModel(),
				zhiyueApplication.getArticleTransform(), getLayoutInflater(), new CommunityShareTargetListener(this));
	}

	final void bindShopClick(final OrderItemMeta orderItemMeta) {
		if (isNeedJumpShop()) {
			View viewShopView = findViewById(R.id.lay_shop);
			if (orderItemMeta != null) {
				// Unlike the plain detail screen, the shop row is also made visible here before
				// its listener is set.
				viewShopView.setVisibility(View.VISIBLE);
				viewShopView.setOnClickListener(new ShopItemClickListener(this, orderItemMeta));
			}
		}
	}

	/**
	 * Bind shop info view
	 */
	final void bindShopView(String shopName, String ownerTel, final String itemId, boolean canMessage,
			String shopOwnerId, String shopOwnerName) {
		// The owner is stored before the phone check, so startChat and saved state have it even
		// when no phone is shown.
		this.shopOwnerId = shopOwnerId;
		this.shopOwnerName = shopOwnerName;
		((TextView) findViewById(R.id.text_shop_name)).setText(shopName);
		// A blank phone hides the call button and shows a placeholder, and the chat button is not
		// touched in that case.
		if (StringUtils.isBlank(ownerTel)) {
			((ImageButton) findViewById(R.id.btn_call)).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.text_shop_phone)).setText(R.string.no_any);
		} else {
			((TextView) findViewById(R.id.text_shop_phone)).setText(ownerTel);
			((ImageButton) findViewById(R.id.btn_call))
					.setOnClickListener(new CalledActionClickListener(this, ownerTel, itemId));

			// Chat is offered only when messaging is allowed and the owner id is not blank.
			if (canMessage && StringUtils.isNotBlank(shopOwnerId)) {
				findViewById(R.id.btn_chatting).setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.btn_chatting)).setOnClickListener(new LoginGuardClickListener(this, shopOwnerId,
						shopOwnerName));
			} else {
				findViewById(R.id.btn_chatting).setVisibility(View.GONE);
			}
		}
	}

	final void startChat(String shopOwnerId, String shopOwnerName) {
		// Messaging oneself is refused with a toast; a blank owner id or name returns silently.
		if (StringUtils.equals(((ZhiyueApplication) getApplication()).getModel().getUserId(), shopOwnerId)) {
			showToast(R.string.error_dont_send_to_self);
			return;
		}
		if (StringUtils.isBlank(shopOwnerId) || StringUtils.isBlank(shopOwnerName)) {
			return;
		}

		ChattingStarter.startPrivateChatting(this, shopOwnerName, shopOwnerId);
	}

	/**
	 * Disables the delete button and shows progress during the request; an error shows a toast and
	 * a retry dialog, and success sets deleted so finish returns the coupon id.
	 */
	class DeleteListener implements CouponRequest.CouponItemLoadCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_delete).setClickable(false);
		}

		@Override
		public void onResult(Exception e, CouponItemMeta couponItemMeta) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			findViewById(R.id.btn_delete).setClickable(true);
			if (e != null) {
				ToastUtils.showError(getActivity(), e);
				showRetryDialog();
			} else {
				showToast(R.string.action_success);
				setResult(Activity.RESULT_OK);
				deleted = true;
				finish();
			}
		}
	}

	final void loadCouponDeletion() {
		CouponRequest couponRequest = new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel());
		// Sends the coupon number and its current status.
		couponRequest.deleteCoupon(couponItemMeta.getNum(), couponItemMeta.getStatus(), new DeleteListener());
	}

	void showRetryDialog() {
		// Offered after a failed delete; the click listener receives this activity.
		CommonDialogs.showSimpleCancelableDialog(getActivity(), getLayoutInflater(), getString(R.string.action_fail),
				getString(R.string.action_fail_retry), getString(R.string.action_retry), false, new RefreshDialogListener(this));
	}
}
