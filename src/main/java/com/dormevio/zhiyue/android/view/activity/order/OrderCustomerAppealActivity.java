/*
 * Shows the order a customer is appealing and collects a reason for the appeal. onCreate reads
 * orderId and type from the launching intent and first looks the order up in the placed-order list
 * manager. Only when that lookup returns null does it ask OrderItemLoader to fetch the order;
 * otherwise it fills the screen at once through initView. initView needs orderMeta to be set: it
 * writes the id, creation time and pay-method rows, wires the send button and then lists the
 * products. AppealCallback handles the submission result, disabling the send button while the
 * request runs and closing the screen on success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.util.List;

/**
 * 提交商家申诉
 * 
 */
public class OrderCustomerAppealActivity extends FrameActivity {

	/**
	 * Launches the screen for a result; the extra keys "orderId" and "type" must match the ones
	 * onCreate reads back.
	 */
	public static void start(Activity context, String orderId, String type,
							 int requestCode) {
		Intent intent = new Intent(context, OrderCustomerAppealActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("type", type);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Set either by the cached list lookup or by the load path; initView and showProducts
	 * dereference it without a null check, so it must be non-null before they run.
	 */
	OrderOrderMeta orderMeta;
	TextView reasonHint;
	String orderId;
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_custormer_appeal);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(R.string.order_customer_appeal_title);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		type = intent.getStringExtra("type");

		/* load order */
		orderMeta = ((ZhiyueApplication) getApplication()).getModel()
				.getOrderManagers().getOrderPlacedListManager()
				.findOrder(type, orderId);
		// A miss in the local list falls back to fetching the order through OrderItemLoader, with
		// AppealLoadCallback receiving the result.
		if (orderMeta == null) {
			loadOrder();
		} else {
			initView();
		}
	}

	/**
	 * 返回
	 */
	public Intent createResultIntent() {
		Intent intent = new Intent();
		return intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void initView() {
		View viewOrderId = findViewById(R.id.order_id_number);
		View viewOrderTime = findViewById(R.id.order_create_time);
		View viewPayWay = findViewById(R.id.order_pay_way);
		EditText appealInput = (EditText) findViewById(R.id.text_appeal_reason);
		reasonHint = (TextView) findViewById(R.id.text_appeal_reasion_hint);

		((TextView) viewOrderId.findViewById(R.id.menu_name))
				.setText(R.string.order_number);
		((TextView) viewOrderId.findViewById(R.id.menu_content))
				.setText(orderMeta.getOrderId());
		((TextView) viewOrderTime.findViewById(R.id.menu_name))
				.setText(R.string.order_time);
		((TextView) viewOrderTime.findViewById(R.id.menu_content))
				.setText(DateUtils.formatDateTime(orderMeta.getCreateTime()));
		((TextView) viewPayWay.findViewById(R.id.menu_name))
				.setText(R.string.order_pay_way);
		// Pay type 1 shows the online label; any other value, including 0, shows the offline
		// label.
		if (1 == orderMeta.getPay().getType()) {
			((TextView) viewPayWay.findViewById(R.id.menu_content))
					.setText(R.string.order_pay_online);
		} else {
			((TextView) viewPayWay.findViewById(R.id.menu_content))
					.setText(R.string.order_pay_offline);
		}
		((TextView) viewPayWay.findViewById(R.id.menu_content))
				.setTextColor(getResources().getColor(R.color.iOS7_d0));

		// The reason input, its hint view and a count of 100 go to ViewUtils.bindCharCount.
		ViewUtils.bindCharCount(appealInput, reasonHint, 100, this);
		findViewById(R.id.lay_body).setOnTouchListener(
				new AppealTouchHideKeyboardListener(this));
		findViewById(R.id.btn_send).setOnClickListener(
				new AppealSubmitClickListener(this, appealInput));

		showProducts();
	}

	private void loadOrder() {
		new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel())
				.loadOrder(orderId, new AppealLoadCallback(this));
	}

	/**
	 * 显示订单 商品部分
	 * 
	 */
	private void showProducts() {
		List<OrderProductCountMeta> list = orderMeta.getProducts();

		if (list != null) {

			// Totals are built from each product's quantity and price; for example, quantities 2
			// and 1 at prices 3.5 and 10 give allCount 3 and allPrice 17.0, shown as "3件商品" and
			// "17.00元".
			Integer allCount = 0;
			Double allPrice = new Double(0);
			for (int i = 0; i < list.size(); i++) {
				OrderProductCountMeta product = list.get(i);
				addProductView(product, product.getNum());
				allCount += product.getNum();
				allPrice += product.getNum() * product.getDoublePrice();
			}

			((TextView) findViewById(R.id.order_list_count))
					.setText(allCount + "件商品");
			((TextView) findViewById(R.id.order_all_price)).setText(String
					.format("%.2f", allPrice) + "元");

			// The product container is made visible only when at least one item is counted; an
			// empty list or all-zero quantities leave it as the layout defines it.
			if (allCount != 0) {
				findViewById(R.id.order_detail_list).setVisibility(
						View.VISIBLE);
			}

		}
	}

	private void loadImage(ImageView image, String imageId, int width,
			int height) {
		if (!StringUtils.isBlank(imageId)) {
			String imgUrl = ImageUrlBuilder.buildSizedUrl(
					imageId, width, height);
			((ZhiyueApplication) getApplication()).getImageDisplay()
					.displayImage(imgUrl, image, new AppealBitmapCallback(this));
		}
	}

	/**
	 * 添加订单中商品的view
	 * 
	 * @param product
	 * @param proCount
	 */
	private void addProductView(OrderProductCountMeta product, Integer proCount) {
		View childView = getLayoutInflater().inflate(
				R.layout.order_detail_shop_item, null);
		((TextView) childView.findViewById(R.id.order_commodity_name))
				.setText(product.getName());
		((TextView) childView.findViewById(R.id.order_commodity_price))
				.setText(product.getPrice() + "元");
		((TextView) childView.findViewById(R.id.order_commodity_count))
				.setText("×" + proCount.toString());
		// 50 dp is converted to pixels from the display density, so density 2.0 gives 100 px; the
		// thumbnail is square.
		int width = (int) (50 * ((ZhiyueApplication) getApplication())
				.getDisplayMetrics().density);
		int height = width;
		String imgId[] = product.getImages();
		// A missing array, an empty array or a blank first id shows the no-image placeholder
		// instead of starting a load.
		if (imgId == null || imgId.length == 0 || StringUtils.isBlank(imgId[0])) {
			childView.findViewById(R.id.no_img_order_item).setVisibility(
					View.VISIBLE);
		} else {
			ImageView product_img = (ImageView) childView
					.findViewById(R.id.img_order_commodity_item);
			loadImage(product_img, imgId[0], width, height);
		}

		// The child count is read before this view is added, so the first product gets no divider
		// and each later one shows it.
		if (((LinearLayout) findViewById(R.id.order_detail_list))
				.getChildCount() != 0) {
			childView.findViewById(R.id.line_product).setVisibility(
					View.VISIBLE);
		} else {
			childView.findViewById(R.id.line_product).setVisibility(View.GONE);
		}

		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each row gets a 10 dp bottom gap.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		layoutParams.setMargins(0, 0, 0, dpToPx(10));
		childView.setLayoutParams(layoutParams);

		((LinearLayout) findViewById(R.id.order_detail_list))
				.addView(childView);
	}

	/**
	 * Uses the resources' display metrics, so 10 dp at density 3.0 becomes 30 px; the int cast
	 * drops any fraction.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Every exit through finish, including a plain back press, reports RESULT_OK to the caller.
	 */
	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy to free the bitmaps held by the product thumbnails.
		BitmapRecycler.recycleViews(findViewById(R.id.order_detail_list));
	}

	class AppealCallback implements AsyncQueryTask.QueryCallback {

		@Override
		public void handle(Exception exception, Object result, int action) {
			showResult(exception, (ActionMessage) result, action);
		}

		/**
		 * Success needs all three: no exception, a non-null message and code 0; anything else
		 * counts as failure.
		 */
		public void showResult(Exception e, ActionMessage result, int action) {
			if (e == null && result != null && result.getCode() == 0) {
				// succeeded
				showMessage(getString(R.string.order_appeal_succeed));
				Intent intent = createResultIntent();
				setResult(RESULT_OK, intent);
				finish();
			} else {
				findViewById(R.id.btn_send).setEnabled(true);
				// The error text joins the failure prefix with the exception message and the
				// server message; whichever of the exception or result is missing contributes an
				// empty string.
				showMessage(getString(R.string.order_failed_back_text)
						+ ":"
						+ (e != null ? e.getMessage() : "")
						+ (result != null ? result.getMessage() : ""));
			}
		}

		@Override
		public void onBegin() {
			// The send button stays disabled while the request runs and is re-enabled only on the
			// failure path.
			findViewById(R.id.btn_send).setEnabled(false);
		}
	}

}
