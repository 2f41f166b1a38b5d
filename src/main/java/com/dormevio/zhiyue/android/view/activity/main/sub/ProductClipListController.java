/*
 * Drives a product list page. The constructor finds the list and order-tab layouts in root,
 * inflates a LoadMoreListView and wires an empty ProductAdapter, a ProductOrderTabBar and a scroll
 * listener. Callers push data through setData, which binds the data and attaches the list to
 * listLayout, or through updateData, which rebinds in place. Both go through bindData, which hands
 * items and headlines to the adapter, registers refreshListener again and picks the footer state
 * in resetFooter. The adapter puts a notice banner holding the headline carousel at position 0
 * when headlines exist and binds product rows after it, while orderTabBar's location values decide
 * the empty-state text and whether distances are shown.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.graphics.Bitmap;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;
import com.dormevio.zhiyue.android.view.widget.NoticeBanner;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Controls one product list clip: owns the list view and its adapter, swaps the list into the root
 * layout and keeps its footer in step with the current data.
 */
public class ProductClipListController {
    /**
     * Supplies the context, inflater, display metrics and image loader used by the controller and
     * its adapter.
     */
    final MainViewHost host;
    /**
     * Read for the clip id in headline tracking and for the sub type that suppresses group status
     * headers.
     */
    final ClipArgs args;
    /**
     * Opens a product on a row tap and switches articles on a headline tap without a link.
     */
    final ArticleNavigator navigator;
    /**
     * Only touched in onRefreshComplete, where its refreshing flag is cleared.
     */
    final ClipEnvironment environment;

    /**
     * Passed to ScrollHelper, and emptied entirely by clear(false).
     */
    final ViewGroup container;
    final ViewGroup root;
    /**
     * After setData, listView is its only child.
     */
    final ViewGroup listLayout;
    /**
     * Handed to ProductOrderTabBar, which builds the location tabs inside it.
     */
    final ViewGroup productOrderLayout;


    final LoadMoreListView listView;

    final ProductAdapter adapter;
    /**
     * Replaced on every bindData call with the metas most recently bound.
     */
    ProductClipMetas clipMetas;
    /**
     * When false, bindProductView never touches the group status header of any row.
     */
    boolean showGroupStatus = false;
    
    /**
     * Backs getLocationType, getLbs, refreshLocation and release; it must exist before any of them
     * or any footer reset runs.
     */
    ProductOrderTabBar orderTabBar;

    /**
     * root must contain lay_main_list and lay_product_order, and host.getContext() must be an
     * Activity, because it is cast when the adapter is built.
     */
    public ProductClipListController(MainViewHost host, ClipArgs args, ArticleNavigator navigator, ClipEnvironment environment, ViewGroup container,
                                  ViewGroup root, boolean showGroupStatus,ProductOrderTabBar.LocationStateListener locationStateListener) {
        this.host = host;
        this.args = args;
        this.navigator = navigator;
        this.environment = environment;
        this.container = container;
        this.root = root;
        this.showGroupStatus = showGroupStatus;

        listLayout = (ViewGroup) root.findViewById(R.id.lay_main_list);
        productOrderLayout = (ViewGroup) root.findViewById(R.id.lay_product_order);



        // Inflated without a parent, so the list stays off screen until setData adds it to
        // listLayout.
        listView = (LoadMoreListView) host.getInflater().inflate(R.layout.main_list, null);
        // The adapter starts empty with no headlines; data only arrives through bindData, called
        // from setData or updateData.
        adapter = new ProductAdapter((Activity) host.getContext(), null, null, null, false);

        // 定位帮助实例
        orderTabBar = new ProductOrderTabBar(host, locationStateListener,productOrderLayout);

        // 滑动帮助
        ScrollHelper scrollHelper = new ScrollHelper(host.getContext(), container);
        // The scroll listener also pauses the headline carousel once it scrolls out of view.
        listView.setOnScrollListener(new ProductScrollListener(this, scrollHelper, host));
    }

    /**
     * 显示正在刷新中的状态
     */
    public void setRefreshing() {
        Logger.d("ProductListViewController", "setRefreshing");
        listView.setRefreshing();
    }

    /**
     * 重新刷新, 但不触发监听
     */
    public void refreshWithoutListener() {
        // Removing the listener lets the refresh header show without starting another load;
        // onRefreshComplete puts refreshListener back.
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
        setRefreshing();
    }

    public boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    /**
     * 设置正在加载数据的状态
     */
    public void setLoadingData() {
        listView.setLoadingData();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * 结束刷新状态
     */
    public void onRefreshComplete() {
        Logger.d("ProductListViewController", "onRefreshComplete");
        // The shared refreshing flag in environment is cleared as well as the list's own refresh
        // header.
        environment.setRefreshing(false);
        listView.onRefreshComplete();
        // Re-attaches the listener that refreshWithoutListener removed, so a later pull starts a
        // real refresh again.
        listView.setOnRefreshListener(refreshListener);
    }

    /**
     * 刷新页脚的加载更多状态
     */
    public void refreshFooter() {
        // Rebuilds the footer from the data the adapter already holds, without rebinding anything.
        resetFooter(adapter.getData(), adapter.isHasMore());
    }

    /**
     * 刷新整个列表
     */
    public void updateData(ProductClipMetas cm, boolean hasMore, boolean scrollToTop) {
        Logger.d("ProductListViewController", "notifyDataSetChanged(, , )");
        // bindData already calls notifyDataSetChanged through adapter.update, so the next call is
        // a second notify.
        bindData(cm, hasMore);
        adapter.notifyDataSetChanged();
        // Scrolling only when there are items; the headline row alone does not trigger it.
        if (scrollToTop && cm.size() > 0) {
            ((ListView) listView.getRefreshableView()).setSelection(0);
        }
    }

    /**
     * 清空页面
     *
     * @param setFooter true为显示加载更多
     */
    public void clear(boolean setFooter) {
        // Image loads are cancelled before bitmaps are recycled, so no finished load writes into a
        // recycled view.
        host.getImageLoader().cancelAll();
        // Row bitmaps are released while the rows still hold them, before the adapter drops its
        // data.
        BitmapRecycler.recycleViews(listView);
        // adapter.clear also empties the headlines, so getCount falls to 0 and the banner row
        // disappears with the products.
        adapter.clear();
        if (setFooter) {
            // An empty list with hasMore false makes the footer show the no-data state.
            resetFooter(new ArrayList(), false);
        } else {
            // Without a footer the whole container is emptied, list included; setData must run
            // again to show it.
            container.destroyDrawingCache();
            container.removeAllViews();
        }
    }

    /**
     * 设置刷新整个列表
     */
    public void setData(ProductClipMetas cm, boolean hasMore) {
        Logger.d("ProductListViewController", "setData()");
        bindData(cm, hasMore);
        // The adapter is set on every call, and the list view is removed and re-added so that it
        // is the only child of listLayout.
        listView.setAdapter(adapter);
        listLayout.destroyDrawingCache();
        listLayout.removeAllViews();
        // Removing before adding keeps the same listView from being added twice when setData runs
        // again.
        listLayout.addView(listView, LayoutConstants.DEFAULT_LAYOUT_PARAMS);
    }

    public void onPause() {
        // Pauses the headline carousel, but only if the adapter ever created one.
        if (adapter != null) {
            adapter.onPause();
        }
    }

    /**
     * 页面可见触发
     */
    public void onResume() {
        // Resumes the headline carousel only if it was created earlier.
        if (adapter != null) {
            adapter.onResume();
        }
    }


    /**
     * cm must not be null; its items and built headlines go to the adapter, and the footer follows
     * the item count and hasMore.
     */
    private void bindData(final ProductClipMetas cm, boolean hasMore) {
        this.clipMetas = cm;
        // A null item list or a null headline list from cm is turned into an empty list inside the
        // adapter.
        adapter.update(cm.getItems(), this.clipMetas.getHeadlineBuilded(), hasMore);

        // 刷新事件
        listView.setOnRefreshListener(refreshListener);
        // 底部刷新状态
        resetFooter(cm.getItems(), hasMore);
    }

    /**
     * Footer states: null or empty list shows no data, a non-empty list with hasMore false shows
     * the end, otherwise loading more is enabled.
     */
    private void resetFooter(List<OrderProductMeta> metas, boolean hasMore) {
        Logger.d("ProductListViewController", "resetFooter");
        if (metas != null) {
            if (metas.size() == 0) {
                Logger.d("ProductListViewController", "resetFooter setNoData() 0");

                // This compares references with ==, so it only matches when getLocationType
                // returns that same interned string instance.
                if (this.getLocationType() == "3" && StringUtils.isBlank(this.getLbs())) {
                    // 需要提示获取不到定位
                    listView.setNoDataText(host.context.getString(R.string.product_clip_location_unusable));
                } else {
                    // Blank text clears a location message that an earlier empty state may have
                    // left on the footer.
                    listView.setNoDataText("");
                }
                listView.setNoData();
            } else if (!hasMore) {
                Logger.d("ProductListViewController", "resetFooter setNoMoreData()");
                listView.setNoMoreData();
            } else {
                Logger.d("ProductListViewController", "resetFooter setMore()");
                // A new ProductLoadMoreListener bound to this controller is made on each reset
                // that leaves loading more enabled.
                listView.setMore(new ProductLoadMoreListener(this));
            }
        } else {
            Logger.d("ProductListViewController", "resetFooter setNoData() 1");
            // Reached when the adapter reports null data, so it shows the no-data state with
            // whatever text was set last.
            listView.setNoData();
        }
    }

    /**
     * 刷新listView内部的Header时的订阅器
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ProductRefreshListener(this);

    // -----------------------------------------------
    class ProductAdapter extends BaseAdapter {

        /**
         * Used for strings, the layout inflater, the application object and building the
         * NoticeBanner.
         */
        Activity activity;

        // ListView的数据列表
        List<OrderProductMeta> data;
        /**
         * Never null once the constructor has finished, because refreshHeadLine and clear both put
         * an empty list in place of null.
         */
        List<HeadLine> headLines;
        /**
         * Stored only to be read back through isHasMore, which refreshFooter uses to rebuild the
         * footer.
         */
        boolean hasMore;

        // 轮播广告控件
        final HeadLineView.HeadLineListener headLineListener;
        /**
         * Built lazily by getHeadLineView. The one instance is shared by every bind of the banner
         * row.
         */
        private HeadLineView headLineView;
        /**
         * Built once in getNoticeBanner. Its notice view is the single view used for the banner
         * row.
         */
        NoticeBanner noticeBanner;

        /**
         * shoppingCart is not used here; a null data or headline list becomes an empty list.
         */
        ProductAdapter(Activity activity, List<OrderProductMeta> data, List<HeadLine> headLines, Map<String, OrderItemMeta> shoppingCart, boolean hasMore) {
            this.activity = activity;

            this.data = data;
            if (this.data == null) {
                this.data = new ArrayList<OrderProductMeta>();
            }

            this.headLines = headLines;
            refreshHeadLine();

            this.hasMore = hasMore;

            headLineListener = new FeedItemClickListener();
        }

        public void clear() {
            // headLineView keeps its last data, but hasHeadLines is now false, so the banner row
            // is not counted or shown.
            this.data = new ArrayList<OrderProductMeta>();
            this.headLines = new ArrayList<HeadLine>();
            notifyDataSetChanged();
        }

        public List<OrderProductMeta> getData() {
            // Returns the adapter's own list reference, which refreshFooter reads for the footer
            // state.
            return data;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        /**
         * hasMore is set after refreshHeadLine, and notifyDataSetChanged runs last so the list
         * redraws with the full new state.
         */
        public void update(List<OrderProductMeta> data, List<HeadLine> headLines, boolean hasMore) {
            // The caller's list is kept by reference, so the rows read that same list.
            this.data = data;
            if (this.data == null) {
                this.data = new ArrayList<OrderProductMeta>();
            }
            this.headLines = headLines;
            refreshHeadLine();
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }

        /**
         * 刷新当前的轮播广告控件
         */
        private void refreshHeadLine() {
            // After this call headLines is never null, which hasHeadLines relies on.
            if (this.headLines == null) {
                this.headLines = new ArrayList<HeadLine>();
            }

            // With no headlines, an existing headLineView is left with its previous data and
            // simply not shown.
            if (hasHeadLines()) {
                getHeadLineView().setData(headLines);
            }
        }

        /**
         * Created on first use; the banner height is 0.3125 of the screen width, e.g. 1080px wide
         * gives 337px.
         */
        private HeadLineView getHeadLineView() {
            if (headLineView == null) {
                // The carousel is as wide as the screen and receives headLineListener for page
                // changes and taps.
                headLineView = new HeadLineView(host.getContext(), host.getDisplayMetrics().widthPixels, 4000, headLineListener);
                headLineView.setHeight((int) (host.getDisplayMetrics().widthPixels * 0.3125F));
                headLineView.setData(headLines);
            }
            return headLineView;

        }

        /**
         * Built once; the headline content view is taken out of its parent and added at the end of
         * the notice layout, so running this again would not add it twice.
         */
        private NoticeBanner getNoticeBanner() {
            if (noticeBanner == null) {
                noticeBanner = new NoticeBanner(activity);
                noticeBanner.refresh((ZhiyueApplication) activity.getApplication());

                ViewGroup headerLayout = getHeadLineView().getRootView();
                LinearLayout noticeLayout =  (LinearLayout)noticeBanner.getHeadlineView();
                // Removing first detaches the headline root from the notice layout if it is
                // already there, so the add places it last without adding it twice.
                noticeLayout.removeView(headerLayout);
                noticeLayout.addView(headerLayout);
            }
            return noticeBanner;

        }

        public void onPause() {
            if (headLineView != null) {
                headLineView.onPause();
            }
        }

        public void onResume() {
            if (headLineView != null) {
                headLineView.onResume();
            }
        }

        public boolean hasHeadLines() {
            // Depends on headLines being non-null, which refreshHeadLine and clear guarantee.
            return headLines.size() > 0;
        }

        /**
         * 重点
         * <p/>
         * 有轮播广告的时候, ListView第一个位置永远是显示轮播广告
         */
        @Override
        public int getCount() {
            // Example: 5 products plus headlines gives 6 rows, the extra one at position 0.
            int count = data.size();
            count += hasHeadLines() ? 1 : 0;
            return count;
        }

        @Override
        public Object getItem(int position) {
            // position indexes data directly; getView subtracts the headline offset before calling it.
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the banner row, which exists only at position 0 and only while headlines
            // are present.
            if (position == 0 && hasHeadLines()) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (getItemViewType(position) == 1) {
                // The shared banner view is never recycled; any other recycled view passed in is
                // cleared first.
                if (view != null&& view!=getNoticeBanner().getNoticeView()) {
                    BitmapRecycler.recycleViews(view);
                }
                // Every bind returns the same notice view instance, so its visibility and
                // listeners carry over between binds.
                view = getNoticeBanner().getNoticeView();
                // Held in a final local so the close click and the delayed hide below can reach
                // it.
                final View view_showNotice = view.findViewById(R.id.lay_show_notice);
                final UserSettings settings = ((ZhiyueApplication) activity.getApplication()).getUserSettings();
                final ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getModel();
                // The dismissal is stored per user id, so a different signed-in user still sees
                // the notice.
                if (settings.isNoticeDismissed(model.getUserId())) {
                    view.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.lay_show_notice).setVisibility(View.VISIBLE);
                    // The close button hides the notice at once and records the dismissal, so
                    // later binds keep it hidden.
                    view.findViewById(R.id.close_show_notice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view_showNotice.setVisibility(View.GONE);
                            settings.setNoticeDismissed(model.getUserId(), true);
                        }
                    });
                    // Every bind of the banner row starts another 10-second timer that hides the
                    // notice and saves it as dismissed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            view_showNotice.setVisibility(View.GONE);
                            settings.setNoticeDismissed(model.getUserId(), true);
                        }
                    }, 10000);

                }
                // Runs on the banner view after every bind, whether or not the notice is shown.
                BitmapRecycler.restore(view);
            } else {
                if (hasHeadLines()) {
                    // Moves past the banner row so position indexes data.
                    --position;
                }

                // A recycled product view is reused; a null view or the banner view leads to a new
                // inflate.
                if (view != null&& view!=getNoticeBanner().getNoticeView()) {
                    BitmapRecycler.recycleViews(view);
                } else {
                    // Inflated without a parent. Every product row uses the product_list_item
                    // layout.
                    view = activity.getLayoutInflater().inflate(R.layout.product_list_item, null);
                }

                // position now indexes data, e.g. list row 3 with headlines is product 2.
                bindProductView(position, view, viewGroup);
            }
            return view;
        }

        private void bindProductView(final int position, final View view, ViewGroup viewGroup) {
            // getItem indexes data directly. The null check only covers a null entry stored in the
            // list.
            final OrderProductMeta orderProductMeta = (OrderProductMeta) getItem(position);
            if (orderProductMeta != null) {
                //产品名bind
                ((TextView) view.findViewById(R.id.text_product_name)).setText(orderProductMeta.getName());
                //团购价格bind
                if (orderProductMeta.getProductTypeGroupOrRush()) {
                    ((TextView) view.findViewById(R.id.text_product_price)).setText(String.format(activity.getString(R.string.order_shop_amount), orderProductMeta.getGroupPrice()));
                } else {
                    ((TextView) view.findViewById(R.id.text_product_price)).setText(String.format(activity.getString(R.string.order_shop_amount), orderProductMeta.getPrice()));
                }

                //系统标价Bind
                if (StringUtils.isNotBlank(orderProductMeta.getRegularPrice()) && !StringUtils.equals(orderProductMeta.getPrice(), orderProductMeta.getRegularPrice())) {
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setText(String.format(activity.getString(R.string.order_shop_amount), orderProductMeta.getRegularPrice()));
                    ((TextView) view.findViewById(R.id.text_product_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setVisibility(View.GONE);
                }

                //销量Bind
                ((TextView) view.findViewById(R.id.text_product_sell_count)).setText(orderProductMeta.getStat().getFinishTotal() + "");

                //评价Bind
                if (StringUtils.isBlank(orderProductMeta.getStat().getRate())) {
                    ((TextView) view.findViewById(R.id.text_product_rate)).setText("");
                    ((TextView) view.findViewById(R.id.text_product_title)).setText(R.string.product_none_score);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_rate)).setText(orderProductMeta.getStat().getRate());
                    ((TextView) view.findViewById(R.id.text_product_title)).setText(R.string.product_score_title);
                }


                //距离Bind
                int orderMilSi = orderProductMeta.getDistance();
                // Distances above 100 are shown to one decimal after dividing by 1000, rounding
                // half up. Example: 1950 gives 1 and (950+50)/100 = 10, which carries over to 2.0;
                // 120 gives 0.1.
                String scoreRate = "";
                if (orderMilSi > 100) {
                    // Whole thousands, e.g. 2345 / 1000 gives 2.
                    int OneNum1 = orderMilSi / 1000;
                    // Hundreds rounded half up into one digit, e.g. (345 + 50) / 100 gives 3, so
                    // 2345 shows as 2.3.
                    int OneNum2 = (orderMilSi % 1000 + 50) / 100;
                    OneNum1 = (OneNum2 == 10) ? OneNum1 += 1 : OneNum1;
                    // After a carry the digit is reset to 0, so 1950 shows as 2.0 and not 1.10.
                    OneNum2 = (OneNum2 == 10) ? 0 : OneNum2;
                    scoreRate = OneNum1 + "." + OneNum2;
                    scoreRate = String.format(activity.getString(R.string.product_distance_kmile), scoreRate);
                } else {
                    // Values of 100 or less, including 0 and negatives, go into the
                    // product_distance_mile format as the raw integer.
                    scoreRate = orderMilSi + "";
                    scoreRate = String.format(activity.getString(R.string.product_distance_mile), scoreRate);
                }

                // Same reference comparison as in resetFooter; the distance is shown only when it
                // matches.
                if (getLocationType() == "3") {
                    ((TextView) view.findViewById(R.id.text_product_distance)).setText(scoreRate);
                    ((TextView) view.findViewById(R.id.text_product_distance)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_distance)).setVisibility(View.GONE);
                }

                //参考图Bind
                if (orderProductMeta.getImages() != null && orderProductMeta.getImages().size() > 0) {
                    // While the first image loads, the image and the progress bar show and both
                    // placeholders are hidden.
                    view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.image_product).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.image_loading).setVisibility(View.GONE);
                    view.findViewById(R.id.image_null).setVisibility(View.GONE);
                    // The first image is loaded at 150x150; a failed load hides the progress bar,
                    // a loaded bitmap hides the loading image.
                    host.getImageLoader().displayImageWithListener(orderProductMeta.getImages().get(0).getImageId(), 150, 150, (ImageView) view.findViewById(R.id.image_product), new ImageLoadTask.BitmapLoadCallback() {
                        @Override
                        public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
                            if (bitmap == null) {
                                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                            } else {
                                view.findViewById(R.id.image_loading).setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // With no images, only the empty placeholder shows, and no load is started.
                    view.findViewById(R.id.image_null).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    view.findViewById(R.id.image_product).setVisibility(View.GONE);
                }

                //图片点击详情Bind
                view.setOnClickListener(new View.OnClickListener() {
                    // The product is captured per bind, so a recycled row opens the product it was
                    // last bound to.
                    @Override
                    public void onClick(View view) {
                        navigator.openProduct(orderProductMeta.getId());
                    }
                });


                //团购状态设置
                int currentGroupStatus = orderProductMeta.getCurrentGroupStatus();
                // The status header is shown only on the first row of a run with the same status:
                // at position 0, or when the previous group product had a different status.
                if (orderProductMeta.getProductTypeGroup() && showGroupStatus) {
                    //现在团 状态显示
                    view.findViewById(R.id.lay_group_status).setVisibility(View.GONE);
                    //上一个位置为空 说明当前是第一个位置 能显示
                    if (position == 0) {
                        // Only statuses 1 and 3 have header texts, and any other status hides the
                        // header.
                        if (currentGroupStatus == 1) {
                            view.findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);
                            ((TextView) view.findViewById(R.id.text_group_status)).setText(R.string.group_waitting_text);
                        } else if (currentGroupStatus == 3) {
                            view.findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);
                            ((TextView) view.findViewById(R.id.text_group_status)).setText(R.string.group_over_text);
                        } else {
                            view.findViewById(R.id.lay_group_status).setVisibility(View.GONE);
                        }
                    } else {
                        // For later rows the header stays hidden unless a branch below shows it,
                        // because it was set to GONE above.
                        if (currentGroupStatus == 1) {
                            // position is at least 1 here, so the previous item exists.
                            OrderProductMeta before = (OrderProductMeta) getItem(position - 1);
                            // The header shows only when the previous row is also a group product
                            // with a different status. A previous row that is not a group product
                            // leaves it hidden.
                            if (before.getProductTypeGroup() && currentGroupStatus != before.getCurrentGroupStatus()) {
                                view.findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.text_group_status)).setText(R.string.group_waitting_text);
                            }
                        } else if (currentGroupStatus == 3) {
                            OrderProductMeta before = (OrderProductMeta) getItem(position - 1);
                            if (before.getProductTypeGroup() && currentGroupStatus != before.getCurrentGroupStatus()) {
                                view.findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.text_group_status)).setText(R.string.group_over_text);
                            }
                        } else {
                            view.findViewById(R.id.lay_group_status).setVisibility(View.GONE);
                        }
                    }

                    //新商品 剔除
                    ClipMeta.SubType subType = ClipMeta.toSubType(args.getSub());
                    // The new-product sub clip never shows the status header.
                    if (subType == ClipMeta.SubType.NEW_PRODUCT) {
                        view.findViewById(R.id.lay_group_status).setVisibility(View.GONE);
                    }

                }
                //标签
                if (orderProductMeta.getProductTypeGroup()) {
                    // For group products, statuses 1, 2 and 3 each pick an image. Any other status
                    // keeps whatever image the reused view already had.
                    view.findViewById(R.id.image_tag).setVisibility(View.VISIBLE);
                    if (currentGroupStatus == 1) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_group_wait);
                    }
                    if (currentGroupStatus == 3) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_group_over);
                    }

                    if (currentGroupStatus == 2) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_group_selling);
                    }
                    // Sold out is checked last, so its tag replaces any status tag set above.
                    if (orderProductMeta.isSellOut()) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_product_sell_out);
                    }
                } else if (orderProductMeta.getProductTypeRush()) {
                    // Rush products use rush images for statuses 1 and 2, but status 3 uses the
                    // same image as group products.
                    view.findViewById(R.id.image_tag).setVisibility(View.VISIBLE);
                    if (currentGroupStatus == 1) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_rush_wait);
                    }

                    if (currentGroupStatus == 2) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_rush_selling);
                    }
                    if (currentGroupStatus == 3) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_group_over);
                    }
                    if (orderProductMeta.isSellOut()) {
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_product_sell_out);
                    }
                } else {
                    // Products that are neither group nor rush show no tag at all.
                    view.findViewById(R.id.image_tag).setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Handles headline taps: an item with a link opens that link, any other opens its article, and
     * each tap is tracked with a 1-based position.
     */
    class FeedItemClickListener implements HeadLineView.HeadLineListener {

        /**
         * Page changes are ignored, and only taps are handled.
         */
        @Override
        public void onPageChanged(int previousPage, int currentPage) {
        }

        @Override
        public void onItemClick(CardMetaAtom cardMetaAtom, int position) {

            // A non-null getMixFeedItemBvo sends the tap to LinkActionHandler. Otherwise the tap
            // goes to the navigator as an article.
            if (cardMetaAtom.getMixFeedItemBvo() != null) {
                // 当有link的时候，跳转到link的页面
                LinkActionHandler.handleLink((Activity) host.getContext(), cardMetaAtom.getMixFeedItemBvo());
                // Feed info is tracked in preference to a plain link. If neither exists, the link
                // still opens but nothing is tracked.
                if (cardMetaAtom.getMixFeedItemBvo().getFeedInfo() != null) {
                    EventTracker.trackFeed(cardMetaAtom.getMixFeedItemBvo().getFeedInfo().getFeedId(), cardMetaAtom.getMixFeedItemBvo().getFeedInfo().getPosition(), cardMetaAtom.getMixFeedItemBvo().getType(), cardMetaAtom.getMixFeedItemBvo().getLinkId(), "1");
                } else if (cardMetaAtom.getMixFeedItemBvo().getLink() != null) {
                    // position + 1 makes the tracked position 1-based, e.g. the first headline
                    // page is recorded as 1.
                    EventTracker.track(ActionRecords.create(args.getClipId(), cardMetaAtom.getMixFeedItemBvo().getLink().getId(), position + 1, ActionRecords.ActionKind.UNKNOW));
                }
            } else {
                // The navigator switches to the atom, and the tap is tracked with the article id
                // and the kind derived from the article.
                navigator.onAtomChanged(cardMetaAtom);
                EventTracker.track(ActionRecords.create(args.getClipId(), cardMetaAtom.getArticleId(), position + 1,
                        ActionRecords.kindOf(cardMetaAtom.getArticle())));
            }
        }

    }

    /**
     * 获取定位类型
     */
    public String getLocationType(){
        // Location values come from orderTabBar, which was built in the constructor.
        return  orderTabBar.getSelectedTag();
    }
    
    /**
     * A blank value, together with location type "3", makes an empty list show the
     * location-unusable message in resetFooter.
     */
    public String getLbs() {
        return orderTabBar.getLbs();
    }

    /**
     * Delegates to orderTabBar, which holds all the location state this controller reads.
     */
    public void refreshLocation(){
        orderTabBar.refreshLocation();
    }

    /**
     * Stops the location client when the page goes away.
     */
    public void release() {
        orderTabBar.release();
    }
}
