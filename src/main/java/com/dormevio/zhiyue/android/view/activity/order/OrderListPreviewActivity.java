/*
 * Shows the management page for one shop order item and links it to the edit, delete, coupon,
 * member, account, product and dispatch actions. onCreate first looks the item up by the intent's
 * id in the model's defined-list manager. On a hit, bindOrder fills the page at once; otherwise
 * the page shows empty info and loadShopById fetches the item through OrderPreviewLoadCallback.
 * onActivityResult either forwards share results, reloads the item, or finishes with RESULT_OK.
 * applyOrderChange sends a delete with an action string through OrderItemLoader.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.tencent.tauth.Tencent;

public class OrderListPreviewActivity extends FrameActivity {

	OrderDetailView shopView;
	CouponView couponView;
	UserSettings userSettings;
	ZhiyueModel zhiyueModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_preview);
		userSettings = ((ZhiyueApplication) getActivity().getApplication())
				.getUserSettings();
		zhiyueModel = ((ZhiyueApplication) getActivity().getApplication())
				.getModel();
		super.initSlidingMenu();

		slidingMenu.setTouchModeAbove(0);

		shopView = new OrderDetailView(getActivity(),
				((ZhiyueApplication) getApplication()).getImageDisplay(), false,
				false, true, false, false, false, false, 0);
		couponView = new CouponView(getActivity(),
				findViewById(R.id.lay_order_coupon));

		OrderItemMeta item = ((ZhiyueApplication) getApplication()).getModel()
				.getOrderManagers().getOrderDefinedListManager()
				.findOrderItem(OrderLauncher.getOrderItemId(getIntent()));
		// On a miss, empty info is shown first, and a load starts for the same id taken from the
		// intent.
		if (item == null) {
			shopView.showEmptyInfo();
			loadShopById(shopView, OrderLauncher.getOrderItemId(getIntent()));
		} else {
			bindOrder(shopView, item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 分享绑定回调处理 (QQ / QZone share request codes)
		if (requestCode == 10103
				|| requestCode == 10104) {
			// A cancelled share only shows a notice; every other result code for these requests is
			// passed to Tencent.onActivityResultData with a null listener.
			if (resultCode == Activity.RESULT_CANCELED) {
				showNotice(getString(R.string.text_share_break_off));
			} else {
				Tencent.onActivityResultData(requestCode, resultCode, data, null);
			}
		}

		// Request codes 9 and 10 reload the item using the id from the launching intent, not from
		// data. With RESULT_OK but null data nothing happens, because the else-if chain stops here
		// and never reaches the finish branch.
		if (requestCode == 9
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				loadShopById(shopView, OrderLauncher.getOrderItemId(getIntent()));
			}
		} else if (requestCode == 10
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				loadShopById(shopView, OrderLauncher.getOrderItemId(getIntent()));
			}
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode != 10103 && requestCode != 10104) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The detail view is refreshed only after the base teardown has run.
		shopView.refresh();
	}


	// 加载指定ID的店铺数据
	private void loadShopById(final OrderDetailView shopView, String itemId) {
		// Each call builds a fresh OrderItemLoader from the application model; the result goes to
		// OrderPreviewLoadCallback, which is given this activity and the view to fill.
		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) getApplication()).getModel());
		loader.loadOrderItem(itemId, true, new OrderPreviewLoadCallback(
				OrderListPreviewActivity.this, shopView));
	}


	/**
	 * Passes the item's id and the action to deleteItem, and hands OrderDeleteCallback this
	 * activity together with the item.
	 */
	final void applyOrderChange(final OrderItemMeta item, final String action) {
		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) getApplication()).getModel());
		loader.deleteItem(item.getItemId(), action, new OrderDeleteCallback(
				OrderListPreviewActivity.this, item));
	}


	/**
	 * Switches the page into manage mode: the confirm bar is hidden, the manage bar and delete
	 * button are shown, and each entry gets a listener bound to this item. Three entries depend on
	 * flags: coupon_disabled "1" locks coupon management, member_enabled "1" shows member
	 * management, and the app config decides whether account management appears.
	 */
	final void bindOrder(OrderDetailView shopView, OrderItemMeta item) {
		shopView.bindOrderInfo(new OrderShopInfo(item));
		couponView.bind(item.getItemId(), item.getParams().get("coupon"), item.getParams().get("memberIntro"), false, item.getOwnerUserId(), item.getParams().get("member_enabled"), 8);
		findViewById(R.id.lay_btn_confirm).setVisibility(View.GONE);
		findViewById(R.id.lay_manage_shop).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_delete)).setVisibility(View.VISIBLE);

		findViewById(R.id.lay_modify_order).setOnClickListener(new OrderEditClickListener(this, item));
		findViewById(R.id.btn_delete).setOnClickListener(new DeleteConfirmClickListener(this, item));
		// When locked, the layout is made unclickable and the disabled label is swapped in. Any
		// other value, for example "0", takes the else branch and attaches
		// ShopCouponClickListener.
		if (StringUtils.equals(item.getParams().get("coupon_disabled"), "1")) {
			findViewById(R.id.lay_coupon_manage).setClickable(false);
			findViewById(R.id.text_coupon_manage).setVisibility(View.GONE);
			findViewById(R.id.text_coupon_manage_disabled).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.text_coupon_manage).setVisibility(View.VISIBLE);
			findViewById(R.id.text_coupon_manage_disabled).setVisibility(View.GONE);

			findViewById(R.id.lay_coupon_manage).setClickable(true);
			findViewById(R.id.lay_coupon_manage).setOnClickListener(new ShopCouponClickListener(OrderListPreviewActivity.this, item));
		}
		if (StringUtils.equals(item.getParams().get("member_enabled"), "1")) {
			findViewById(R.id.lay_member_manage).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_member_manage).setOnClickListener(new MemberManageClickListener(this, item));
		} else {
			findViewById(R.id.lay_member_manage).setVisibility(View.GONE);
		}
		if (((ZhiyueApplication) getApplication()).getAppConfig().isAccountManageEnabled()) {
			findViewById(R.id.lay_account_manage).setOnClickListener(new AccountSettingClickListener(this, item));
			findViewById(R.id.lay_account_manage).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.lay_account_manage).setVisibility(View.GONE);
		}
		findViewById(R.id.lay_product_manage).setOnClickListener(new ShopProductClickListener(this, item));

		// Until the function_dispatching notice flag is set for the current user id, the badge is
		// shown and taps go to OrderNoticeClickListener. Once the flag is set, the badge is hidden
		// and taps go to DispatchSettingClickListener.
		if (userSettings
				.isFunctionNoticed(zhiyueModel.getUserId(), "function_dispatching")) {
			findViewById(R.id.iv_function_notice).setVisibility(View.GONE);
			findViewById(R.id.lay_dispatch_manage).setOnClickListener(new DispatchSettingClickListener(this, item));
		} else {
			findViewById(R.id.iv_function_notice).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_dispatch_manage).setOnClickListener(new OrderNoticeClickListener(this, item));
		}
	}

}
