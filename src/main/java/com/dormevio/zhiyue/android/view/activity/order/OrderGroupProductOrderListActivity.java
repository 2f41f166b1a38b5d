/*
 * Lists the orders placed for one group-buy product under one status. A header summarises the
 * product, and a footer shows the unit price, total count and amount. onCreate reads the extras,
 * inflates the header and footer, and hands them to an ItemAdapterBase with
 * GroupProductOrderViewBinder; loadOrders then asks OrderItemLoader for the product's orders.
 * OrderListCallback toggles the header spinner and the list, feeds the adapter and, when orders
 * exist, fills the header and footer through bindOrderViews. The footer's confirm row appears only
 * for pending orders, and ConfirmCallback closes the stored progress dialog and finishes with
 * RESULT_OK on success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.List;

/**
 * 某一个接龙/商品的参与订单列表
 * 
 */
public class OrderGroupProductOrderListActivity extends FrameActivityBase {
	/**
	 * The tag id travels under "ORDER_STATUS" and becomes status, the filter passed to the order
	 * query.
	 */
	public static void start(Activity context, String orderId, String orderTagId,
							 String tagName, boolean isGroupStatus, boolean isAction, int requestCode) {
		Intent intent = new Intent(context,
				OrderGroupProductOrderListActivity.class);
		intent.putExtra("ORDER_ID", orderId);
		intent.putExtra("ORDER_STATUS",orderTagId);
		intent.putExtra("ORDER_TAG_NAME", tagName);
		intent.putExtra("ORDER_IS_GROUP_STATUS", isGroupStatus);
		intent.putExtra("ORDER_IS_ACTION", isAction);
		context.startActivityForResult(intent, requestCode);
	}

	String orderId;
	String status;
	String tagName;
	/** 是否接龙时间 */
	boolean isGroupStatus;
	/** 是否待处理订单 */
	boolean isAction;

	/**
	 * Kept in a field so ConfirmCallback can dismiss whichever dialog showProgressDialog opened
	 * last.
	 */
	Dialog progressDialog;
	ItemAdapterBase<OrderOrderMeta> orderAdapter;
	/**
	 * Inflated once in onCreate and refilled by bindOrderViews on each successful non-empty load.
	 */
	View headerView;
	View footerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_group_product_order_list);
		initSlidingMenu(true);

		// Hidden at start; OrderListCallback.onBegin shows it while the query runs.
		findViewById(R.id.header_progress).setVisibility(View.GONE);

		// 从intent中获取各种参数
		orderId = getIntent().getStringExtra("ORDER_ID");
		status = getIntent().getStringExtra("ORDER_STATUS");
		tagName = getIntent().getStringExtra("ORDER_TAG_NAME");
		isGroupStatus = getIntent().getBooleanExtra("ORDER_IS_GROUP_STATUS",
				false);
		isAction = getIntent().getBooleanExtra("ORDER_IS_ACTION", false);

		/* 创建listView的headerView */
		headerView = getLayoutInflater().inflate(
				R.layout.order_group_product_order_list_header, null);
		/* 创建listView的footerView */
		footerView = getLayoutInflater().inflate(
				R.layout.order_group_product_order_list_footer, null);

		orderAdapter = new ItemAdapterBase<OrderOrderMeta>(
				getActivity(),
				R.layout.order_group_product_order_list_item,
				headerView,
				footerView,
				((ListView) findViewById(R.id.list)),
				new GroupProductOrderViewBinder(this));

		loadOrders();
	}

	/**
	 * 加载
	 */
	private void loadOrders() {
		ZhiyueApplication app = ((ZhiyueApplication) getApplication());
		OrderItemLoader loader = new OrderItemLoader(app.getModel());
		// The query uses the product's order id together with the status filter; its result
		// arrives in a new OrderListCallback.
		loader.loadProductOrders(this.orderId, status,
				new OrderListCallback());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen started with request code 1 that returns RESULT_OK triggers a full reload
		// of the list.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			loadOrders();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapRecycler.recycleViews(findViewById(R.id.list));
	}

	/**
	 * Reads only the first product of each order, accumulating the quantities while the name,
	 * image and price end up taken from the last order read.
	 */
	private void bindOrderViews(List<OrderOrderMeta> orderList) {
		String proImg = "";
		String proName = "";
		Float oneProPrice = new Float(0);
		Float orderAllPrice = new Float(0);
		Integer orderAllCount = 0;

		// The loop stops at the first null order or order without products, so later orders add
		// nothing to the totals.
		for (int i = 0; i < orderList.size(); i++) {
			OrderOrderMeta order = orderList.get(i);
			if (order == null || order.getProducts() == null
					|| order.getProducts().size() < 1) {
				break;
			}

			proName = order.getProducts().get(0).getName();

			// 商品头像
			proImg = order.getProducts().get(0).getImage();
			// When the single image string is non-blank, the first entry of the images array
			// replaces it; a blank value stays blank and leads to the placeholder below.
			if (StringUtils.isNotBlank(proImg)) {
				proImg = order.getProducts().get(0).getImages()[0];
			}

			// 商品件数
			orderAllCount += order.getProducts().get(0).getNum();

			// 商品单价
			try {
				// A price that fails to parse is ignored and the previous value, starting at 0, is
				// kept.
				oneProPrice = Float.valueOf(order.getProducts().get(0)
						.getPrice());
			} catch (Exception e) {
			}
		}
		// The amount is the single unit price times the summed count; quantities 2, 1 and 3 at
		// price "4.5" give a count of 6 and an amount of 27.0.
		orderAllPrice = oneProPrice * orderAllCount;
		// 50 dp is converted by density, so density 3.0 gives 150 px for the square image.
		int width = (int) (50 * ((ZhiyueApplication) getApplication())
				.getDisplayMetrics().density); // 商品图片显示宽度
		int height = width;
		if (StringUtils.isBlank(proImg)) {
			headerView.findViewById(R.id.img_product_none).setVisibility(
					View.VISIBLE);
		} else {
			ImageView productImg = (ImageView) headerView
					.findViewById(R.id.img_product);
			loadImage(productImg, proImg, width, height);
		}
		((TextView) headerView.findViewById(R.id.text_product_name))
				.setText(proName);
		((TextView) headerView.findViewById(R.id.text_group_status))
				.setText(isGroupStatus ? R.string.group_status_yes
						: R.string.group_status_no);
		((TextView) headerView.findViewById(R.id.text_order_status))
				.setText(tagName);

		((TextView) footerView.findViewById(R.id.text_product_price))
				.setText(String.format(getString(R.string.order_shop_amount),
						StringUtils.formatNumber(oneProPrice)));
		((TextView) footerView.findViewById(R.id.text_product_count))
				.setText("x" + orderAllCount);
		((TextView) footerView.findViewById(R.id.text_order_amount))
				.setText(StringUtils.formatNumber(orderAllPrice)
						+ getString(R.string.pay_account_unit));

		// The confirm row and its listener are set up only for pending orders; otherwise the row
		// is hidden.
		if (isAction) {
			footerView.findViewById(R.id.lay_confirm).setVisibility(
					View.VISIBLE);
			footerView.findViewById(R.id.btn_confirm).setOnClickListener(
					new ConfirmShopOrderClickListener(this));
		} else {
			footerView.findViewById(R.id.lay_confirm).setVisibility(View.GONE);
		}
	}

	private void loadImage(ImageView image, String imageId, int width,
			int height) {
		if (!StringUtils.isBlank(imageId)) {
			String imgUrl = ImageUrlBuilder.buildSizedUrl(
					imageId, width, height);
			((ZhiyueApplication) getApplication()).getImageDisplay()
					.displayImage(imgUrl, image, new EmptyImageLoadListener(this));
		}
	}

	/**
	 * Replaces the stored dialog reference each time it is called.
	 */
	final void showProgressDialog(int messgaeId) {
		progressDialog = CommonDialogs.showLoadingDialog(getActivity(),
				getLayoutInflater(), messgaeId);
		progressDialog.show();
	}

	class OrderListCallback implements AsyncQueryTask.QueryCallback {

		@Override
		public void handle(Exception exception, Object result, int action) {
			onOrdersLoaded(exception, (OrderOrderMetas) result, action);
		}

		public void onOrdersLoaded(Exception e, OrderOrderMetas orders,
				int action) {
			// The spinner is hidden on both the error and the success path.
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (e != null) {
				ToastUtils.showError(getActivity(), e);
			} else {
				// Assumes a non-null result whenever no exception was raised.
				List<OrderOrderMeta> orderList = orders.getItems();
				orderAdapter.setData(orderList);

				// An empty result hides the list and skips bindOrderViews, so the header and
				// footer keep any earlier values.
				if (orderList == null || orderList.size() == 0) {
					// 订单列表没有任何一项，隐藏列表.
					findViewById(R.id.list).setVisibility(View.GONE);
				} else {
					findViewById(R.id.list).setVisibility(View.VISIBLE);
					bindOrderViews(orderList);
				}
			}

		}

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			findViewById(R.id.list).setVisibility(View.GONE);
		}

	}

	class ConfirmCallback implements OrderItemLoader.OrderActionCallback {
		int index;

		public ConfirmCallback(int index) {
			this.index = index;
		}

		@Override
		public void onOrderLoaded(Exception e, OrderOrderMeta order) {
			// Dismisses the dialog if one was opened, whether the request failed or succeeded.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (e != null) {
				// Re-enables the confirm button so the user can retry after an error.
				footerView.findViewById(R.id.btn_confirm).setEnabled(true);
				showMessage(getString(R.string.order_failed_confirm_text)
						+ ":" + e.getMessage());
			} else {
				showMessageRes(R.string.order_success_apply);
				// On success the caller is told RESULT_OK before this screen closes.
				setResult(RESULT_OK);
				finish();
			}
		}

		@Override
		public void onBegin() {
			// The confirm button is disabled while the request runs, which blocks repeat
			// submissions.
			footerView.findViewById(R.id.btn_confirm).setEnabled(false);
		}

	}
}
