package com.dormevio.zhiyue.android.view.activity.order.street;

import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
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

		// The row's previous rush item is stored under this layout id; it is removed from the
		// selection first because recycled views may carry another product.
		Object tag = view.getTag(R.layout.street_selected_item);
		Object tag2 = view.getTag();

		if (tag != null && tag instanceof OrderStreetFragment.SelectedItem) {
			String productId = ((OrderStreetFragment.SelectedItem) tag).productMeta.getId();
			if (host.selectedItems != null)
				host.selectedItems.remove(productId);
		}

		// Assumes every bound view already has a ProductViewHolder as its plain tag; otherwise
		// this cast or the next line fails.
		OrderStreetFragment.ProductViewHolder productViewHolder = (OrderStreetFragment.ProductViewHolder) tag2;
		productViewHolder.selectedContainer.setVisibility(View.GONE);

		// Rush products are always re-added to the selection on bind, replacing any entry under
		// the same id.
		if (orderItemMeta.getProductTypeRush()) {
			String productId = orderItemMeta.getId();
			if (host.selectedItems != null)
				host.selectedItems.remove(productId);

			OrderStreetFragment.SelectedItem rushSelectedItem = host.new SelectedItem(
					(LinearLayout) productViewHolder.selectedContainer,
					orderItemMeta);
			// Kept in the map only when the host accepts the selection; a rejection also drops any
			// older entry for this id.
			if (host.addSelected(rushSelectedItem)) {
				if (host.selectedItems == null)
					host.selectedItems = new TreeMap<String, OrderStreetFragment.SelectedItem>();
				host.selectedItems.put(productId, rushSelectedItem);
				host.updateSelectionSummary();
			} else if (host.selectedItems != null)
				host.selectedItems.remove(productId);

			view.setTag(R.layout.street_selected_item, rushSelectedItem);
		}

		productViewHolder.nameText.setText(orderItemMeta.getName());
		if (orderItemMeta.getProductTypeGroupOrRush())
			productViewHolder.priceText.setText(orderItemMeta.getGroupPrice());
		else
			productViewHolder.priceText.setText(orderItemMeta.getPrice());

		// The struck-through original price shows only when it is present and differs from the
		// regular price.
		if (StringUtils.isNotBlank(orderItemMeta.getRegularPrice())
				&& !StringUtils.equals(orderItemMeta.getPrice(),
						orderItemMeta.getRegularPrice())) {
			productViewHolder.originalPriceText.setText(String.format(
					host.activity.getString(R.string.order_shop_amount),
					orderItemMeta.getRegularPrice()));
			productViewHolder.originalPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			productViewHolder.originalPriceText.setVisibility(View.VISIBLE);
		} else {
			productViewHolder.originalPriceText.setVisibility(View.GONE);
		}

		String address = orderItemMeta.getSimpleShop() != null ? orderItemMeta
				.getSimpleShop().getOwnerAddress() : "";
		productViewHolder.addressText.setText(address);

		String comments = "";
		if (orderItemMeta.getStat() != null)
			comments = orderItemMeta.getStat().getComments() + "";
		// A count of zero shows as empty text rather than "0".
		if (StringUtils.equals(comments, "0"))
			comments = "";
		productViewHolder.commentCountText.setText(comments);

		if (orderItemMeta.getRecommend() != null
				&& StringUtils.isNotBlank(orderItemMeta.getRecommend()
						.getWords())) {
			Spanned recommend = Html.fromHtml("<B>"
					+ host.getString(R.string.product_recommend_title)
					+ "</B> " + orderItemMeta.getRecommend().getWords());

			productViewHolder.recommendShortText.setText(recommend);
			productViewHolder.recommendFullText.setText(recommend);
			productViewHolder.recommendShortText.setVisibility(View.VISIBLE);
			productViewHolder.recommendFullText.setVisibility(View.VISIBLE);

			// Products expanded earlier stay expanded across rebinds.
			if (host.expandedIds.containsKey(orderItemMeta.getId())) {
				productViewHolder.recommendShortText.setVisibility(View.GONE);
				productViewHolder.recommendFullText.setVisibility(View.VISIBLE);
				productViewHolder.recommendEllipsisToggle
						.setVisibility(View.GONE);
			} else {
				// Both texts are measured at screen width to decide whether the short version
				// actually truncates.
				int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
						host.resources.getDisplayMetrics().widthPixels,
						View.MeasureSpec.AT_MOST);
				int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				productViewHolder.recommendShortText.measure(widthMeasureSpec,
						heightMeasureSpec);
				int recommendTextLines = ((TextView) view
						.findViewById(R.id.text_product_recommend_ellipsis))
						.getMeasuredHeight();

				productViewHolder.recommendFullText.measure(widthMeasureSpec,
						heightMeasureSpec);
				// The expand toggle appears only when the full text is taller than the ellipsized
				// view's measured height.
				if (productViewHolder.recommendFullText.getMeasuredHeight() > recommendTextLines) {
					productViewHolder.recommendShortText
							.setVisibility(View.VISIBLE);
					productViewHolder.recommendFullText.setVisibility(View.GONE);
					productViewHolder.recommendEllipsisToggle
							.setVisibility(View.VISIBLE);
					productViewHolder.recommendExpandButton
							.setOnClickListener(new RecommendExpandListener(
									this, productViewHolder, orderItemMeta));
				} else {
					productViewHolder.recommendShortText
							.setVisibility(View.GONE);
					productViewHolder.recommendFullText.setVisibility(View.VISIBLE);
					productViewHolder.recommendEllipsisToggle
							.setVisibility(View.GONE);
				}
			}
		} else {
			productViewHolder.recommendShortText.setVisibility(View.GONE);
			productViewHolder.recommendFullText.setVisibility(View.GONE);
			productViewHolder.recommendEllipsisToggle.setVisibility(View.GONE);
		}

		// Cover height follows a 16:9 ratio of screen width; 1080 px wide gives 607 px.
		int coverHeight = (int) (9.0f / 16.0f * host.resources
				.getDisplayMetrics().widthPixels);
		productViewHolder.coverImage.getLayoutParams().height = coverHeight;
		productViewHolder.coverPlaceholder.getLayoutParams().height = coverHeight;

		if (orderItemMeta.getImages() != null
				&& orderItemMeta.getImages().size() > 0) {
			productViewHolder.coverPlaceholder.setVisibility(View.GONE);
			productViewHolder.coverImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayUrlFull(
					((ImageInfo) orderItemMeta.getImages().get(0)).getImageId(),
					productViewHolder.coverImage);
		} else {
			productViewHolder.coverImage.setVisibility(View.GONE);
			productViewHolder.coverPlaceholder.setVisibility(View.GONE);
		}

		String ownerAvatar = orderItemMeta.getSimpleShop() != null ? orderItemMeta
				.getSimpleShop().getOwnerAvatar() : "";
		if (StringUtils.isNotBlank(ownerAvatar)) {
			productViewHolder.avatarImage.setVisibility(View.VISIBLE);
			productViewHolder.avatarPlaceholder.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displaySized(
					productViewHolder.avatarImage, ownerAvatar, 50, 50);
			productViewHolder.avatarPlaceholder.setVisibility(View.GONE);
		} else {
			productViewHolder.avatarPlaceholder.setVisibility(View.GONE);
			productViewHolder.avatarImage
					.setImageResource(R.drawable.default_avatar_ios7);
		}

		// Only shops with an owner id get a profile click listener, which the profile listener
		// relies on.
		if (orderItemMeta.getSimpleShop() != null
				&& StringUtils
						.isNotBlank(orderItemMeta.getSimpleShop().getOwnerId()))
			productViewHolder.shopProfileView
					.setOnClickListener(new ShopProfileClickListener(this,
							orderItemMeta));

		// The map button is hidden without a shop or with an invalid location, so its listener
		// only ever sees a non-null shop.
		if (orderItemMeta.getSimpleShop() == null
				|| StringUtils.isInvalidLocation(orderItemMeta.getSimpleShop()
						.getLat(), orderItemMeta.getSimpleShop().getLng())) {
			productViewHolder.shopMapView.setVisibility(View.GONE);
		} else {
			productViewHolder.shopMapView.setVisibility(View.VISIBLE);
			productViewHolder.shopMapView
					.setOnClickListener(new ShopMapClickListener(this,
							orderItemMeta));
		}

		// Type 2 shows the rush badge.
		if (orderItemMeta.getType() == 2)
			productViewHolder.rushBadge.setVisibility(View.VISIBLE);
		else
			productViewHolder.rushBadge.setVisibility(View.GONE);

		view.setOnClickListener(new ProductDetailClickListener(this, orderItemMeta));

		productViewHolder.actionButton
				.setOnClickListener(new ProductDetailGroupClickListener(this,
						orderItemMeta));
	}
}
