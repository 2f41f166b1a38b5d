/*
 * Shows one coupon's detail screen to a customer and lets them take it. The coupon comes from
 * saved state, from JSON passed in the intent, or is fetched by id through CouponRequest.
 * refreshBody then either hides the body behind an expiry dialog or binds the RushTimer banner,
 * the CouponState control and the shop panel. A take request runs ensurePhoneBound, then
 * takeCoupon, then an optional location fix, then requestTakeCoupon. couponMeta, takenCouponMeta
 * and the shop owner id and name are shared by these steps, and onSaveInstanceState keeps them
 * across recreation.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareItem;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;
import com.dormevio.zhiyue.android.view.widget.StartupDataLoader;

public class CouponCustomerDetailCheckActivity extends FrameActivity {
	/**
	 * Request codes that onActivityResult uses to route results back into the take, bind, point
	 * and chat flows; request code 0 is handled there as a literal.
	 */
	private static final int REQ_CASHOUT_TAKE_PHONE = 8;
	private static final int REQ_REMEMBER_BIND_PHONE = 10;
	private static final int REQ_EXCHANGE_POINT = 11;
	private static final int REQ_CHANGE_POINT = 12;
	private static final int REQ_UPGRADE_VIP = 13;
	private static final int REQ_CHATTING = 14;

	/**
	 * Returns null for a blank id, so no activity class is attached. The Canjump extra set here
	 * makes refreshBody show the shop panel.
	 */
	public static Intent createIntent(Context context, String couponCouponId) {
		Intent intent = null;
		if (StringUtils.isBlank(couponCouponId))
			return intent;
		intent = new Intent(context, CouponCustomerDetailCheckActivity.class);
		intent.putExtra("CouponItemId", couponCouponId);
		//点击进来的
		intent.putExtra("Canjump", true);
		return intent;
	}

	public static void start(Activity activity, String couponItemId) {
		activity.startActivity(createIntent(activity, couponItemId));
	}

	/**
	 * The whole coupon travels as JSON so onCreate can render it at once. If serializing throws,
	 * the activity still starts, but onCreate then finds neither the coupon extra nor the id
	 * extra.
	 */
	public static void startForResult(Activity activity, CouponItemMeta couponItemMeta, boolean isCanJump,
			int requestCode) {
		Intent intent = new Intent(activity, CouponCustomerDetailCheckActivity.class);
		try {
			intent.putExtra("couponItemMeta", JsonWriter.toJson(couponItemMeta));
			intent.putExtra("Canjump", isCanJump);
		} catch (Exception e) {

		}
		activity.startActivityForResult(intent, requestCode);
	}


	NLPullRefreshView refreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.coupon_customer_detail_check);
		super.initFrame(false);

		imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();
		displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();

		// Saved state is read first, so the intent's coupon extra is parsed only when restoring
		// produced no coupon.
		String couponItemId = null;
		if (savedInstanceState != null) {
			String compString = savedInstanceState.getString("couponItemMeta");
			try {
				couponMeta = JsonReader.parseObject(compString, CouponItemMeta.class);
			} catch (Exception e) {
				
			}
			compString = savedInstanceState.getString("takedCouponItemMeta");
			try {
				takenCouponMeta = JsonReader.parseObject(compString, CouponItemMeta.class);
			} catch (Exception e) {
				
			}
			shopOwnerId = savedInstanceState.getString("ShopOwnerId");
			shopOwnerName = savedInstanceState.getString("ShopOwnerName");
		}

		// Only true when the coupon came from the intent on a fresh launch. In that case the
		// screen renders the passed copy and also queries the server again, with isCanJump set to
		// true.
		boolean isShowShopInfo = false;
		if (couponMeta == null && getIntent().hasExtra("couponItemMeta")) {
			isShowShopInfo = true;
			String compString = getIntent().getStringExtra("couponItemMeta");
			try {
				couponMeta = JsonReader.parseObject(compString, CouponItemMeta.class);
			} catch (Exception e) {
				
			}
		}

		if (couponMeta != null) {
			refreshBody();

			// Location is started here, before any take request, only for coupons that require it.
			// finish() or onDestroy stops it.
			if (couponMeta.isEnableLbs()) {
				lbsHelper = new LocationHelper(CouponCustomerDetailCheckActivity.this);
				lbsHelper.startLocating();
			}

			if (isShowShopInfo) {
				loadCoupon(couponMeta.getId(), true);
			}
		} else if (getIntent().hasExtra("CouponItemId")) {
			couponItemId = getIntent().getStringExtra("CouponItemId");
			loadCoupon(couponItemId, false);
		}

		refreshView = (NLPullRefreshView) findViewById(R.id.refresh_coupon);
		refreshView.setRefreshListener(new CouponDetailRefreshListener(CouponCustomerDetailCheckActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// bannerView exists only after setupCouponViews has run, so a screen still waiting on its
		// first load skips this.
		if (bannerView != null && couponMeta != null) {
			bannerView.onResume();
		}
	}

	/**
	 * The callback holds this activity and the flag, and the result is handled there rather than
	 * here.
	 */
	final void loadCoupon(final String couponItemId, final boolean isCanJump) {
		new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel()).queryCoupon(couponItemId,
				new DetailLoadCallback(this, isCanJump));
	}

	/**
	 * Stores the owner id and name so a chat can resume after login through REQ_CHATTING, and so
	 * they are saved across recreation. The chat button's visibility is set only when a phone is
	 * present; with a blank phone it keeps its current state.
	 */
	private void fillShopView(View shopLay, String title, final String tel, final String shopid, boolean canMessage,
			final String ownerId, final String ownerName) {
		shopOwnerId = ownerId;
		shopOwnerName = ownerName;
		((TextView) shopLay.findViewById(R.id.text_shop_name)).setText(title);
		if (StringUtils.isBlank(tel)) {
			((ImageButton) shopLay.findViewById(R.id.btn_call)).setVisibility(View.INVISIBLE); // 没有就不显示
			((TextView) shopLay.findViewById(R.id.text_shop_phone)).setText(R.string.no_any);
		} else {
			((TextView) shopLay.findViewById(R.id.text_shop_phone)).setText(tel);
			((ImageButton) shopLay.findViewById(R.id.btn_call)).setOnClickListener(new CallPhoneClickListener(CouponCustomerDetailCheckActivity.this,tel,shopid));

			if (canMessage && StringUtils.isNotBlank(ownerId)) {
				findViewById(R.id.btn_chatting).setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.btn_chatting)).setOnClickListener(new ActionLoginClickListener(CouponCustomerDetailCheckActivity.this, ownerId, ownerName));
			} else {
				findViewById(R.id.btn_chatting).setVisibility(View.GONE); // 没有就不显示
			}
		}
	}

	/**
	 * A chat with the current user's own id shows an error. Otherwise both id and name must be
	 * non-blank, or nothing happens.
	 */
	final void chatWithShop(final String userId, final String ownerName) {
		if (StringUtils.equals(((ZhiyueApplication) getApplication()).getModel().getUserId(), userId)) {
			notice(R.string.error_dont_send_to_self);
		} else if (!StringUtils.isBlank(userId) && !StringUtils.isBlank(ownerName)) {
			ChattingStarter.startPrivateChatting(this, ownerName, userId);
		}
	}

	/**
	 * Uses the coupon's own shop. When that is null, the panel's visibility is left unchanged.
	 */
	private void showShopFromMeta() {
		View shopLay = findViewById(R.id.lay_shop);
		if (couponMeta.getShop() != null) {
			shopLay.setVisibility(View.VISIBLE);
			fillShopView(shopLay, couponMeta.getShop().getName(), couponMeta.getShop().getTel(),
					couponMeta.getShop().getItemId(), couponMeta.getShop().canMessage(),
					couponMeta.getShop().getOwnerId(), couponMeta.getShop().getOwnerName());

		}
	}

	/**
	 * Order data fills the panel only when the coupon carries no shop, so the coupon's shop text
	 * wins. The click to open the order item is attached either way. Requires couponMeta to be
	 * non-null.
	 */
	final void showShopFromOrder(OrderItemMeta shopInfo) {
		View shopLay = findViewById(R.id.lay_shop);
		if (shopInfo != null) {
			shopLay.setVisibility(View.VISIBLE);
			if (couponMeta.getShop() == null) {
				fillShopView(shopLay, shopInfo.getTitle(), shopInfo.getOwnerTel(), shopInfo.getItemId(),
						shopInfo.canMessage(), shopInfo.getOwnerUserId(), shopInfo.getOwnerUserName());
			}
			shopLay.setOnClickListener(new CheckOrderItemClickListener(CouponCustomerDetailCheckActivity.this, shopInfo));
		}
	}

	TrackingImageLoader imageLoader;

	/**
	 * Keys match those read in onCreate, including the spelling "takedCouponItemMeta".
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			if (couponMeta != null)
				outState.putString("couponItemMeta", JsonWriter.toJson(couponMeta));
		} catch (Exception e) {

		}
		try {
			if (takenCouponMeta != null)
				outState.putString("takedCouponItemMeta", JsonWriter.toJson(takenCouponMeta));
		} catch (Exception e) {

		}
		outState.putString("ShopOwnerId", shopOwnerId);
		outState.putString("ShopOwnerName", shopOwnerName);
	}

	@Override
	public void onDestroy() {
		// Bitmaps are recycled and the banner and location helper are released before
		// super.onDestroy; lbsHelper is also released in finish.
		BitmapRecycler.recycleViews(findViewById(R.id.counpon_preview));
		if (bannerView != null) {
			bannerView.onDestroy();
		}
		if (lbsHelper != null) {
			lbsHelper.destory();
		}
		super.onDestroy();
	}

	/**
	 * 优惠券数据
	 */
	String shopOwnerId = "";
	String shopOwnerName = "";
	CouponItemMeta couponMeta;
	RushTimer bannerView;

	/**
	 * 领取信息
	 */
	CouponItemMeta takenCouponMeta;
	CouponState couponStateView;

	/**
	 * 地理位置
	 */
	LocationHelper lbsHelper;
	Handler handler;
	Runnable runnable;
	DisplayMetrics displayMetrics;

	/**
	 * Clears both references, so calling this a second time does nothing.
	 */
	final void cancelTimer() {
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}

	/**
	 * The caller receives CouponId and CouponLeft to update its own list. With no coupon loaded,
	 * the result is left as it was.
	 */
	@Override
	public void finish() {
		if (couponMeta != null) {
			Intent intent = new Intent();
			intent.putExtra("CouponId", couponMeta.getId());
			intent.putExtra("CouponLeft", couponMeta.getLeft());
			setResult(Activity.RESULT_OK, intent);
		}

		if (lbsHelper != null) {
			lbsHelper.destory();
		}

		cancelTimer();
		super.finish();
	}

	/**
	 * A coupon counts as expired only when getTo is non-blank and DateUtils reports it past. An
	 * expired coupon hides the body and shows a dialog whose button goes to CloseClickListener.
	 */
	final void refreshBody() {
		if (couponMeta != null) {
			if (StringUtils.isNotBlank(couponMeta.getTo())
					&& DateUtils.isExpired(couponMeta.getTo())) {
				findViewById(R.id.body).setVisibility(View.GONE);
				CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(),
						getString(R.string.coupon_expire_fail), getString(R.string.coupon_expire_fail_msg),
						getString(R.string.btn_ok), false, false,new CloseClickListener(this));
			} else {
				findViewById(R.id.body).setVisibility(View.VISIBLE);
				setupCouponViews(false);

				// Canjump is true from createIntent and is the caller's choice in startForResult.
				// When it is false, the shop panel is hidden.
				boolean canjump = getIntent().getBooleanExtra("Canjump", false);
				if (canjump) {
					showShopFromMeta();
					// The shop is looked up in order. First the coupon clip manager's cached shop
					// info for the coupon's item id is tried, and if found it drives the panel.
					// Otherwise a coupon with its own shop gets a shop-entry click. If neither
					// exists, the order item is loaded asynchronously. A blank id skips the cache
					// lookup.
					String id = couponMeta.getItemId();
					OrderItemMeta shopInfo = null;
					if (StringUtils.isNotBlank(id)) {
						shopInfo = ((ZhiyueApplication) getApplication()).getModel().getOrderManagers()
								.getCouponClipManager().getShopInfo(id);
					}
					if (shopInfo != null) {
						showShopFromOrder(shopInfo);
					} else {
						if (couponMeta.getShop() != null) {
							findViewById(R.id.lay_shop).setOnClickListener(new ShopEntryClickListener(CouponCustomerDetailCheckActivity.this, id));
						} else {
							new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel()).loadOrderItem(id,
																				false, new OrderLoadCallback(this));
						}
					}
				} else {
					findViewById(R.id.lay_shop).setVisibility(View.GONE);
				}

				findViewById(R.id.img_share).setVisibility(View.VISIBLE);
				findViewById(R.id.img_share).setOnClickListener(new DetailClickListener(this));
			}
		} else {
			findViewById(R.id.body).setVisibility(View.GONE);
		}
	}

	/**
	 * The banner and state view are created once and reused, so each refresh rebinds data and
	 * listeners onto the same objects.
	 */
	final void setupCouponViews(final boolean hideDetail) {
		if (bannerView == null)
			bannerView = new RushTimer(this);

		if (couponStateView == null) {
			couponStateView = new CouponState(this);
		}

		bannerView.bindCouponDetail(couponMeta.getTitle(), couponMeta.getDesc(), couponMeta.getFrom(),
				couponMeta.getTo(), couponMeta.getImages(), null, couponMeta.getClientStartTime(),
				couponMeta.getClientEndTime(), hideDetail);

		// With nothing taken, the rush state picks the status. For example, WAIT gives
		// WAITING_BEGIN and registers a start callback, INVALID or BEGIN give NOT_TAKE, and END
		// gives RUSH_END. The end listener is set in every one of these cases.
		if (takenCouponMeta == null) {
			CouponState.CouponStatus state = CouponState.CouponStatus.NOT_TAKE;
			switch (couponMeta.getCouponRushState()) {
			case INVALID:
			case BEGIN:
				state = CouponState.CouponStatus.NOT_TAKE;
				break;
			case WAIT:
				state = CouponState.CouponStatus.WAITING_BEGIN;
				bannerView.setStartListener(new CheckStartCallback(this));
				break;
			case END:
				state = CouponState.CouponStatus.RUSH_END;
				break;
			}
			couponStateView.updateState(couponMeta.getTotal(), couponMeta.getLeft(), state, true);
			couponStateView.setTakeClickListener(new TakeCouponClickListener(CouponCustomerDetailCheckActivity.this));
			bannerView.setEndListener(new RushEndListener(CouponCustomerDetailCheckActivity.this));
		} else {
			couponStateView.updateState(couponMeta.getTotal(), couponMeta.getLeft(), CouponState.CouponStatus.TAKED,
					true);
			couponStateView.setCheckClickListener(new QrcodeClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		ZhiyueApplication aApp = (ZhiyueApplication) getApplication();
		super.onActivityResult(requestCode, resultCode, data);

		// Clearing takenCouponMeta before refreshBody makes setupCouponViews rebuild the untaken
		// state from the coupon's rush state.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			takenCouponMeta = null;
			refreshBody();
		} else if (requestCode == REQ_CASHOUT_TAKE_PHONE) {
			// After login, a non-anonymous user continues with newUser true, so a missing phone
			// opens the bind-phone screen.
			if (resultCode == 1) {
				User u = aApp.getModel().getUser();
				if (u != null && !u.isAnonymous()) {
					ensurePhoneBound(u, true);
				}
			}
		} else if (requestCode == REQ_REMEMBER_BIND_PHONE) {
			// Runs for any result from the bind screen. With newUser false, a still-missing phone
			// ends the flow instead of reopening the bind screen.
			User u = aApp.getModel().getUser();
			if (u != null && !u.isAnonymous()) {
				ensurePhoneBound(u, false);
			}
		} else if (requestCode == REQ_EXCHANGE_POINT || requestCode == REQ_CHANGE_POINT
				|| requestCode == REQ_UPGRADE_VIP) {
			CommunityActions.handleBindResult(requestCode, resultCode, data, getActivity(), buildShareMeta(couponMeta),
					REQ_EXCHANGE_POINT, REQ_CHANGE_POINT, REQ_UPGRADE_VIP);
		} else if (requestCode == REQ_CHATTING && resultCode == 1) {
			chatWithShop(shopOwnerId, shopOwnerName);
		}

	}

	/**
	 * A phone is required only when analytics is enabled. For example, with analytics on, no phone
	 * and newUser false, nothing happens; with analytics off, the take goes ahead directly.
	 */
	final void ensurePhoneBound(User u, boolean newUser) {

		if (((ZhiyueApplication) getApplication()).isAnalyticsEnabled()) {
			if (StringUtils.isNotBlank(u.getPhone())) {
				takeCoupon();
			} else if (newUser) {
				VipBindPhoneActivity.startForResult(getActivity(), REQ_REMEMBER_BIND_PHONE,
						getString(R.string.bind_phone_for_take_coupon), "coupon");
			}
		} else {
			takeCoupon();
		}
	}

	private void takeCoupon() {
		// Fades the start banner out over 200 ms with deceleration and marks it GONE before the
		// take request is sent.
		if (findViewById(R.id.lay_start_banner).getVisibility() == View.VISIBLE) {
			AlphaAnimation anim = new AlphaAnimation(1, 0);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(200);
			findViewById(R.id.lay_start_banner).startAnimation(anim);
			findViewById(R.id.lay_start_banner).setVisibility(View.GONE);
			if (bannerView != null) {
				bannerView.setWaitingHidden(false);
			}
		}

		// LBS coupons need the helper created in onCreate, or a generic error is shown. The
		// loading dialog is handed to LocationCallback, and cancelling it goes to
		// LocationCancelListener.
		if (couponMeta.isEnableLbs()) {
			if (lbsHelper != null) {
				final Dialog dlg = StartupDataLoader.createLoadingDialog(getActivity(), getLayoutInflater());
				dlg.setOnCancelListener(new LocationCancelListener(this));
				lbsHelper.requestLocation(new LocationCallback(this,dlg));
			} else {
				notice(R.string.error_unknown);
			}
		} else {
			// Coupons without LBS send null location and OS type.
			requestTakeCoupon(null, null);
		}
	}

	final void requestTakeCoupon(final String lbsWkt, final String osType) {
		// The take button is passed to the callback so the callback can update the button itself.
		Button btnTake = couponStateView.takeButton;
		new CouponRequest(((ZhiyueApplication) getApplicationContext()).getModel()).takeCoupon(couponMeta.getId(),
				lbsWkt, osType, new TakeCouponCallback(this, btnTake));
	}

	/*
	 * 分享内容
	 */
	private ShareContent buildShareMeta(CouponItemMeta shareMeta) {
		ZhiyueApplication aApp = (ZhiyueApplication) getApplication();

		// The shop name falls back in order: the coupon's shop, then the cached order item title,
		// then an empty string.
		String shopName = "";
		if (shareMeta.getShop() != null) {
			shopName = shareMeta.getShop().getName();
		} else {
			OrderItemMeta shopInfo = ((ZhiyueApplication) getApplication()).getModel().getOrderManagers()
					.getCouponClipManager().getShopInfo(shareMeta.getItemId());
			if (shopInfo != null) {
				shopName = shopInfo.getTitle();
			}
		}

		// The share text combines coupon title, shop name, URL and app name, and the same URL and
		// images go into the ShareItem.
		String shareTitle = ShareContent.buildCouponShareText(getActivity(), shareMeta.getTitle(), shopName,
				shareMeta.getUrl(), aApp.getActiveSettings().getAppName());

		return new ShareItem("", shareMeta.getTitle(), null, shareTitle, 0, shareMeta.getUrl(), shareMeta.getImages(),
				null, 3, shareMeta.getDesc(), shareMeta.getId(), aApp.getActiveSettings().getAppName());
	}

	/**
	 * Sharing is done by constructing CommunityActions; the instance is not kept, and the outcome
	 * comes back through CommunityMessageListener.
	 */
	final void share(CouponItemMeta shareMeta) {
		ZhiyueApplication aApp = (ZhiyueApplication) getApplication();
		new CommunityActions(this, buildShareMeta(shareMeta), aApp.getImageDisplay(), aApp.getModel(),
				aApp.getArticleTransform(), getLayoutInflater(), new CommunityMessageListener(
						this));
	}

}
