/*
 * Load-more handler for the product review list that either declines or starts loading another
 * page into the activity's reviewMetas through OrderItemLoader.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class ProductCommentLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

	ProductCommentLoadMoreListener(ProductCommentListActivity parent) {
		this.activity = parent;
	}

	final ProductCommentListActivity activity;

	@Override
	public boolean onLoadMore() {
		// Returning false tells the list that no load started; this happens whenever canLoadMore()
		// or isRefreshing() is true.
		if (activity.canLoadMore() || activity.isRefreshing()) {
			return false;
		} else {
			OrderItemLoader loader = new OrderItemLoader(
					((ZhiyueApplication) activity.getApplication()).getModel());
			// ReviewLoadCallback is an inner class of the activity, so it is created on that
			// instance.
			loader.loadProductReviews(activity.productId, false,
					activity.reviewMetas, true, activity.new ReviewLoadCallback());
			return true;
		}
	}

}
