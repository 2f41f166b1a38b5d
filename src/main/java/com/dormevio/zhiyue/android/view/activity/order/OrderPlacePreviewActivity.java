/*
 * Shows a set-meal preview from an order item: the item either arrives as JSON in the launching
 * intent or is loaded by item id, and showOrderMeta then builds the detail panel and wires the
 * buy, share and comment controls. The buy flow checks group-buy limits and delivery area in
 * submitOrder before handing every selected product to the confirm screen. onActivityResult routes
 * each sub-screen result by request code: Tencent share results, order submission, panel results,
 * share binding, group-buy membership and comment counts. finish sends the like state back to the
 * caller and resets the app's data statistics.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareTextContent;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.tencent.tauth.Tencent;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description： 套餐预览
 */
public class OrderPlacePreviewActivity extends FrameActivity {

	/**
	 * Item id taken from the parsed meta, or from the intent when no meta was passed; it keys the
	 * like result built in finish.
	 */
	String itemId;

	/**
	 * Stays null until showOrderMeta runs with a non-null meta, which is why several callers check
	 * it before use.
	 */
	OrderDetailView productPanel;
	CouponView couponPanel;
	OrderItemMeta meta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_preview);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		// A non-blank meta extra is parsed directly, so the screen can render without a network
		// load.
		if (StringUtils.isNotBlank(OrderLauncher.getOrderItemMeta(getIntent()))) {
			try {
				meta = JsonUtils.JsonParser.parse(OrderLauncher.getOrderItemMeta(getIntent()),
						OrderItemMeta.class);
			} catch (Exception e) {
				// A payload that fails to parse shows a toast and closes the screen; the return
				// stops onCreate from building the header and panels with no data.
				ToastUtils.show(this, R.string.shop_json_failed);
				super.finish();
				return;
			}
		}
		String title;
		if (meta != null) {
			itemId = meta.getItemId();
			title = meta.getTitle();
		} else {
			// Without a meta the header uses the title passed separately in the intent until the
			// item is loaded.
			itemId = OrderLauncher.getOrderItemId(getIntent());
			title = OrderLauncher.getOrderTitle(getIntent());
		}
		((TextView) findViewById(R.id.text_header_title)).setText(title);
		((Button) findViewById(R.id.btn_confirm)).setText(R.string.btn_next);

		// Built on both paths because the group-buy result (request code 8) updates its member
		// status even before the item is bound.
		couponPanel = new CouponView(getActivity(), findViewById(R.id.lay_order_coupon));

		// A passed-in meta is shown at once; otherwise the item is fetched asynchronously through
		// OrderLoadCallback.
		if (meta != null)
			showOrderMeta(meta);
		else
			loadOrderItem(productPanel, itemId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (productPanel != null)
			productPanel.refresh();
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// QQ分享回调
		if (requestCode == 10103
				|| requestCode == 10104) {
			// A cancelled share only shows the "interrupted" toast; any other result is handed to
			// the Tencent SDK to finish the callback.
			if (resultCode == RESULT_CANCELED) {
				showToast(getString(R.string.text_share_break_off));
			} else {
				Tencent.onActivityResultData(requestCode, resultCode, data, null);
			}
		}

		// The QQ check above is separate from this chain, and its request codes match none of the
		// branches below, so they fall through harmlessly.
		if (requestCode == 1 && resultCode == 1)
			submitOrder();
		else if (requestCode == 2) {
			if (productPanel != null)
				productPanel.onActivityResult(requestCode, resultCode, data);
		}
		else if (requestCode == 0 && resultCode == RESULT_OK) {
			productPanel.clearComments();
		}
		// 分享回调
		    else if (requestCode >= 5 &&
					requestCode <= 7) {
			// Rebuilds the same share content as shareOrderItem so the bind handler can resume
			// sharing after an account binding round trip on codes 5 to 7.
			String ext = ShareContent.buildSummary(getActivity(), meta.getTitle(), meta.getMemo(), meta.getCuttURL(), ((ZhiyueApplication) getApplication()).getActiveSettings().getAppName());
			ShareTextContent shareContentInfo = new ShareTextContent("", meta.getTitle(), meta.getItemId(), ext, 0, meta.getCuttURL(), ShareContent.createSingleImageList(meta.getImageId()), null, 2, meta.getMemo(), null,((ZhiyueApplication) getApplication()).getActiveSettings().getAppName());
			CommunityActions.handleBindResult(requestCode, resultCode, data, getActivity(), shareContentInfo,
					5, 6,
					7);
		}

		// 拼团参与或发起后回调
		else if (requestCode == 8 && data != null && resultCode == RESULT_OK) {

			// The group-buy screen returns the item id and whether the user joined; a missing flag
			// counts as not joined.
			String itemId = data.getStringExtra("ITEMID");
			boolean join = data.getBooleanExtra("JOINED", false);

			couponPanel.setMemberStatus(join);

			ZhiyueApplication myApp = (ZhiyueApplication) getApplication();
			// The status is also stored app-wide by item id so other screens see the same
			// membership without reloading.
			myApp.getModel().getOrderManagers().getOrderMemberStatusManager().set(itemId, join);
		}

		// 来自评论列表的回调
		else if (requestCode == 9 && data != null && resultCode == 1) {

			// The comment list returns its current count; a missing extra is read as 0.
			int commentCount = data.getIntExtra("comment_count", 0);

			// 设置评论
			TextView text = (TextView) findViewById(R.id.text_comments_count);
			text.setText("(" + Integer.toString(commentCount) + ")");

			// 设置点击事件
			View commentsLay = findViewById(R.id.lay_order_comments);
			// The listener is replaced so that it opens the list with the new count rather than
			// the count captured at bind time.
			commentsLay.setOnClickListener(new CommentsClickListener(this, commentCount));

			// Written back to the meta so later reads of the stat agree with the label.
			if (meta.getStat() != null)
				meta.getStat().setComments(commentCount);
		}
	}

	@Override
	public void finish() {

		// The like result is only sent once a detail panel exists, that is after a non-null meta
		// was shown.
		if (productPanel != null) {
			Intent resultIntent = OrderLauncher.buildLikeResultIntent(itemId, productPanel.isLikeEnabled());
			setResult(RESULT_OK, resultIntent);
		}

		ZhiyueApplication.sharedApp.getDataStatistic().reset();
		super.finish();
	}

	private void loadOrderItem(OrderDetailView productPanel, String itemId) {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		OrderItemLoader apiClient = new OrderItemLoader(app.getModel());
		// The trailing false is passed straight to the loader; the loaded item is delivered to
		// OrderLoadCallback bound to this activity.
		apiClient.loadOrderItem(itemId, false, new OrderLoadCallback(this));
	}

	final void showOrderMeta(OrderItemMeta meta) {
		// A null meta hides the whole body instead of showing an empty panel.
		if (meta == null) {
			findViewById(R.id.body).setVisibility(View.GONE);
			return;
		}

		findViewById(R.id.body).setVisibility(View.VISIBLE);
		this.meta = meta;
		productPanel = new OrderDetailView(getActivity(), ((ZhiyueApplication) getApplication()).getImageDisplay(),
				false, true, false, true, true, true, true, 2);

		((TextView) findViewById(R.id.text_header_title)).setText(meta.getTitle());

		// 套餐已删
		if (meta.getStatus() == -1) {
			// A deleted item (status -1) only shows a non-cancelable dialog, so the buy, share and
			// comment controls are never wired.
			CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(),
					getString(R.string.order_deleted_fail), getString(R.string.order_deleted_fail_msg),
					getString(R.string.btn_ok), false, false, new OrderDeletedClickListener(this));
		} else {
			bindOrderItem(productPanel, meta);
			((TextView) findViewById(R.id.text_header_title)).setText(meta.getTitle());
		}
	}

	private void bindOrderItem(OrderDetailView detailView, OrderItemMeta meta) {
		OrderShopInfo info = new OrderShopInfo(meta);

		// 调用商品读取的api接口
		new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel()).loadMemberStatus(meta.getItemId(),
				new OrderItemLoadCallback(this, meta));

		// 显示购买面板
		detailView.bindOrderInfo(info);

		// 更新喜欢控件
		detailView.updateLike(OrderLauncher.isFromLikeList(getIntent()),
				(ProgressBar) findViewById(R.id.header_progress), 3, 4);

		// 添加购买事件
		BuyClickListener buyClickListener = new BuyClickListener(this);

		// The generic confirm button is hidden here; buying goes through btn_buy and its
		// BuyClickListener.
		findViewById(R.id.btn_confirm).setVisibility(View.GONE);
		findViewById(R.id.btn_buy).setOnClickListener(buyClickListener);
		findViewById(R.id.img_share).setVisibility(View.VISIBLE);
		findViewById(R.id.img_share).setOnClickListener(new ShareClickListener(this, meta));

		// Items without stats show a count of 0, and the same value is handed to the comments
		// listener.
		int commentCount = 0;
		if (meta.getStat() != null)
			commentCount = meta.getStat().getComments();

		View commentsLay = findViewById(R.id.lay_order_comments);
		commentsLay.setOnClickListener(new CommentsOpenListener(this, meta, commentCount));

		TextView text = (TextView) findViewById(R.id.text_comments_count);
		text.setText("(" + Integer.toString(commentCount) + ")");

	}

	final void shareOrderItem(OrderItemMeta meta) {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();

		String ext = ShareContent.buildSummary(getActivity(), meta.getTitle(), meta.getMemo(), meta.getCuttURL(),
				app.getActiveSettings().getAppName());
		ShareTextContent shareContentInfo = new ShareTextContent(
				"",
				meta.getTitle(),
				meta.getItemId(),
				ext,
				0,
				meta.getCuttURL(),
				ShareContent.createSingleImageList(meta.getImageId()),
				null,
				2,
				meta.getMemo(),
				null,
				app.getActiveSettings().getAppName());

		List<ListItemData> items = new ShareItemProvider(getActivity()).getShareItems();
		// The share item list and the prepared content go to a list dialog; the final 1 is passed
		// through to the dialog unchanged.
		CommonDialogs.showListDialog(app, getActivity(), getLayoutInflater(), items, shareContentInfo,
				1);
	}

	final void submitOrder() {

		// The map holds only the products the panel reports as selected; null or empty means
		// nothing was picked.
		TreeMap<String, CountedProduct> comments = productPanel.getCommentMap();
		// 如果所有产品数量都为0
		if (comments == null || comments.isEmpty()) {
			showToastRes(R.string.order_none_product_selected_fail);
			return;
		}

		// 检查拼团限购数量
		for (Map.Entry<String, CountedProduct> next : comments.entrySet()) {

			OrderProductMeta product = next.getValue().getOrderProductMeta();
			IncreaseDecreaseCountView num = next.getValue().getCountView();

			// Example: a group or rush product with limit 3 and a chosen count of 5 shows the
			// limit notice with "3" and aborts; a limit of 0 disables the check.
			if (product.getProductTypeGroupOrRush()
					&& product.getGroupLimit() > 0
					&& num.getCount() > product.getGroupLimit()) {
				showToast(String.format(getString(R.string.group_limit_notice), product.getGroupLimit() + ""));
				return;
			}
		}

		String area;
		// With exactly one product its own delivery area wins, e.g. a product area is used as is,
		// while a blank one falls back to the item's area parameter; several products always use
		// the item's area.
		if (comments.size() == 1) {
			Map.Entry<String, CountedProduct> next = comments.entrySet().iterator().next();
			if (next != null && next.getValue() != null && next.getValue().getOrderProductMeta() != null) {
				area = next.getValue().getOrderProductMeta().getDeliveryArea();
			} else {
				area = "";
			}
			if (StringUtils.isBlank(area)) {
				area = meta.getParamArea();
			}
		} else { //购物车中有多个商品
			area = meta.getParamArea();
		}
		int pickup = 0;
		// The "address" parameter is used when present, otherwise the owner's address; pickup is
		// always passed as 0 from this screen.
		OrderProductPlaceConfirmActivity.start(getActivity(), meta.getItemId(), meta.getRev(), meta.getTitle(),
				meta.getOwnerName(), meta.canPay(), meta.canCash(), meta.getParams().get("self"),
				meta.getParams().get("address") == null ? meta.getOwner().getAddress() : meta.getParams().get("address"),
				meta.getParams().get("toHome"), area,
				meta.getParams().get("minAmount"), comments, meta.getParams().get("transportFee"), pickup);

	}

}
