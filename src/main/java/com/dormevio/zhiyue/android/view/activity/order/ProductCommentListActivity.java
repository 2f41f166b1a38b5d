/*
 * Lists the reviews of one product, given by the ProductId extra, in a pull-to-refresh list. Each
 * load, whether at start or on refresh, goes through OrderItemLoader and reports to
 * ReviewLoadCallback. That callback replaces the adapter's contents, sets the list footer to more
 * or no more, and ends any running refresh. ReviewAdapter holds the current items and binds each
 * row through a ProductReviewViewHolder stored as the row's tag.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 查看评价列表
 */

public class ProductCommentListActivity extends FrameActivity {

    ReviewAdapter adapter;
    LoadMoreListView reviewList;
    String productId;
    /**
     * Nothing here assigns this field, so the adapter starts with a null list and a count of zero.
     */
    List<ProductReviewMeta> reviews;
    ProductReviewMetas reviewMetas = null;

    public static void start(Activity activity, String productId, int requestCode) {
        Intent intent = new Intent(activity, ProductCommentListActivity.class);
        intent.putExtra("ProductId", productId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_comment_list);
        super.initHeader(true);

        TextView header_title = (TextView) findViewById(R.id.header_title);

        header_title.setText(R.string.product_comment_title);

        productId = getIntent().getStringExtra("ProductId");
        // Without a product id nothing is loaded, and the list is left without an adapter or
        // refresh listener.
        if (StringUtils.isBlank(productId)) {

            return;
        }

        TrackingImageLoader imageLoader = ((ZhiyueApplication) getActivity().getApplication()).getImageDisplay();

        reviewList = (LoadMoreListView) findViewById(R.id.review_list);

        adapter = new ReviewAdapter(reviews, imageLoader);

        // The first load starts before the adapter and refresh listener are attached.
        new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel()).loadProductReviews(productId, true,
                null, true, new ReviewLoadCallback());

        reviewList.setAdapter(adapter);
        reviewList.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BitmapRecycler.recycleViews(findViewById(R.id.review_list));
    }

    /**
     * No more data with an empty list changes no footer state; no more data with items marks the
     * end; more data attaches a listener that loads the next page.
     */
    private void updateLoadMore(boolean hasMore) {
        if (hasMore == false) {
            if (adapter == null || adapter.getCount() <= 0) {

            } else {
                reviewList.setNoMoreData();
            }
        } else {
            reviewList.setMore(new ProductCommentLoadMoreListener(this));
        }
    }

    /**
     * True while the list is loading more; refresh checks it so it does not start a reload during
     * one.
     */
    final boolean canLoadMore() {
        return reviewList.isLoadingMore();
    }

    private void finishRefresh() {
        completeRefresh();;
    }

    private void completeRefresh() {
        // onRefreshComplete is called only while a refresh is running, so a load started from
        // onCreate, with no pull in progress, leaves the list state unchanged.
        if (isRefreshing()) {
            reviewList.onRefreshComplete();
        }
    }

    final boolean isRefreshing() {
        return reviewList.isRefreshing();
    }

    private void loadReviews() {
        new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel())
                .loadProductReviews(productId, true, null, true,
                        new ReviewLoadCallback());
    }

    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When no load-more is running, a pull resets the footer and reloads from the start;
            // otherwise the pull is just closed.
            if (!canLoadMore()) {
                reviewList.setNoMoreData();
                loadReviews();
            } else {
                finishRefresh();
            }

        }

    }

    class ReviewAdapter extends BaseAdapter {

        private List<ProductReviewMeta> list;
        boolean hasMore;
        final TrackingImageLoader imageLoader;

        public ReviewAdapter(List<ProductReviewMeta> list, TrackingImageLoader imageLoader) {
            this.list = list;
            this.imageLoader = imageLoader;
        }

        /**
         * Builds a fresh list rather than changing the old one and skips null entries, e.g. [a,
         * null, b] becomes [a, b].
         */
        public void replaceItems(List<ProductReviewMeta> newItems, boolean hasMore) {
            list = new ArrayList<>();
            appendNonNull(newItems);
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Frees the recycled row's bitmaps before it is rebound; a row with no holder tag is
            // replaced by a newly inflated one.
            BitmapRecycler.recycleViews(view);
            if (view == null || view.getTag() == null) {
                view = createItemView();
            }

            ((ProductReviewViewHolder) view.getTag()).bind(list.get(position), imageLoader,
                    ProductCommentListActivity.this);
            return view;
        }

        private View createItemView() {
            View view = View.inflate(ProductCommentListActivity.this, R.layout.product_comment_list_item,
                    null);
            view.setTag(new ProductReviewViewHolder(view, getActivity()));
            return view;
        }

        /**
         * Null or empty input leaves the list unchanged.
         */
        private void appendNonNull(List<ProductReviewMeta> newItems) {
            if (newItems == null || newItems.size() == 0)
                return;

            for (ProductReviewMeta item : newItems) {
                if (item == null)
                    continue;

                list.add(item);
            }

        }

    }

    class ReviewLoadCallback implements OrderItemLoader.ReviewCallback {
        ArrayList<ProductReviewMeta> reviews;

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            reviewList.setLoadingData();
        }

        @Override
        public void onResult(Exception e, ProductReviewMetas results, int timestampSecond, boolean hasMore) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // On error the more listener is attached again, so the user can retry from the footer.
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
                updateLoadMore(true);
            } else {

                adapter.replaceItems(results.getItems(), hasMore);
                reviewMetas = results;
                updateLoadMore(hasMore);

                // A null or empty page clears the adapter: nothing here assigns the callback's
                // reviews field, so replaceItems adds nothing and sets hasMore to false.
                if (reviewMetas == null || reviewMetas.size() == 0) {

                    adapter.replaceItems(reviews, false);
                }
            }
            // Runs on both paths, so a pull-to-refresh never stays open after a load.
            completeRefresh();
        }
    }

}
