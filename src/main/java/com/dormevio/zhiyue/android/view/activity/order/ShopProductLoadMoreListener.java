/*
 * Starts loading the next page of products when the list asks for more. A load begins only when
 * the list is not at its top and no refresh is running. The request uses the activity's itemId,
 * tagFilter and sortOrder and hands the results to the activity's ProductLoadCallback. The return
 * value tells the list whether a load was started.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class ShopProductLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final ShopProductListActivity activity;

    ShopProductLoadMoreListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore() {
        boolean started = false;
        // Returns false at the top or during a refresh, so a refresh and a page load are not
        // started together.
        if ((!this.activity.isListAtTop()) && (!this.activity.isRefreshing())) {
            // A new loader is built on each call, working on the model held by ZhiyueApplication.
            new OrderItemLoader(((ZhiyueApplication) this.activity
                    .getApplication()).getModel()).loadProducts(activity.itemId,
                    true, false, false, activity.tagFilter,
                    activity.sortOrder, "-1", "-1", activity.new ProductLoadCallback());
            started = true;
        }
        return started;
    }
}
