/*
 * Shows an order's product list and sums the quantities and prices the user picks. The constructor
 * shows or hides the list and its title once, based on visible. loadProducts and adjustLayout skip
 * all work when visible is false. loadProducts clears the list and hands an OrderProductsRenderer
 * to an OrderItemLoader. The totals and selection read the products field and each product's count
 * view at call time; this class never assigns products. setListener returns this so calls can be
 * chained.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderOperationView {

	public interface OnTotalChangedListener {
		void onTotalChanged(int totalCount, double totalPrice);
	}

	Activity activity;
	boolean visible;
	boolean collectSelected;

	OnTotalChangedListener listener;
	List<CountedProduct> products;

	public OrderOperationView(Activity activity, boolean visible,
			boolean collectSelected) {
		this.activity = activity;
		this.visible = visible;
		this.collectSelected = collectSelected;

		LinearLayout layResults = (LinearLayout) activity
				.findViewById(R.id.lay_order_products);
		((TextView) activity.findViewById(R.id.text_order_products_title)).setVisibility(
				visible ? View.VISIBLE : View.GONE);
		layResults.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void adjustLayout() {
		if (visible) {
			BitmapRecycler.recycleViews(activity
					.findViewById(R.id.lay_order_products));
		}
	}

	public void loadProducts(String orderId) {
		// A fresh map is created on every call, so nothing from an earlier load reaches the new
		// renderer.
		final TreeMap cachedTag = new TreeMap<>();
		if (visible) {
			// 订单商品列表
			final LinearLayout layResults = (LinearLayout) activity
					.findViewById(R.id.lay_order_products);
			// Clearing the layout first stops rows from a previous load from piling up under the
			// new ones.
			layResults.removeAllViews();
			final OrderProductsRenderer renderer = new OrderProductsRenderer(
					this, orderId, layResults, cachedTag);
			OrderItemLoader loader = new OrderItemLoader(
					((ZhiyueApplication) activity.getApplication()).getModel());
			loader.loadProducts(orderId, false, true, true, "0", "0", "-1", "-1", renderer);
		}
	}

	final void bindOptionClick(final String orderId,
			final AsyncQueryTask.QueryCallback<OrderProductMetas> updateTipCallback) {
		TextView textOption = (TextView) activity
				.findViewById(R.id.text_product_option);
		// Each call replaces the option text's previous click listener with one bound to the given
		// order and callback.
		textOption.setOnClickListener(new LoadMoreClickListener(this, orderId,
				updateTipCallback));
	}

	final int dpToPx(int dp) {
		Resources r = activity.getResources();
		// The result is the dp value times the screen density, truncated by the cast. For example,
		// 8 dp at density 2.0 gives 16 px, and 3 dp at density 1.5 gives 4.5, stored as 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
	}

	final void loadImage(ImageView imageView, String key, int width, int height) {
		// With a blank key no request is made, and the image view keeps whatever it already shows.
		if (StringUtils.isBlank(key)) {
			return;
		}

		String url = ImageUrlBuilder.buildSizedUrl(key, width, height);
		((ZhiyueApplication) activity.getApplication()).getImageDisplay()
				.displayImage(url, imageView, new EmptyBitmapCallback(this));
	}

	public OrderOperationView setListener(OnTotalChangedListener listener) {
		this.listener = listener;
		return this;
	}

	public Double getTotalPrice() {
		Double result = new Double("0");
		for (CountedProduct countedProduct : products) {
			OrderProductMeta product = countedProduct.getOrderProductMeta();
			try {
				// Group or rush products use the group price parsed from a string; all others use
				// the double price. For example, a count of 3 and a group price of "9.5" add 28.5.
				// A parse failure shows a toast, adds nothing for that product and moves on to the
				// next one.
				if (product.getProductTypeGroupOrRush()) {
					result += countedProduct.getCountView().getCount()
							* Double.valueOf(product.getGroupPrice());
				} else {
					result += countedProduct.getCountView().getCount()
							* product.getDoublePrice();
				}
			} catch (NumberFormatException e) {
				ToastUtils.show(activity,
						activity.getString(R.string.order_price_failed));
			}
		}
		return result;
	}

	public int getTotalCount() {
		int result = 0;
		for (CountedProduct countedProduct : products) {
			result += countedProduct.countView.getCount();
		}
		return result;
	}

	public TreeMap<String, CountedProduct> getSelectedProducts() {
		TreeMap<String, CountedProduct> result = new TreeMap<>();
		// Returns an empty map when products is null or collectSelected is false. Products with a
		// count of 0 are skipped, and entries are keyed by product id, so a repeated id keeps the
		// last product.
		if (products != null && collectSelected) {
			for (CountedProduct countedProduct : products) {
				int count = countedProduct.getCountView().getCount();
				OrderProductMeta product = countedProduct
						.getOrderProductMeta();
				if (count != 0) {
					result.put(product.getId(), countedProduct);
				}
			}
		}
		return result;
	}

	public void clearCounts() {
		Map<String, CountedProduct> result = new TreeMap<>();
		if (products != null) {
			for (CountedProduct countedProduct : products) {
				// Each count view is reset to zero.
				countedProduct.getCountView().setCount(0);
			}
		}
	}

}
