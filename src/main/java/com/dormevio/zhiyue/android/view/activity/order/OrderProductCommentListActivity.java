/*
 * Lists the products of one order, each with its review state, and lets the user write or view a
 * review for each. launch passes the order id and the product count list in the intent; onCreate
 * requests the order's reviews, and ReviewLoadCallback hands them to bindReviews, which matches
 * each product to its review by product id and inflates one row per product through
 * addCommentItem. When a review screen returns OK, the reviews are fetched again and the result
 * intent is set so the caller knows reviews changed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单的商品评论列表界面
 */
public class OrderProductCommentListActivity extends FrameActivity {

	/**
	 * Identifies the order for every review load and is echoed back in the result intent.
	 */
	String orderId;
	/**
	 * Set from the first image of each row's product, so after binding it holds the image of the
	 * last row that had one.
	 */
	String imageId;

	/**
	 * The product list travels as a Serializable extra, so its runtime list type must be
	 * serializable for the cast to succeed.
	 */
	public static void launch(final Activity activity, List<OrderProductCountMeta> productCountMetas, String orderId,
			int requestCode) {
		Intent intent = new Intent(activity, OrderProductCommentListActivity.class);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("ProductCountMetaList", (Serializable) productCountMetas);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_product_comment_list);

		((TextView) findViewById(R.id.header_title)).setText(R.string.product_comment_order);

		// 添加左侧滑动菜单
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("OrderId");

		ProductReviewMetas productReviewMetas = null;
		if (productReviewMetas == null) {
			// Reviews for the order are fetched asynchronously; the other loader arguments are
			// passed through unchanged.
			OrderItemLoader ao = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
			ao.loadProductReviews(orderId, true, null, false, new ReviewLoadCallback());
		} else {
			bindReviews(null);
		}
	}

	class ReviewLoadCallback implements OrderItemLoader.ReviewCallback {

		@Override
		public void onBegin() {
			// The header spinner is visible for the whole request and hidden again as soon as any
			// result arrives.
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		@Override
		public void onResult(Exception e, ProductReviewMetas reviewMetas, int resultCode, boolean imperfect) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			// Both an exception and a missing result stop binding, leaving the current rows in
			// place.
			if (e != null || reviewMetas == null) {

				// For example a timeout with message "timeout" shows "<load_fail>:timeout"; with
				// no exception only the prefix and colon are shown.
				String text = new StringBuilder().append(getString(R.string.load_fail)).append(":")
						.append(e != null ? e.getMessage() : "").toString();
				ToastUtils.showError(getActivity(), text);
				return;
			}

			bindReviews(reviewMetas);
		}

	}

	private void bindReviews(ProductReviewMetas productReviewMetas) {
		LinearLayout listLayout = (LinearLayout) findViewById(R.id.valuation_list);
		// 清空评论列表中的数据
		listLayout.removeAllViews();
		// The list is cleared first so a reload after a review returns replaces rows instead of
		// duplicating them.
		Intent intent = getIntent();
		@SuppressWarnings("unchecked")
		List<OrderProductCountMeta> productCountMetas = (List<OrderProductCountMeta>) intent
				.getSerializableExtra("ProductCountMetaList");
		// Without the product list from the launch intent there are no rows to build.
		if (productCountMetas == null)
			return;
		Map<String, OrderProductCountMeta> productCountMetaMap = new HashMap<String, OrderProductCountMeta>();
		Map<String, ProductReviewMeta> productReviewMetaMap = new HashMap<String, ProductReviewMeta>();
		List<ProductExtMeta> productExtMetas = new ArrayList<ProductExtMeta>();

		// Products are indexed by id; a later product with the same id replaces the earlier entry
		// in this map.
		for (OrderProductCountMeta c : productCountMetas)
			productCountMetaMap.put(c.getId(), c);

		// Reviews are keyed by product id; when the order has none, the map is set to null and
		// every row ends up without a review.
		List<ProductReviewMeta> productReviewMetass = productReviewMetas.getItems();
		if (productReviewMetass.size() > 0)
			for (ProductReviewMeta m : productReviewMetass)
				productReviewMetaMap.put(m.getProductId(), m);
		else
			productReviewMetaMap = null;

		// One row model per product, in the order the caller supplied, so row order follows the
		// launch list rather than the review list.
		for (OrderProductCountMeta p : productCountMetas) {
			ProductExtMeta productExtMeta = new ProductExtMeta();
			productExtMeta.setOrderProductCountMeta(p);
			// 用于匹配评论
			productExtMeta.setProductId(p.getId());
			productExtMetas.add(productExtMeta);
		}

		if (productReviewMetaMap == null) {
			for (ProductExtMeta c : productExtMetas)
				c.setProductReviewMeta(null);
		} else {
			for (ProductExtMeta c : productExtMetas)
				c.setProductReviewMeta(productReviewMetaMap.get(c.getProductId()));
		}
		for (ProductExtMeta c : productExtMetas)
			addCommentItem(c);
	}

	private void addCommentItem(ProductExtMeta productExtMeta) {

		View childLayout = getLayoutInflater().inflate(R.layout.order_comment_list_item, null);

		OrderProductCountMeta c = productExtMeta.getOrderProductCountMeta();
		// 填充的view
		((TextView) childLayout.findViewById(R.id.order_commodity_name)).setText(c.getName());
		((TextView) childLayout.findViewById(R.id.order_commodity_price)).setText(c.getPrice() + "元");
		((TextView) childLayout.findViewById(R.id.order_commodity_count)).setText("×" + Integer.valueOf(c.getNum()).toString());

		// Three row states: no review offers "go review"; status "0" shows the reviewed text; any
		// other status shows the deleted text; each state uses its own click listener.
		if (productExtMeta.getProductReviewMeta() == null) {
			((TextView) childLayout.findViewById(R.id.status_product_text)).setText(R.string.product_comment_none_text);
			((Button) childLayout.findViewById(R.id.btn_comment_product))
					.setText(R.string.product_commnet_goto);
			((Button) childLayout.findViewById(R.id.btn_comment_product))
					.setOnClickListener(new CommentListProductClickListener(this, productExtMeta));
		} else {
			//根据评论状态做显示
			if (StringUtils.equals(productExtMeta.getProductReviewMeta().getStatus(),
					"0")) {
				((TextView) childLayout.findViewById(R.id.status_product_text))
						.setText(R.string.product_comment_done_text);
				((Button) childLayout.findViewById(R.id.btn_comment_product))
						.setText(R.string.product_comment_lookup);
				((Button) childLayout.findViewById(R.id.btn_comment_product))
						.setOnClickListener(new ProductCommentAltClickListener(this, productExtMeta));
			} else {
				((TextView) childLayout.findViewById(R.id.status_product_text))
						.setText(R.string.product_comment_text_delete);
				((Button) childLayout.findViewById(R.id.btn_comment_product))
						.setText(R.string.product_comment_lookup);
				((Button) childLayout.findViewById(R.id.btn_comment_product))
						.setOnClickListener(new ProductCountCommentClickListener(this, c, productExtMeta));
			}
		}
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		// The thumbnail is 50 dp converted to pixels, e.g. density 2.0 gives 100 by 100 pixels,
		// truncated to an int.
		int density = (int) (50 * app.getDisplayMetrics().density);
		if (StringUtils.isBlank(productExtMeta.getOrderProductCountMeta().getImage())) {
			childLayout.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
		} else {
			// Only the first image of the product is shown; the blank check above decides whether
			// the placeholder view appears instead.
			imageId = c.getImages()[0];
			loadItemImage((ImageView) childLayout.findViewById(R.id.img_order_commodity_item), imageId, density, density);
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);

		childLayout.setLayoutParams(layoutParams);

		LinearLayout listLayout = (LinearLayout) findViewById(R.id.valuation_list);
		listLayout.addView(childLayout);
	}

	private void loadItemImage(ImageView iv, String id, int width, int height) {
		if (StringUtils.isBlank(id))
			return;
		String url = ImageUrlBuilder.buildSizedUrl(id, width, height);
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		// The image is requested at the computed size and loaded into the row through
		// ProductImageCallback.
		app.getImageDisplay().displayImage(url, iv, new ProductImageCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 回收图片
		BitmapRecycler.recycleViews(findViewById(R.id.valuation_list));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from request code 0 counts as a changed review; it triggers a reload
		// and marks this screen's own result as OK.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// 更新评论
			reloadComments();
			// 传值代表是否修改了评论
			setResult(RESULT_OK, buildResultIntent());
		}
	}

	private void reloadComments() {
		OrderItemLoader ao = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
		// Repeats the onCreate request, so the same callback rebinds every row.
		ao.loadProductReviews(orderId, true, null, false, new ReviewLoadCallback());
	}

	/**
	 * The returned intent carries only the order id, telling the caller which order's reviews
	 * changed.
	 */
	public Intent buildResultIntent() {
		Intent intent = new Intent();
		intent.putExtra("OrderId", orderId);
		return intent;
	}
}
