package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Receives the async product query for one order and draws it into productsLayout. onBegin shows
 * the loading panel. handle hides it, then either offers a reload on error or appends one inflated
 * row per eligible product. addedProductIds is shared with the caller and is checked before each
 * row is added, so a reload or a later page never duplicates a product already shown. When the
 * controller collects selections, each row's count control is registered in controller.products
 * and wired to report totals.
 */
class OrderProductsRenderer implements AsyncQueryTask.QueryCallback {
	final OrderOperationView controller;
	final String orderId;
	final LinearLayout productsLayout;
	/**
	 * A raw map keyed by product id, used only for membership checks and filled as rows are added.
	 */
	final TreeMap addedProductIds;

	OrderProductsRenderer(OrderOperationView controller, String orderId,
                          LinearLayout productsLayout, TreeMap addedProductIds) {
		this.controller = controller;
		this.orderId = orderId;
		this.productsLayout = productsLayout;
		this.addedProductIds = addedProductIds;
	}

	@Override
	public void handle(final Exception error, Object output,
			int requestCode) {
		// The output is cast without a check, so a non-null result of another type throws
		// ClassCastException; a null output still passes and reaches the error branch.
		renderProducts(error, (OrderProductMetas) output, requestCode);
	}

	@Override
	public void onBegin() {
		controller.activity.findViewById(R.id.lay_order_products_loading)
				.setVisibility(View.VISIBLE);
	}

	public void renderProducts(final Exception error, OrderProductMetas data,
			 int requestCode) {
		controller.activity.findViewById(R.id.lay_order_products_loading)
				.setVisibility(View.GONE);
		// On error the option panel becomes a reload button, and existing rows are left as they
		// are.
		if (error != null) {
			controller.activity.findViewById(R.id.lay_order_products_option)
					.setVisibility(View.VISIBLE);
			((TextView) controller.activity
					.findViewById(R.id.text_product_option))
					.setText(R.string.product_reload);
			((TextView) controller.activity
					.findViewById(R.id.text_product_option))
					.setOnClickListener(new ReloadClickListener(this));
		} else {
			controller.activity.findViewById(R.id.lay_order_products_loading)
					.setVisibility(View.GONE);
			TextView productsTitle = (TextView) (controller.activity)
					.findViewById(R.id.text_order_products_title);
			// A null or empty item list hides the title and the whole layout, including any rows
			// added by earlier pages.
			if (data.getItems() != null && data.getItems().size() != 0) {
				productsTitle.setVisibility(View.VISIBLE);
				productsLayout.setVisibility(View.VISIBLE);
				for (final OrderProductMeta p : data.getItems()) {
					// only product types 0, 1 and 2 that are not shown yet get a row
					if (!(p.getType() == OrderProductMeta.PRODUCT_TYPE_GROUP
							|| p.getType() == OrderProductMeta.PRODUCT_TYPE_RUSH
							|| p.getType() == OrderProductMeta.PRODUCT_TYPE_NORMAL)
							|| addedProductIds.containsKey(p.getId())) {
						continue;
					}
					View v = controller.activity.getLayoutInflater().inflate(
							R.layout.order_product_preview_small_image_item, null);

					((TextView) v.findViewById(R.id.text_product_name)
							).setText(p.getName());

					double price = p.getDoublePrice();
					// Group and rush products show getGroupPrice as it is returned. Other products
					// format the double price to two decimals, so 3.5 becomes "3.50".
					if (p.getProductTypeGroupOrRush()) {
						((TextView) v.findViewById(R.id.text_product_price
								)).setText(String.format(controller.activity
								.getString(R.string.order_shop_amount),
								p.getGroupPrice()));
					} else {
						((TextView) v.findViewById(R.id.text_product_price
								)).setText(String.format(controller.activity
								.getString(R.string.order_shop_amount),
								String.format("%.2f", price)));
					}

					if (StringUtils.isBlank(p.getDesc())) {
						v.findViewById(R.id.lay_product_desc).setVisibility(View.GONE);
					} else {
						v.findViewById(R.id.lay_product_desc).setVisibility(
								View.GONE);
						((TextView) v.findViewById(R.id.text_product_desc
								)).setText(p.getDesc());
					}

					// 75dp thumbnail in pixels
					int imageSize = (int) (((ZhiyueApplication) controller.activity.getApplication())
							.getDisplayMetrics().density * 75.0F);
					// A blank image id falls back to the id of the first entry in the product's
					// image list.
					String imageId = p.getImageId();
					if (StringUtils.isBlank(imageId) && p.getImages() != null
							&& p.getImages().size() > 0)
						imageId = p.getImages().get(0).getImageId();

					// With no image id at all, the row shows the placeholder text and hides the
					// progress bar instead of loading anything.
					if (StringUtils.isBlank(imageId)) {
						v.findViewById(R.id.text_no_text).setVisibility(View.VISIBLE);
						v.findViewById(R.id.progress_bar).setVisibility(View.GONE);
					} else {
						controller
								.loadImage((ImageView) v
										.findViewById(R.id.product_small_img), imageId, imageSize, imageSize);
					}

					IncreaseDecreaseCountView countManager = (IncreaseDecreaseCountView) v
							.findViewById(R.id.count_manager);
					countManager.setEnabled(controller.collectSelected);
					// The cap is the group limit only for group or rush products whose limit is
					// positive; otherwise it is stock. A limit of 3 with stock 50 caps at 3, and a
					// limit of 0 caps at 50.
					countManager
							.setMaxCount(p.getProductTypeGroupOrRush()
									&& p.getGroupLimit() > 0 ? p.getGroupLimit() : p
									.getStock());
					// Group products hide the count control and show the group notice and badge
					// instead.
					if(p.getProductTypeGroup()) {
						v.findViewById(R.id.img_product_group).setVisibility(View.VISIBLE);
						v.findViewById(R.id.lay_count_manager).setVisibility(View.GONE);
						v.findViewById(R.id.lay_group_notice).setVisibility(View.VISIBLE);
					} else {
						v.findViewById(R.id.img_product_group).setVisibility(View.GONE);
						v.findViewById(R.id.lay_count_manager).setVisibility(View.VISIBLE);
						v.findViewById(R.id.lay_group_notice).setVisibility(View.GONE);
					}
					if(p.getProductTypeGroupOrRush() && p.getGroupLimit() > 0) {
						((TextView) v.findViewById(R.id.text_product_group_limit))
								.setText(String
										.format(controller.activity.getString(R.string.product_group_limit),
												p.getGroupLimit() + ""));
						v.findViewById(R.id.text_product_group_limit).setVisibility(View.VISIBLE);
					} else {
						v.findViewById(R.id.text_product_group_limit).setVisibility(View.GONE);
					}
					View.OnClickListener listener = new RenderedProductClickListener(
							this, p);
					v.findViewById(R.id.lay_product_item).setOnClickListener(
							listener);

					// Rows are tracked only in selection mode. The product list is created on
					// first use, and each CountedProduct pairs the row's count control with its
					// product.
					if (controller.collectSelected) {
						countManager
								.setCountHandler(new CountChangeHandler(this));

						if (controller.products == null)
							controller.products = new ArrayList();

						CountedProduct cp = new CountedProduct(countManager, p);
						controller.products.add(cp);
					}

					LinearLayout.LayoutParams lp = null;
					// The first row keeps the params it was inflated with, since it has no parent.
					// Every later row gets a 15dp top margin to separate it from the row above.
					if (productsLayout.getChildCount() != 0) {
						lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, controller.dpToPx(15), 0, 0);
						v.setLayoutParams(lp);
					}

					productsLayout.addView(v);
					// Recording the id here is what later calls check to skip this product.
					addedProductIds.put(p.getId(), p);

					// This check runs after every added row. If more pages remain, the panel
					// becomes a load-more button bound through controller.bindOptionClick with
					// this renderer as the callback; otherwise the panel is hidden.
					if (data.getLongNext() > 0) {
						controller.activity
								.findViewById(R.id.lay_order_products_option)
								.setVisibility(View.VISIBLE);
						((TextView) controller.activity
								.findViewById(R.id.text_product_option))
								.setText(R.string.product_load_more);

						controller.bindOptionClick(orderId, this);
					} else {
						controller.activity
								.findViewById(R.id.lay_order_products_option)
								.setVisibility(View.GONE);
					}
				}
			} else {
				productsTitle.setVisibility(View.GONE);
				productsLayout.setVisibility(View.GONE);
			}
		}
	}
}
