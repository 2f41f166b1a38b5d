/*
 * Shows each product of one order together with the buyer's review of it, if there is one. The
 * caller passes the order id and the order's product list in the intent. onCreate asks
 * OrderItemLoader for the order's reviews, and ReviewLoadCallback hands a successful result to
 * bindReviews. bindReviews pairs each product with the review carrying the same product id and
 * inflates one row per product into valuation_list. Each row loads the product thumbnail and up to
 * eight review images through the application's image display, and onDestroy hands the filled list
 * to BitmapRecycler.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评论详情界面(商品)
 */
public class ProductCommentShopActivity extends FrameActivity {

	/**
	 * The list is cast to Serializable for the extra, so the List passed in must be serializable
	 * at runtime (an ArrayList is), or the cast throws ClassCastException. The screen is started
	 * for a result under requestCode.
	 */
	public static void start(Activity activity, String orderId, List<OrderProductCountMeta> metas, int requestCode) {
		Intent intent = new Intent(activity, ProductCommentShopActivity.class);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("ProductCountMetaList", (Serializable) metas);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_shop_comment_details);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);
		((TextView) findViewById(R.id.header_title)).setText(R.string.product_comment_details_title);
		final String orderId = getIntent().getStringExtra("OrderId");
		// A null or blank order id starts no load, so the screen stays empty and no error toast
		// appears.
		if (!StringUtils.isBlank(orderId)) {
			new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel()).loadProductReviews(orderId, true, null, false, new ReviewLoadCallback());
		}

	}

	class ReviewLoadCallback implements OrderItemLoader.ReviewCallback {
		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		@Override
		public void onResult(Exception error, ProductReviewMetas metas, int curPage, boolean hasMore) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (error != null || metas == null)
				ToastUtils.show(getActivity(),
						getString(R.string.load_fail) + ":" + (error != null ? error.getMessage() : ""));
			else
				bindReviews(metas);
		}
	}

	/**
	 * 加载数据
	 */
	private void bindReviews(ProductReviewMetas metas) {
		// The product list is read back from the launching intent, not from the review result. If
		// the extra is missing, no rows are built even when reviews arrived.
		@SuppressWarnings("unchecked")
		List<OrderProductCountMeta> productCountMetas = (List<OrderProductCountMeta>) getIntent().getSerializableExtra("ProductCountMetaList");

		if (productCountMetas != null) {
			// Keys are product ids, so for a duplicate id the later product replaces the earlier
			// one, and both rows then show the later product's data.
			Map<String, OrderProductCountMeta> productCountMetaMap = new HashMap<String, OrderProductCountMeta>();
			Map<String, ProductReviewMeta> reviewMetaMap = new HashMap<String, ProductReviewMeta>();
			List<ProductExtMeta> itemMetas = new ArrayList<ProductExtMeta>();
			for (OrderProductCountMeta orderProductCountMeta : productCountMetas)
				productCountMetaMap.put(orderProductCountMeta.getId(), orderProductCountMeta);

			List<ProductReviewMeta> reviews = metas.getItems();

			// For several reviews of the same product id, the last one wins. With no reviews the
			// map is dropped to null, which leads every row down the "no comment" branch.
			if (reviews.size() > 0)
				for (ProductReviewMeta reviewMeta : reviews)
					reviewMetaMap.put(reviewMeta.getProductId(), reviewMeta);
			else
				reviewMetaMap = null;
			// 合成两个map，供list使用
			for (OrderProductCountMeta meta : productCountMetas) {
				ProductExtMeta itemMeta = new ProductExtMeta();
				// The lookup uses the same id it was stored under, so it returns this meta itself
				// unless a later duplicate id replaced it.
				itemMeta.setOrderProductCountMeta(productCountMetaMap.get(meta.getId()));
				itemMeta.setProductId(meta.getId());
				itemMetas.add(itemMeta);
			}
			// Example: products A and B with reviews only for B. A gets a null review and shows
			// the "no comment" text, while B gets its review.
			if (reviewMetaMap == null)
				for (ProductExtMeta extMeta : itemMetas)
					extMeta.setProductReviewMeta(null);
			else
				for (ProductExtMeta extMeta : itemMetas)
					extMeta.setProductReviewMeta(reviewMetaMap.get(extMeta.getProductId()));

			// Rows are appended in the order the products appear in the intent.
			for (ProductExtMeta productExtMeta : itemMetas)
				addCommentItem(productExtMeta);

		}
	}

	/**
	 * Overwritten by every row that has an image, so after binding it holds the first image id of
	 * the last such product.
	 */
	String imageId;

	private void addCommentItem(ProductExtMeta meta) {
		OrderProductCountMeta orderProductCountMeta = meta.getOrderProductCountMeta();
		ProductReviewMeta productReviewMeta = meta.getProductReviewMeta();
		// The row is inflated without a parent, so its layout params are set explicitly before it
		// is added to the list.
		View view = getLayoutInflater().inflate(R.layout.product_shop_comment_item, null);

		((TextView) view.findViewById(R.id.order_commodity_name)).setText(orderProductCountMeta.getName());
		((TextView) view.findViewById(R.id.order_commodity_price)).setText(orderProductCountMeta.getPrice() + "元");
		((TextView) view.findViewById(R.id.order_commodity_count)).setText("×" + Integer.valueOf(orderProductCountMeta.getNum()).toString());

		// With no review, the status reads "no comment" and the whole review body is hidden.
		if (productReviewMeta == null) {
			((TextView) view.findViewById(R.id.status_comment_text)).setText(R.string.product_comment_none_text);
			view.findViewById(R.id.review_body).setVisibility(View.GONE);
		} else {
			// Status "0" shows the done text. Any other status value shows the removed text, and
			// the review body stays visible in both cases.
			if (StringUtils.equals(productReviewMeta.getStatus(), "0")) {
				((TextView) view.findViewById(R.id.status_comment_text)).setText(R.string.product_comment_done_text);
				view.findViewById(R.id.review_body).setVisibility(View.VISIBLE);
			} else {
				((TextView) view.findViewById(R.id.status_comment_text)).setText(R.string.product_comment_remove);
				view.findViewById(R.id.review_body).setVisibility(View.VISIBLE);
			}
			((TextView) view.findViewById(R.id.comment_date)).setText(DateUtils.formatDateTime(productReviewMeta.getCreateTime()));
			((RatingBar) view.findViewById(R.id.product_comment_score)).setRating(productReviewMeta.getRating());

			if (StringUtils.isBlank(productReviewMeta.getReview()))
				((TextView) view.findViewById(R.id.comment_text)).setVisibility(View.GONE);
			else {
				((TextView) view.findViewById(R.id.comment_text)).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.comment_text)).setText(productReviewMeta.getReview());
			}
			// This visibility is set here and again inside showReviewImages, and both give the
			// same result.
			if (productReviewMeta.getImages() == null || productReviewMeta.getImages().size() <= 0)
				view.findViewById(R.id.comment_pic).setVisibility(View.GONE);
			else {
				view.findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
				showReviewImages(productReviewMeta.getImages(), view);
			}

			// When there is neither text nor an image, the whole content block is hidden, leaving
			// only the date and the rating visible.
			if ((productReviewMeta.getImages() == null || productReviewMeta.getImages().size() <= 0) && StringUtils.isBlank(productReviewMeta.getReview()))
				view.findViewById(R.id.comment_content).setVisibility(View.GONE);
		}

		// 50 dp converted with the app's density and truncated, e.g. a density of 2.0 gives 100
		// px. The same value serves as width and height of the sized image URL.
		int iconSize = (int) (50 * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
		// The blank check is on getImage(), while the id that is loaded is the first entry of
		// getImages().
		if (StringUtils.isBlank(orderProductCountMeta.getImage()))
			view.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
		else {
			imageId = orderProductCountMeta.getImages()[0];
			loadCommodityImage((ImageView) view.findViewById(R.id.img_order_commodity_item), imageId, iconSize, iconSize);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// 设置商品之间的间距
		int bottom = dpToPx(10);
		// Only a bottom margin is set, so rows are separated by 10 dp, e.g. 30 px at density 3.
		layoutParams.setMargins(0, 0, 0, bottom);
		view.setLayoutParams(layoutParams);
		((LinearLayout) findViewById(R.id.valuation_list)).addView(view);
	}

	private void loadCommodityImage(ImageView imageView, String imageId, int iconWidth, int iconHeight) {
	    // A blank id loads nothing, and the ImageView keeps whatever the layout gave it.
	    if (!StringUtils.isBlank(imageId)) {
			String url = ImageUrlBuilder.buildSizedUrl(imageId, iconWidth, iconHeight);
			((ZhiyueApplication) getApplication()).getImageDisplay().displayImage(url, imageView, new EmptyShopBitmapCallback(this));
		}
	}

	private int dpToPx(int dp) {
		// applyDimension returns a float that is truncated, e.g. 10 dp at density 1.5 gives 15 px.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
		return px;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BitmapRecycler.recycleViews(findViewById(R.id.valuation_list));
	}

	/**
	 * A null or empty list hides the picture area and returns before any slot is touched.
	 */
	private void showReviewImages(List<ImageInfo> imageInfos, View view) {
		if (imageInfos == null || imageInfos.size() == 0) {
			view.findViewById(R.id.comment_pic).setVisibility(View.GONE);
			return;
		} else
			view.findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
		// There are eight fixed image slots, so at most eight review images are shown.
		int[] picViewIds = { R.id.comment_pics_inc1, R.id.comment_pics_inc2, R.id.comment_pics_inc3, R.id.comment_pics_inc4, R.id.comment_pics_inc5,
				R.id.comment_pics_inc6, R.id.comment_pics_inc7, R.id.comment_pics_inc8 };
		// The full draft list, including images beyond the eighth, is passed to every slot's click
		// listener, so a preview can reach all of them.
		List<ImageDraftImpl> draftList = new ArrayList<ImageDraftImpl>();
		for (ImageInfo info : imageInfos)
			draftList.add(new ImageDraftImpl(info));
		// Stops at the shorter of the two lengths. Ten images fill all eight slots, while three
		// images fill slots 1–3 and leave slots 4–8 as the layout defines them.
		for (int i = 0; i < draftList.size() && i < picViewIds.length; i++) {
			int viewId = picViewIds[i];
			ImageDraftImpl draft = draftList.get(i);
			showReviewImage(view.findViewById(viewId), i, draft, draftList);
		}
	}

	/**
	 * Local drafts go through displayImageAtSize with the item callback, and remote ones through
	 * displayImageWithListener with the review callback. Both are drawn in a 50 dp square.
	 */
	private void showReviewImage(View imgItem, int position, ImageDraftImpl draft, List<ImageDraftImpl> draftList) {
		TrackingImageLoader imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();
		int size = (int) (50 * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
		imgItem.setVisibility(View.VISIBLE);
		imgItem.setOnClickListener(new ShopImagePreviewClickListener(this, draftList, position));
		ImageView imageView = (ImageView) imgItem.findViewById(R.id.shop_pics1);

		if (draft.isLocal())
			imageLoader.displayImageAtSize(draft.getPath(), size, size, imageView, new ShopItemImageBitmapCallback(this, imgItem));
		else
			imageLoader.displayImageWithListener(draft.getPath(), size, size, imageView, new ShopReviewBitmapCallback(this, imgItem));
	}
}
