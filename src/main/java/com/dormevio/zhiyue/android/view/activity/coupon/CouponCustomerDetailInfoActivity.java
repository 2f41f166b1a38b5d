/*
 * Shows one of the customer's coupons with the shop that issued it, and lets the user call or
 * message the shop owner, share the coupon, or delete it while its status is 0. The coupon arrives
 * either as serialized JSON through launch or as a coupon number only through createIntent; in the
 * second case onCreate requests the coupon before any view is bound. bindShopInfo takes shop
 * details from the cached coupon clip manager, else from the coupon's embedded shop, else from an
 * asynchronous order item load. The shop owner id and name it records are kept across saved state
 * so startChat can still use them when request 4 returns. finish hands the deleted coupon's id
 * back to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Context;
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

public class CouponCustomerDetailInfoActivity extends FrameActivity {
	/**
	 * Set only by DeleteListener after a successful delete; finish reads it to decide between
	 * RESULT_OK with the coupon id and RESULT_CANCELED.
	 */
	boolean deleted = false;
	CouponItemMeta couponItemMeta;
	/**
	 * Stays empty until bindShopView runs; saved in onSaveInstanceState and read by startChat when
	 * request 4 comes back.
	 */
	String shopOwnerId = "";
	String shopOwnerName = "";
	TrackingImageLoader bitmapManager;
	DisplayMetrics displayMetrics;
	
	/**
	 * The coupon is passed as serialized JSON, so the target needs no network load; if
	 * serialization throws, a data-format toast is shown and nothing is started.
	 */
	public static void launch(Activity activity, CouponItemMeta couponItemMeta,
			boolean needJumpShop, int requestCode) {
		Intent intent = new Intent(activity, CouponCustomerDetailInfoActivity.class);
		try {
			intent.putExtra("couponItemMeta",
					JsonUtils.JsonSerializer.serialize(couponItemMeta));
			intent.putExtra("NeedJumpShop", needJumpShop);
		} catch (Exception e) {
			ToastUtils.show(activity,
					R.string.error_data_format);
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Carries only the coupon number, so onCreate must load the coupon before it can bind views;
	 * the caller starts the returned intent.
	 */
	public static Intent createIntent(Context context, String couponItemNum, boolean needJumpShop) {
		Intent intent = new Intent(context, CouponCustomerDetailInfoActivity.class);
		intent.putExtra("couponItemNum", couponItemNum);
		intent.putExtra("NeedJumpShop", needJumpShop);
		return intent;
	}

	private boolean isNeedJumpShop() {
		// An absent extra reads as false, which leaves the shop row without a click listener.
		return getIntent().getBooleanExtra("NeedJumpShop", false);
		
	}
	
	@Override
	public void finish() {
		// Every exit without a completed delete reports RESULT_CANCELED; a successful delete
		// reaches here with deleted true, so the plain setResult made in DeleteListener is
		// replaced by one carrying the coupon id.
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
		// A serialization failure is ignored, so the coupon is simply not saved and onCreate falls
		// back to the intent extra.
		try {
			if (couponItemMeta != null) {
				outState.putString(
						"couponItemMeta",
						JsonUtils.JsonSerializer
								.serialize(couponItemMeta));
			}
		} catch (Exception e) {
		}
		outState.putString("ShopOwnerId", shopOwnerId);
		outState.putString("ShopOwnerName", shopOwnerName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_customer_detail_info);
		super.initFrame(false);
		// Restored state takes priority: the intent JSON is parsed only if couponItemMeta is still
		// null afterwards, and parse failures just leave it null.
		if (savedInstanceState != null) {
			String m = savedInstanceState.getString("couponItemMeta");
			try {
				couponItemMeta = JsonUtils.JsonParser.parse(
						m, CouponItemMeta.class);
			} catch (Exception e) {
			}
			shopOwnerId = savedInstanceState.getString("ShopOwnerId");
			shopOwnerName = savedInstanceState.getString("ShopOwnerName");
		}
		Intent intent = getIntent();
		String couponItemMetaJson = intent
				.getStringExtra("couponItemMeta");
		// Present only when started through createIntent; used when no coupon JSON could be
		// parsed.
		String couponNum = intent.getStringExtra("couponItemNum");
		if (couponItemMeta == null
				&& StringUtils.isNotBlank(couponItemMetaJson)) {
			try {
				couponItemMeta = JsonUtils.JsonParser.parse(
						couponItemMetaJson, CouponItemMeta.class);
			} catch (Exception e) {
			}
		}

		bitmapManager = ((ZhiyueApplication) getApplication())
				.getImageDisplay();
		displayMetrics = ((ZhiyueApplication) getApplication())
				.getDisplayMetrics();

		if (couponItemMeta == null) {
			// only the coupon number is known, so load the coupon first
			if (StringUtils.isNotBlank(couponNum)) {
				CouponRequest couponClipRequest = new CouponRequest(
						((ZhiyueApplication) getApplicationContext())
								.getModel());
				couponClipRequest.loadCoupon(couponNum, new CouponDetailInfoLoadListener(this));
			} else {
				// Neither a coupon nor a number is available, so the screen closes at once, and
				// finish reports RESULT_CANCELED because deleted is still false.
				showToast(R.string.error_data_format);
				finish();
			}
		} else {
			setupViews();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles the bitmaps held under the coupon preview once the activity is gone.
		BitmapRecycler.recycleViews(findViewById(R.id.counpon_preview));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Codes 1 to 3 belong to share account binding; the same three codes are passed to
		// handleBindResult, and the share content is rebuilt from the current coupon.
		if (requestCode == 1
				|| requestCode == 2
				|| requestCode == 3) {
			CommunityActions.handleBindResult(requestCode, resultCode, intent,
					getActivity(), buildShareContent(couponItemMeta),
					1, 2,
					3);
		} else if (requestCode == 4 && resultCode == 1) {
			// Request 4 returning result code 1 reopens the chat with the owner that bindShopView
			// last stored.
			startChat(shopOwnerId, shopOwnerName);
		}
	}

	/**
	 * Requires couponItemMeta to be non-null, because bindShopInfo dereferences it straight away.
	 */
	final void setupViews() {
		bindShopInfo();
	}

	/**
	 * Bind shop and coupon views
	 */
	private void bindShopInfo() {
		// Shop data comes from three sources in order: cached shop info for the item id, then the
		// shop embedded in the coupon, then an asynchronous order item load.
		OrderItemMeta orderItemMeta = null;
		String itemId = couponItemMeta.getItemId();
		if (StringUtils.isNotBlank(itemId)) {
			orderItemMeta = ((ZhiyueApplication) getApplication())
					.getModel().getOrderManagers().getCouponClipManager()
					.getShopInfo(itemId);
		}

		if (orderItemMeta != null) {
			bindShopView(orderItemMeta.getTitle(),
					orderItemMeta.getOwnerTel(), itemId,
					orderItemMeta.canMessage(),
					orderItemMeta.getOwnerUserId(),
					orderItemMeta.getOwnerUserName());
			bindShopClick(orderItemMeta);
		} else if (couponItemMeta.getShop() != null) {
			bindShopView(couponItemMeta.getShop().getName(), couponItemMeta
					.getShop().getTel(), itemId, couponItemMeta.getShop()
					.canMessage(), couponItemMeta.getShop().getOwnerId(),
					couponItemMeta.getShop().getOwnerName());
			// This branch has no OrderItemMeta, so the shop row opens through the item id instead
			// of bindShopClick.
			if (isNeedJumpShop()) {
				findViewById(R.id.lay_shop).setOnClickListener(
						new ShopNameClickListener(this, itemId));
			}
		} else {
			// itemId may be blank here, since a blank id skips the cache lookup and leads straight
			// to this load.
			OrderItemLoader orderItemLoader = new OrderItemLoader(
					((ZhiyueApplication) getApplicationContext())
							.getModel());
			orderItemLoader.loadOrderItem(itemId, false,
					new OrderLoadListener(this));
		}
		// bind coupon info
		RushTimer couponCheckDialogs = new RushTimer(this);
		CouponStatusController helper = new CouponStatusController(this);
		couponCheckDialogs.bindCoupon(couponItemMeta.getTitle(),
				couponItemMeta.getDesc(), couponItemMeta.getFrom(),
				couponItemMeta.getTo(), couponItemMeta.getImages(), null);
		helper.showStatus(couponItemMeta.getStatus(), couponItemMeta.getNum());

		// Only status 0 coupons offer deletion; for any other status the button is removed from
		// the layout.
		if (couponItemMeta.getStatus() == 0) {
			findViewById(R.id.btn_delete).setOnClickListener(new DeleteClickListener(this));
		} else {
			findViewById(R.id.btn_delete).setVisibility(View.GONE);
		}

		findViewById(R.id.img_share).setVisibility(View.VISIBLE);
		findViewById(R.id.img_share).setOnClickListener(new OrderEditClickListener(this));
	}

	/**
	 * The shop row becomes clickable only when NeedJumpShop was requested and an order item is at
	 * hand.
	 */
	final void bindShopClick(final OrderItemMeta orderItemMeta) {
		if (isNeedJumpShop()) {
			View viewShopView = findViewById(R.id.lay_shop);
			if (orderItemMeta != null) {
				viewShopView.setOnClickListener(new OrderItemClickListener(this, orderItemMeta));
			}
		}
	}

	/**
	 * Bind shop info view
	 */
	final void bindShopView(String shopName, String ownerTel, final String itemId,
			boolean canMessage, String shopOwnerId, String shopOwnerName) {
		// The owner is stored before the phone check, so saved state and startChat have it even
		// when the phone is blank.
		this.shopOwnerId = shopOwnerId;
		this.shopOwnerName = shopOwnerName;
		((TextView) findViewById(R.id.text_shop_name)).setText(shopName);
		// With a blank phone the call button is hidden and a placeholder is shown, and the chat
		// button keeps whatever visibility the layout gives it.
		if (StringUtils.isBlank(ownerTel)) {
			((ImageButton) findViewById(R.id.btn_call))
					.setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.text_shop_phone))
					.setText(R.string.no_any);
		} else {
			((TextView) findViewById(R.id.text_shop_phone)).setText(ownerTel);
			((ImageButton) findViewById(R.id.btn_call))
					.setOnClickListener(new CallClickListener(this, ownerTel,itemId));

			// Chat is offered only when the shop allows messages and the owner id is not blank.
			if (canMessage && StringUtils.isNotBlank(shopOwnerId)) {
				findViewById(R.id.btn_chatting).setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.btn_chatting))
						.setOnClickListener(new LoginCheckClickListener(this, shopOwnerId, shopOwnerName));
			} else {
				findViewById(R.id.btn_chatting).setVisibility(View.GONE);
			}
		}
	}

	final void startChat(String shopOwnerId, String shopOwnerName) {
		// Chatting with oneself is refused with a toast; a blank owner id or name returns
		// silently.
		if (StringUtils.equals(((ZhiyueApplication) getApplication())
				.getModel().getUserId(), shopOwnerId)) {
			showToast(R.string.error_dont_send_to_self);
			return;
		}
		if (StringUtils.isBlank(shopOwnerId)
				|| StringUtils.isBlank(shopOwnerName)) {
			return;
		}
		ChattingStarter.startPrivateChatting(this, shopOwnerName,
				shopOwnerId);
	}

	/**
	 * The shop name comes from the coupon's embedded shop first, then from cached shop info, and
	 * is otherwise empty.
	 */
	private ShareContent buildShareContent(CouponItemMeta couponItem) {
		ZhiyueApplication zhiyueApplication = ((ZhiyueApplication) getApplication());
		String shopName = "";
		ShareContent shareContent;
		if (couponItem.getShop() != null) {
			shopName = couponItem.getShop().getName();
		} else {
			OrderItemMeta orderItemMeta = ((ZhiyueApplication) getApplication())
					.getModel().getOrderManagers().getCouponClipManager()
					.getShopInfo(couponItem.getItemId());
			if (orderItemMeta != null) {
				shopName = orderItemMeta.getTitle();
			} else {
				shopName = "";
			}
		}
		shareContent = new ShareItem("",
				couponItem.getTitle(), null, ShareContent.buildCouponShareText(
						getActivity(), couponItem.getTitle(),
						shopName, couponItem
								.getUrl(), zhiyueApplication
								.getActiveSettings().getAppName()),
				0, couponItem.getUrl(), couponItem.getImages(), null,
				3, couponItem.getDesc(), couponItem.getId(),
				zhiyueApplication.getActiveSettings().getAppName());

		return shareContent;
	}

	final void showShareDialog(CouponItemMeta couponItem) {
		// Building CommunityActions is the whole effect; the instance is not kept.
		ShareContent shareContent = buildShareContent(couponItem);
		ZhiyueApplication zhiyueApplication = ((ZhiyueApplication) getApplication());
		new CommunityActions(this, shareContent,
				zhiyueApplication.getImageDisplay(),
				zhiyueApplication.getModel(),
				zhiyueApplication.getArticleTransform(), getLayoutInflater(),
				new CommunityActionListener(this));
	}

	/**
	 * Shows progress and disables the delete button while the request runs; a failure shows the
	 * error and a retry dialog, and a success marks the coupon deleted and finishes.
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
				CouponCustomerDetailInfoActivity.this.finish();
			}
		}
	}

	final void loadCouponDeletion() {
		CouponRequest couponRequest = new CouponRequest(
				((ZhiyueApplication) getApplicationContext()).getModel());
		// Sends the coupon number along with its current status.
		couponRequest.deleteCoupon(couponItemMeta.getNum(),
				couponItemMeta.getStatus(), new DeleteListener());
	}

	void showRetryDialog() {
		// Shown after a failed delete; the click listener receives this activity.
		CommonDialogs.showSimpleCancelableDialog(getActivity(),
				getLayoutInflater(), getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new CouponDetailActionClickListener(this));
	}
}
