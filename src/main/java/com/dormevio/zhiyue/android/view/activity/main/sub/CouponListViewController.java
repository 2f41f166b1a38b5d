/*
 * Shows coupon items in a pull-to-refresh list that can load more, with an optional headline
 * carousel as the first row. The controller inflates the list, owns one adapter, and takes data
 * through setData for the first display, which binds the adapter and puts the list in the
 * container, or through replaceData for later updates. Both paths go through applyMetas, which
 * stores the metas, updates the adapter, reattaches the refresh listener and recomputes the
 * footer. The refresh listener is removed by resetRefresh and restored by onRefreshComplete and
 * applyMetas. The adapter shifts positions by one when headlines exist, because row 0 is then the
 * headline view.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponListViewController {

    /**
     * Supplies the inflater, context, image loader and display metrics used throughout, including
     * inside the adapter.
     */
    final MainViewHost mainViewHost;

    final LoadMoreListView listView;
    final CouponAdapter adapter;
    /**
     * clipHolder provides the clip id for event tracking, feedCallback receives headline atoms and
     * pull-enable changes, refreshHost is told when refreshing ends, and container holds the list
     * once setData runs.
     */
    final ClipArgs clipHolder;
    final ArticleNavigator feedCallback;
    final ClipEnvironment refreshHost;
    final ViewGroup container;

    /**
     * One shared listener instance: resetRefresh removes it, and onRefreshComplete and applyMetas
     * put it back.
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new CouponRefreshListener(this);

    /**
     * Null until the first setData or replaceData call.
     */
    CouponClipMetas clipMetas;
    int index;

    public CouponListViewController(MainViewHost mainViewHost, ClipArgs clipHolder,
                                    ArticleNavigator feedCallback, ClipEnvironment refreshHost, ViewGroup container, int index) {
        super();

        this.mainViewHost = mainViewHost;
        this.clipHolder = clipHolder;
        this.feedCallback = feedCallback;
        this.refreshHost = refreshHost;
        this.container = container;

        // Inflated without a parent, so layout params are supplied only when setData adds the list
        // to the container.
        listView = (LoadMoreListView) mainViewHost.getInflater().inflate(
                R.layout.main_list, null);
        // The adapter starts empty because the constructor turns its null lists into empty ones.
        // The host context must be an Activity, or this cast throws ClassCastException.
        adapter = new CouponAdapter((Activity) mainViewHost.getContext(), null, null, null, false);

        this.index = index;
        final ScrollHelper scrollHelper = new ScrollHelper(
                mainViewHost.getContext(), container);
        listView.setOnScrollListener(new ListScrollListener(this, scrollHelper, mainViewHost));
    }

    public void setRefreshing() {
        Logger.d("CouponListViewController", "setRefreshing");
        listView.setRefreshing();
    }

    /**
     * The listener stays detached while the list shows its refreshing state, until
     * onRefreshComplete or applyMetas reinstalls it.
     */
    public void resetRefresh() {
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
        setRefreshing();
    }

    public boolean canLoadMore() {
        return listView.canLoadMore();
    }

    public void setLoadingData() {
        listView.setLoadingData();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Clears the host's refreshing flag, ends the list's refresh, then reattaches the listener
     * that resetRefresh may have removed.
     */
    public void onRefreshComplete() {
        Logger.d("CouponListViewController", "onRefreshComplete");
        refreshHost.setRefreshing(false);
        listView.onRefreshComplete();
        listView.setOnRefreshListener(refreshListener);
    }

    /**
     * Recomputes the footer from the adapter's current items and hasMore flag without changing any
     * data.
     */
    public void reapplyFooter() {
        updateFooter(adapter.getData(), adapter.isHasMore());
    }

    /**
     * Assumes the adapter is already attached by setData, because it leaves the container alone.
     * newMetas must not be null, since applyMetas reads its items.
     */
    public void replaceData(CouponClipMetas newMetas,
                            Map<String, OrderItemMeta> shopMap, boolean hasMore, boolean scrollToFirst) {
        Logger.d("CouponListViewController", "notifyDataSetChanged(, , )");
        applyMetas(newMetas, shopMap, hasMore);
        adapter.notifyDataSetChanged();
        // An empty result skips the scroll to the top, so there is never a selection on a list
        // with no rows.
        if (scrollToFirst && newMetas.size() > 0)
            listView.getRefreshableView().setSelection(0);
    }

    /**
     * Cancels pending image loads and recycles bitmaps before emptying the adapter. With
     * clearFooter the list stays in place showing the no-data footer. Without it the list and all
     * other children leave the container, and only setData adds it back.
     */
    public void clear(boolean clearFooter) {
        mainViewHost.getImageLoader().cancelAll();

        BitmapRecycler.recycleViews(listView);
        adapter.clear();
        if (clearFooter) {
            updateFooter(new ArrayList<CouponItemMeta>(), false);
        } else {
            container.destroyDrawingCache();
            container.removeAllViews();
        }
    }

    /**
     * Row 0 is the shared headline view when headlines are non-empty, and every other row is a
     * coupon item. After the constructor, updateData and clear, data and headLines are never null.
     */
    class CouponAdapter extends BaseAdapter {

        final CouponListViewController owner = CouponListViewController.this;
        Activity activity;
        List<CouponItemMeta> data;
        List<HeadLine> headLines;
        Map<String, OrderItemMeta> shopMap;
        boolean hasMore;
        /**
         * Created lazily on first use and reused for every update; its root view is returned
         * directly as the row at position 0.
         */
        private HeadLineView headLineView;

        final HeadLineView.HeadLineListener headLineListener;

        /**
         * The controller passes null headlines, so ensureHeadLines here never builds the headline
         * view before headLineListener is assigned below.
         */
        CouponAdapter(Activity activity, List<CouponItemMeta> data, List<HeadLine> headLines,
                      Map<String, OrderItemMeta> shopMap, boolean hasMore) {
            super();

            this.activity = activity;
            this.data = data;
            if (this.data == null)
                this.data = new ArrayList<CouponItemMeta>();

            this.headLines = headLines;
            ensureHeadLines();

            this.shopMap = shopMap;
            this.hasMore = hasMore;
            headLineListener = new CouponItemClickListener();
        }

        /**
         * Swaps in new empty lists instead of clearing in place, so lists passed earlier through
         * updateData are not touched. hasMore and shopMap keep their values.
         */
        public void clear() {
            data = new ArrayList<CouponItemMeta>();
            headLines = new ArrayList<HeadLine>();
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy; reapplyFooter reads it to decide the footer state.
         */
        public List<CouponItemMeta> getData() {
            return data;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        /**
         * Keeps a reference to newData; a null list becomes empty, so getCount and the footer
         * treat it as no data.
         */
        public void updateData(List<CouponItemMeta> newData,
                               List<HeadLine> newHeadLines, Map<String, OrderItemMeta> shopMap, boolean hasMore) {
            this.data = newData;
            if (this.data == null)
                this.data = new ArrayList<CouponItemMeta>();

            this.headLines = newHeadLines;
            ensureHeadLines();

            this.shopMap = shopMap;
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }

        /**
         * An empty headline list leaves any existing headline view holding its old data, but
         * hasHeadLines is then false, so that view is never shown.
         */
        private void ensureHeadLines() {
            if (headLines == null)
                headLines = new ArrayList<HeadLine>();

            if (hasHeadLines())
                getHeadLineView().setData(headLines);
        }

        /**
         * Height is 0.4667 times the screen width: a 1080 px wide screen gives (int) 504.036 = 504
         * px.
         */
        private HeadLineView getHeadLineView() {
            if (headLineView == null) {
                headLineView = new HeadLineView(mainViewHost.getContext(),
                        mainViewHost.getDisplayMetrics().widthPixels, 4000,
                        headLineListener);
                headLineView.setHeight(
                        (int) (mainViewHost.getDisplayMetrics().widthPixels * 0.4667f));
                headLineView.setData(headLines);
            }
            return headLineView;
        }

        /**
         * Does nothing until the headline view has been created.
         */
        public void pauseHeadLines() {
            if (headLineView != null)
                headLineView.onPause();
        }

        public void resumeHeadLines() {
            if (headLineView != null)
                headLineView.onResume();
        }

        public boolean hasHeadLines() {
            return headLines.size() > 0;
        }

        /**
         * For example, 5 coupons plus headlines give 6 rows; with no headlines, 5.
         */
        @Override
        public int getCount() {
            int count = data.size();
            if (hasHeadLines())
                count++;
            return count;
        }

        /**
         * Indexes data directly with no headline offset, so callers must pass a data index;
         * getView shifts the position before bindItem calls this.
         */
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks only the headline row at position 0; all coupon rows are type 0.
            return position == 0 && hasHeadLines() ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rv;
            if (getItemViewType(position) == 1) {
                rv = getHeadLineView().getRootView();
                // Restores the shared view's bitmaps, which recycling may have released while it
                // was off screen.
                BitmapRecycler.restore(rv);

            } else {
                // the head line row takes the first position, so shift to the data index
                if (hasHeadLines())
                    position--;
                // A recycled headline view must not become a coupon row, so a fresh item layout is
                // inflated in that case.
                if (convertView == null || convertView == getHeadLineView().getRootView()) {
                    rv = activity.getLayoutInflater().inflate(
                            R.layout.coupon_clip_item, null);
                } else {
                    rv = convertView;
                    // Releases the old item's bitmaps before the row is rebound to another coupon.
                    BitmapRecycler.recycleViews(rv);
                }

                // With headlines, list position 3 arrives here as data index 2.
                bindItem(position, rv, parent);
            }
            return rv;
        }

        private void bindItem(int position, View rv, ViewGroup parent) {
            final CouponItemMeta meta = (CouponItemMeta) getItem(position);
            if (meta != null) {

                // Loads only the first image at 150×150. The callback gets the row so it can
                // update that row's loading views.
                if (meta.getImages() != null && meta.getImages().size() > 0) {
                    rv.findViewById(R.id.coupon_progress_bar).setVisibility(View.VISIBLE);
                    rv.findViewById(R.id.images_coupon).setVisibility(View.VISIBLE);
                    rv.findViewById(R.id.image_coupon_loading).setVisibility(View.GONE);
                    rv.findViewById(R.id.image_coupon_null).setVisibility(View.GONE);
                    mainViewHost.getImageLoader().displayImageWithListener(meta.getImages().get(0).getImageId(),
                            150, 150, (ImageView) rv.findViewById(R.id.images_coupon),
                            new CouponImageCallback(this, rv));
                } else {
                    rv.findViewById(R.id.image_coupon_null).setVisibility(View.VISIBLE);
                    rv.findViewById(R.id.coupon_progress_bar).setVisibility(View.GONE);
                    rv.findViewById(R.id.images_coupon).setVisibility(View.GONE);
                }

                // If the map or the entry is missing, the shop name text is left as it was.
                if (shopMap != null) {
                    OrderItemMeta orderItemMeta = shopMap.get(meta.getItemId());
                    if (orderItemMeta != null) {
                        ((TextView) rv.findViewById(R.id.coupon_shop_name)).setText(orderItemMeta.getTitle());
                    }
                }

                ((TextView) rv.findViewById(R.id.text_coupon_introduce)).setText(meta.getTitle());
                // A new listener is bound on every call, so the row always acts on the coupon it
                // currently shows.
                rv.setOnClickListener(new CouponClickListener(this, meta));

                // WAIT shows the rush badge, BEGIN the in-progress badge, END the over badge with
                // the normal text color, and INVALID hides all three. Any other state, including
                // null, keeps the row's previous badges and color.
                if (meta.getCouponRushState() == CouponItemMeta.CouponRushStateType.WAIT) {
                    rv.findViewById(R.id.image_coupon_rush).setVisibility(View.VISIBLE);
                    rv.findViewById(R.id.image_coupon_ing).setVisibility(View.GONE);
                    rv.findViewById(R.id.image_coupon_over).setVisibility(View.GONE);
                    ((TextView) rv.findViewById(R.id.coupon_freegain)).setTextColor(couponRushColor);
                } else if (meta.getCouponRushState() == CouponItemMeta.CouponRushStateType.BEGIN) {
                    rv.findViewById(R.id.image_coupon_rush).setVisibility(View.GONE);
                    // An end time of -1 keeps the in-progress badge hidden even while the rush has
                    // begun.
                    if (meta.getClientEndTime() != -1)
                        rv.findViewById(R.id.image_coupon_ing).setVisibility(View.VISIBLE);
                    else rv.findViewById(R.id.image_coupon_ing).setVisibility(View.GONE);
                    rv.findViewById(R.id.image_coupon_over).setVisibility(View.GONE);
                    ((TextView) rv.findViewById(R.id.coupon_freegain)).setTextColor(couponRushColor);
                } else if (meta.getCouponRushState() == CouponItemMeta.CouponRushStateType.END) {
                    rv.findViewById(R.id.image_coupon_rush).setVisibility(View.GONE);
                    rv.findViewById(R.id.image_coupon_ing).setVisibility(View.GONE);
                    rv.findViewById(R.id.image_coupon_over).setVisibility(View.VISIBLE);
                    ((TextView) rv.findViewById(R.id.coupon_freegain)).setTextColor(rv.getResources().getColor(R.color.community_btn_text_color_normal));
                } else if (meta.getCouponRushState() == CouponItemMeta.CouponRushStateType.INVALID) {
                    rv.findViewById(R.id.image_coupon_rush).setVisibility(View.GONE);
                    rv.findViewById(R.id.image_coupon_ing).setVisibility(View.GONE);
                    rv.findViewById(R.id.image_coupon_over).setVisibility(View.GONE);
                    ((TextView) rv.findViewById(R.id.coupon_freegain)).setTextColor(couponRushColor);
                }

            }
        }

    }

    /**
     * Handles headline clicks. Atoms that carry a mix feed item open their link and are tracked by
     * feed info, or by link id when no feed info exists; any other atom goes to feedCallback and
     * is tracked as a coupon action.
     */
    class CouponItemClickListener implements HeadLineView.HeadLineListener {
        @Override
        public void onPageChanged(int oldPosition, int newPosition) {
        }

        @Override
        public void onItemClick(CardMetaAtom atom, int position) {
            if (atom.getMixFeedItemBvo() != null) {
                LinkActionHandler.handleLink((Activity) mainViewHost.getContext(), atom.getMixFeedItemBvo());
                if (atom.getMixFeedItemBvo().getFeedInfo() != null) {
                    EventTracker.trackFeedClick(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(),
                            atom.getMixFeedItemBvo().getFeedInfo().getPosition(), atom.getMixFeedItemBvo().getType(), atom.getMixFeedItemBvo().getLinkId(), "1");
                } else if (atom.getMixFeedItemBvo().getLink() != null) {
                    // position + 1 turns the carousel's 0-based index into a 1-based position: the
                    // first page is logged as 1.
                    EventTracker.track(ActionRecords.create(clipHolder.getClipId(), atom.getMixFeedItemBvo().getLink().getId(), position + 1, ActionRecords.ActionKind.UNKNOW));
                }
            } else {
                feedCallback.onAtomChanged(atom);
                EventTracker.track(ActionRecords.create(clipHolder.getClipId(), atom.getArticleId(), position + 1, ActionRecords.ActionKind.COUPON));
            }
        }
    }

    public CouponClipMetas getClipMetas() {
        return clipMetas;
    }

    /**
     * The listener is reattached and the footer recomputed after every data change, so a refresh
     * that resetRefresh started cannot leave the listener detached.
     */
    private void applyMetas(CouponClipMetas newMetas,
                            Map<String, OrderItemMeta> shopMap, boolean hasMore) {
        this.clipMetas = newMetas;
        adapter.updateData(newMetas.getItems(), newMetas.getHeadlines(),
                shopMap, hasMore);
        listView.setOnRefreshListener(refreshListener);
        updateFooter(newMetas.getItems(), hasMore);
    }

    /**
     * Removes every child of the container before adding the list to fill it, so only the list
     * remains.
     */
    public void setData(CouponClipMetas metas,
                        Map<String, OrderItemMeta> shopMap, boolean hasMore) {
        Logger.d("CouponListViewController", "setData()");
        applyMetas(metas, shopMap, hasMore);
        listView.setAdapter(adapter);
        container.destroyDrawingCache();
        container.removeAllViews();
        container.addView(listView, LayoutConstants.MATCH_PARENT_PARAMS);
    }

    /**
     * Keeps the headline carousel paused and resumed along with the host.
     */
    public void onPause() {
        if (adapter != null)
            adapter.pauseHeadLines();
    }

    public void onResume() {
        if (adapter != null)
            adapter.resumeHeadLines();
    }

    /**
     * Null or empty items give the no-data footer, items with hasMore false give no-more-data, and
     * otherwise a LoadMoreChecker is installed. For example, 10 items with hasMore true get
     * setMore.
     */
    private void updateFooter(List<CouponItemMeta> metas, boolean hasMore) {
        Logger.d("CouponListViewController", "resetFooter");
        if (metas != null) {
            if (metas.size() == 0) {
                Logger.d("CouponListViewController", "resetFooter setNoData() 0");
                listView.setNoData();
            } else if (!hasMore) {
                Logger.d("CouponListViewController", "resetFooter setNoMoreData()");
                listView.setNoMoreData();
            } else {
                Logger.d("CouponListViewController", "resetFooter setMore()");
                listView.setMore(new LoadMoreChecker(this));
            }
        } else {
            Logger.d("CouponListViewController", "resetFooter setNoData() 1");
            listView.setNoData();
        }
    }

    /**
     * Parsed once when the class loads and used for every rush state except END.
     */
    static final int couponRushColor = Color.parseColor("#FF3A2F");
}
