/*
 * Fills one recycled product row of the street list from an OrderProductMeta: name and prices,
 * shop address and avatar, comment count, a collapsible recommendation, a 16:9 cover image, and
 * click listeners for detail, shop profile and map. Rush products are also registered in the
 * host's productStatusMap so the host's countdown can keep their status current. Each bind first
 * drops the entry of the product the row showed before, so the map does not keep a row that now
 * shows another product.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.util.TreeMap;

/**
 * Adapter-like binder for the product list inside the street screen.
 * Handles binding of a single OrderProductMeta item to the view holder,
 * including rush selection, image loading, recommendation expansion, and click listeners.
 */
class ProductListAdapter extends DefaultViewBinder<OrderProductMeta> {
	final OrderStreetFragment host;

	ProductListAdapter(OrderStreetFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void bind(final View view, final OrderProductMeta orderItemMeta) {
		if (orderItemMeta == null)
			return;

		// The row's SelectedItem tag, set by an earlier rush bind, names the product this recycled
		// view last showed.
		Object tag = view.getTag(R.layout.street_selected_item);
		Object tag2 = view.getTag();

		if (tag != null && tag instanceof OrderStreetFragment.SelectedItem) {
			String productId = ((OrderStreetFragment.SelectedItem) tag).productMeta.getId();
			if (host.productStatusMap != null)
				host.productStatusMap.remove(productId);
		}

		// Precondition: the view's plain tag holds a ProductViewHolder; anything else throws
		// ClassCastException here.
		OrderStreetFragment.ProductViewHolder productViewHolder = (OrderStreetFragment.ProductViewHolder) tag2;
		// Hidden first so a row recycled from a rush item shows no leftover status for a non-rush
		// item.
		productViewHolder.statusLayout.setVisibility(View.GONE);

		if (orderItemMeta.getProductTypeRush()) {
			String productId = orderItemMeta.getId();
			if (host.productStatusMap != null)
				host.productStatusMap.remove(productId);

			OrderStreetFragment.SelectedItem rushSelectedItem = host.new SelectedItem(
					(LinearLayout) productViewHolder.statusLayout,
					orderItemMeta);
			// Only when refreshStatus returns true is the item kept in the map, which is created
			// lazily, and the countdown updated; otherwise any entry for this id is dropped.
			if (host.refreshStatus(rushSelectedItem)) {
				if (host.productStatusMap == null)
					host.productStatusMap = new TreeMap<String, OrderStreetFragment.SelectedItem>();
				host.productStatusMap.put(productId, rushSelectedItem);
				host.updateCountdown();
			} else if (host.productStatusMap != null)
				host.productStatusMap.remove(productId);

			// Tagging the row lets the next bind of this view find and remove this product's
			// entry.
			view.setTag(R.layout.street_selected_item, rushSelectedItem);
		}

		productViewHolder.productName.setText(orderItemMeta.getName());
		// Group and rush products show the group price, all others the plain price.
		if (orderItemMeta.getProductTypeGroupOrRush())
			productViewHolder.productPrice.setText(orderItemMeta.getGroupPrice());
		else
			productViewHolder.productPrice.setText(orderItemMeta.getPrice());

		// The struck-through original price appears only when a regular price exists and differs
		// from getPrice, e.g. price 8 with regular price 10.
		if (StringUtils.isNotBlank(orderItemMeta.getRegularPrice())
				&& !StringUtils.equals(orderItemMeta.getPrice(),
						orderItemMeta.getRegularPrice())) {
			productViewHolder.originalPrice.setText(String.format(
					host.activity.getString(R.string.order_shop_amount),
					orderItemMeta.getRegularPrice()));
			productViewHolder.originalPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			productViewHolder.originalPrice.setVisibility(View.VISIBLE);
		} else {
			productViewHolder.originalPrice.setVisibility(View.GONE);
		}

		String address = orderItemMeta.getSimpleShop() != null ? orderItemMeta
				.getSimpleShop().getOwnerAddress() : "";
		productViewHolder.shopAddress.setText(address);

		String comments = "";
		if (orderItemMeta.getStat() != null)
			comments = orderItemMeta.getStat().getComments() + "";
		// A zero comment count shows as empty text rather than 0; a missing stat also gives empty
		// text.
		if (StringUtils.equals(comments, "0"))
			comments = "";
		productViewHolder.productComment.setText(comments);

		if (orderItemMeta.getRecommend() != null
				&& StringUtils.isNotBlank(orderItemMeta.getRecommend()
						.getWords())) {
			Spanned recommend = Html.fromHtml("<B>"
					+ host.getString(R.string.product_recommend_title)
					+ "</B> " + orderItemMeta.getRecommend().getWords());

			productViewHolder.recommendEllipsis.setText(recommend);
			productViewHolder.productRecommend.setText(recommend);
			productViewHolder.recommendEllipsis.setVisibility(View.VISIBLE);
			productViewHolder.productRecommend.setVisibility(View.VISIBLE);

			// Products the user already expanded, recorded by RecommendExpandListener, stay fully
			// shown without measuring.
			if (host.expandedIds.containsKey(orderItemMeta.getId())) {
				productViewHolder.recommendEllipsis.setVisibility(View.GONE);
				productViewHolder.productRecommend.setVisibility(View.VISIBLE);
				productViewHolder.moreRecommendLayout
						.setVisibility(View.GONE);
			} else {
				// Both text views are measured at most the screen width with free height;
				// recommendTextLines holds the ellipsized view's height in pixels, not a line
				// count.
				int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
						host.application.getDisplayMetrics().widthPixels,
						View.MeasureSpec.AT_MOST);
				int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				productViewHolder.recommendEllipsis.measure(widthMeasureSpec,
						heightMeasureSpec);
				int recommendTextLines = ((TextView) view
						.findViewById(R.id.text_product_recommend_ellipsis))
						.getMeasuredHeight();

				productViewHolder.productRecommend.measure(widthMeasureSpec,
						heightMeasureSpec);
				// A taller full text means the short one is cut off, so the short version and the
				// expand control are shown; the listener is set on each bind because the row may
				// now hold another product.
				if (productViewHolder.productRecommend.getMeasuredHeight() > recommendTextLines) {
					productViewHolder.recommendEllipsis
							.setVisibility(View.VISIBLE);
					productViewHolder.productRecommend.setVisibility(View.GONE);
					productViewHolder.moreRecommendLayout
							.setVisibility(View.VISIBLE);
					productViewHolder.moreRecommendIcon
							.setOnClickListener(new RecommendExpandListener(
									this, productViewHolder, orderItemMeta));
				} else {
					productViewHolder.recommendEllipsis
							.setVisibility(View.GONE);
					productViewHolder.productRecommend.setVisibility(View.VISIBLE);
					productViewHolder.moreRecommendLayout
							.setVisibility(View.GONE);
				}
			}
		} else {
			productViewHolder.recommendEllipsis.setVisibility(View.GONE);
			productViewHolder.productRecommend.setVisibility(View.GONE);
			productViewHolder.moreRecommendLayout.setVisibility(View.GONE);
		}

		// The cover is kept at 16:9 of the screen width, e.g. 1080 pixels wide gives 0.5625 × 1080
		// = 607.5, truncated to 607.
		int coverHeight = (int) (9.0f / 16.0f * host.application
				.getDisplayMetrics().widthPixels);
		productViewHolder.productImage.getLayoutParams().height = coverHeight;
		productViewHolder.imageLoading.getLayoutParams().height = coverHeight;

		if (orderItemMeta.getImages() != null
				&& orderItemMeta.getImages().size() > 0) {
			productViewHolder.imageLoading.setVisibility(View.GONE);
			productViewHolder.productImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayUrlFull(
					orderItemMeta.getImages().get(0).getImageId(),
					productViewHolder.productImage);
		} else {
			productViewHolder.productImage.setVisibility(View.GONE);
			productViewHolder.imageLoading.setVisibility(View.GONE);
		}

		String ownerAvatar = orderItemMeta.getSimpleShop() != null ? orderItemMeta
				.getSimpleShop().getOwnerAvatar() : "";
		if (StringUtils.isNotBlank(ownerAvatar)) {
			productViewHolder.shopIcon.setVisibility(View.VISIBLE);
			productViewHolder.shopIconProgress.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displaySized(
					productViewHolder.shopIcon, ownerAvatar, 50, 50);
			// The progress view is hidden right after the load call returns, not when the image
			// arrives.
			productViewHolder.shopIconProgress.setVisibility(View.GONE);
		} else {
			productViewHolder.shopIconProgress.setVisibility(View.GONE);
			productViewHolder.shopIcon
					.setImageResource(R.drawable.default_avatar_ios7);
		}

		// The listener is cleared when there is no owner id so a recycled row does not open the
		// previous shop's profile.
		if (orderItemMeta.getSimpleShop() != null
				&& StringUtils
						.isNotBlank(orderItemMeta.getSimpleShop().getOwnerId()))
			productViewHolder.shopIconLayout
					.setOnClickListener(new ShopProfileClickListener(this,
							orderItemMeta));
		else
			productViewHolder.shopIconLayout.setOnClickListener(null);

		// The map entry is hidden when the shop is missing or isInvalidCoordinate rejects its
		// coordinates, so ShopMapClickListener is only set when a shop is present.
		if (orderItemMeta.getSimpleShop() == null
				|| StringUtils.isInvalidCoordinate(orderItemMeta.getSimpleShop()
						.getLat(), orderItemMeta.getSimpleShop().getLng())) {
			productViewHolder.locationLayout.setVisibility(View.GONE);
		} else {
			productViewHolder.locationLayout.setVisibility(View.VISIBLE);
			productViewHolder.locationLayout
					.setOnClickListener(new ShopMapClickListener(this,
							orderItemMeta));
		}

		if (orderItemMeta.getType() == 2)
			productViewHolder.groupIcon.setVisibility(View.VISIBLE);
		else
			productViewHolder.groupIcon.setVisibility(View.GONE);

		// The whole row opens product detail, while the comment area gets its own listener.
		view.setOnClickListener(new ProductDetailClickListener(this, orderItemMeta));

		productViewHolder.commentLayout
				.setOnClickListener(new ProductDetailGroupClickListener(this,
						orderItemMeta));
	}
}
