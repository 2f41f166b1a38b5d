/*
 * Drives a pull-to-refresh list of group-buy products with a status header on top. Callers feed
 * data through setData, which binds it and installs the list in listContainer, or through
 * updateData, which rebinds an already attached list. Both run bindMetas, which hands products and
 * headlines to the inner adapter and picks the footer state. The adapter always renders row 0 as
 * the shared status view (notice banner, status tabs, optional headline carousel) and product rows
 * from position 1. Paging runs through LoadMoreListener to feedCallback, while startRefreshing
 * detaches the pull listener and onRefreshComplete or the next bind reinstalls it.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;
import com.dormevio.zhiyue.android.view.widget.NoticeBanner;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProductListController {
    /**
     * Only read for its clip id when a headline link click is tracked.
     */
    final ClipArgs   clipHolder;
    /**
     * Its refreshing state blocks load-more in LoadMoreListener, and onRefreshComplete resets it
     * to false.
     */
    final ClipEnvironment refreshHost;
    // metas
    ProductClipMetas currentMetas;

    // actions and others
    final MainViewHost     hostContext;
    /**
     * Supplies loadData for paging and onAtomChanged for headline taps that carry no link item.
     */
    final ArticleNavigator feedCallback;

    // views
    final ViewGroup        mainContainer;
    /**
     * Child of mainContainer whose contents setData replaces with listView.
     */
    final ViewGroup        listContainer;
    /**
     * Given to ScrollHelper; clear(false) strips all its children.
     */
    final ViewGroup        rootContainer;
    /**
     * Inflated once without a parent and reused; setData gives it layout params each time it
     * re-adds it.
     */
    final LoadMoreListView listView;
    final ProductListAdapter adapter;

    // header
    ViewGroup             statusView;
    /**
     * Handed to RefreshSource along with the tab group view.
     */
    RefreshSource.RefreshListener statusTabListener;
    /**
     * Built over the tab group inside statusView; getCurrentTab reads its selected tag.
     */
    RefreshSource                 statusTabs;
    /**
     * Created lazily by getHeaderWidget; the constructor forces it, so getView can read the field
     * directly.
     */
    NoticeBanner          headerWidget;

    /**
     * Field initializers, including refreshListener, run before this body. The status view must
     * exist before the adapter, because adapter row 0 returns it. The adapter starts with empty
     * data and headlines and is not attached to listView until setData.
     */
    public ProductListController(MainViewHost hostContext, ClipArgs clipHolder, ArticleNavigator feedCallback, ClipEnvironment refreshHost, ViewGroup rootContainer, ViewGroup mainContainer, RefreshSource.RefreshListener statusTabListener) {
        this.hostContext = hostContext;

        this.clipHolder = clipHolder;
        this.feedCallback = feedCallback;
        this.refreshHost = refreshHost;
        this.rootContainer = rootContainer;
        this.mainContainer = mainContainer;
        this.statusTabListener = statusTabListener;

        // statusView is the banner's notice view and becomes the single view used for adapter row
        // 0.
        statusView = getHeaderWidget().getNoticeView();
        statusView.findViewById(R.id.lay_status_group).setVisibility(View.VISIBLE);
        statusTabs = new RefreshSource(hostContext, (ViewGroup) statusView.findViewById(R.id.status_tab_group), statusTabListener);

        listContainer = (ViewGroup) this.mainContainer.findViewById(R.id.lay_main_list);
        listView = (LoadMoreListView) hostContext.getInflater().inflate(R.layout.main_list, null);
        // Null lists become empty lists inside the adapter, and with no headlines no carousel is
        // built yet.
        adapter = new ProductListAdapter((Activity) hostContext.getContext(), null, null, null, false);

        //添加listView滚动媒体暂停
        final ScrollHelper scrollHelper = new ScrollHelper(hostContext.getContext(), rootContainer);
        // ScrollListener pauses image requests while scrolling and pauses the carousel while the
        // header is scrolled away.
        listView.setOnScrollListener(new ScrollListener(this, scrollHelper, hostContext));
    }



    /**
     * Logs and shows the list's refreshing state; used directly and by startRefreshing.
     */
    public void setRefreshing() {
            Logger.d("ProductListViewController", "setRefreshing");
            listView.setRefreshing();
    }

    /**
     * Clears the pull listener first, then shows the refreshing state; onRefreshComplete or the
     * next bindMetas puts refreshListener back.
     */
    public void startRefreshing() {
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
        setRefreshing();
    }

    public boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    public void setLoadingData() {
        listView.setLoadingData();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Resets both the host's flag and the list's, so LoadMoreListener's guard passes again, and
     * restores the pull listener removed by startRefreshing.
     */
    public void onRefreshComplete() {
        Logger.d("ProductListViewController", "onRefreshComplete");
        refreshHost.setRefreshing(false);
        listView.onRefreshComplete();
        listView.setOnRefreshListener(refreshListener);
    }

    /**
     * Recomputes the footer from what the adapter holds now; for example, after adapter.clear()
     * the empty list yields the no-data footer.
     */
    public void resetFooterFromAdapter() {
        resetFooter(adapter.getData(), adapter.isHasMore());
    }

    /**
     * Rebinds without calling setAdapter, so setData must have attached the adapter first.
     */
    public void updateData(ProductClipMetas metas, boolean hasMore, boolean scroll) {
            Logger.d("ProductListViewController", "notifyDataSetChanged(, , )");
            bindMetas(metas, hasMore);
            adapter.notifyDataSetChanged();
            if (scroll) {
                // Only jumps to row 0, the status header, when scroll is requested and the new
                // metas are non-empty.
                if (metas.size() > 0) {
                    ((ListView) listView.getRefreshableView()).setSelection(0);
                }
            }
    }

    /**
     * Cancels pending image loads and recycles bitmaps before dropping data. With showRefreshTitle
     * the layout stays and the footer shows no-data; without it, every view under rootContainer is
     * removed.
     */
    public void clear(boolean showRefreshTitle) {
        hostContext.getImageLoader().cancelAll();
        BitmapRecycler.recycleViews(listView);
        adapter.clear();
        if (showRefreshTitle) {
            resetFooter(new ArrayList<OrderProductMeta>(), false);
        } else {
            rootContainer.destroyDrawingCache();
            rootContainer.removeAllViews();
        }
    }



    /**
     * Binds first, then attaches the adapter. removeAllViews runs before addView, so on a repeat
     * call the reused listView is detached from listContainer before it is added again.
     */
    public void setData(ProductClipMetas metas, boolean hasMore) {
        Logger.d("ProductListViewController", "setData()");
        bindMetas(metas, hasMore);

        listView.setAdapter(adapter);
        listContainer.destroyDrawingCache();
        listContainer.removeAllViews();
        listContainer.addView(listView, LayoutConstants.LAYOUT_PARAMS);
    }

    /**
     * No-op until the adapter has built its headline carousel.
     */
    public void pauseImages() {
        if(adapter!=null){
            adapter.pauseHeaders();
        }
    }

    public void resumeImages() {
        if(adapter!=null){
            adapter.resumeHeaders();
        }
    }

    /**
     * Stores the metas, gives items and prebuilt headlines to the adapter, reinstalls
     * refreshListener and chooses the footer; shared by setData and updateData.
     */
    private void bindMetas(ProductClipMetas metas, boolean hasMore) {
        this.currentMetas = metas;
        adapter.updateContent(metas.getItems(), metas.getHeadlineBuilded(), hasMore);
        listView.setOnRefreshListener(refreshListener);
        resetFooter(metas.getItems(), hasMore);
    }

    /**
     * Picks one of three footers: null or empty items give no-data, items without more pages give
     * no-more, and otherwise setMore arms a new LoadMoreListener. For example, 10 items with
     * hasMore true arm load-more.
     */
    private void resetFooter(List<OrderProductMeta> items, boolean hasMore) {
        Logger.d("ProductListViewController", "resetFooter");
        if (items != null) {
            if (items.size() == 0) {
                Logger.d("ProductListViewController", "resetFooter setNoData() 0");
                // Only the empty-list case blanks the no-data text; the null case keeps whatever
                // text is already set.
                listView.setNoDataText("");
                listView.setNoData();
            } else if (!hasMore) {
                Logger.d("ProductListViewController", "resetFooter setNoMoreData()");
                listView.setNoMoreData();
            } else {
                Logger.d("ProductListViewController", "resetFooter setMore()");
                listView.setMore(new LoadMoreListener(this));
            }
        } else {
            Logger.d("ProductListViewController", "resetFooter setNoData() 1");
            listView.setNoData();
        }
    }

    /**
     * One instance, set by bindMetas and onRefreshComplete and cleared by startRefreshing.
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ProductListPullRefreshListener(this);

    /**
     * Creates and refreshes the banner only on first use; later calls return the same one.
     */
    private NoticeBanner getHeaderWidget() {
        if (headerWidget == null) {
            headerWidget = new NoticeBanner((Activity) hostContext.getContext());
            headerWidget.refresh(hostContext.getApplication());
        }
        return headerWidget;
    }

    /**
     * Tag of the currently selected status tab.
     */
    public String getCurrentTab() {
        return statusTabs.getSelectedTag();
    }

    public void refreshStatusTabs() {
        statusTabs.release();
    }

    /**
     * Row 0 is the header and row n shows data[n-1], so the count is one more than the product
     * list.
     */
    class ProductListAdapter extends BaseAdapter {

        List<OrderProductMeta>          data;
        /**
         * With the null headlines the controller passes, refreshHeadLines builds no carousel. A
         * non-empty list here would build the carousel before clickListener is assigned.
         */
        ProductListAdapter(Activity activity, List<OrderProductMeta> data, List<HeadLine> headLines, Map<String, OrderItemMeta> clipTimes, boolean hasMore) {
            this.activity = activity;
            this.data = data;
            if (this.data == null) {
                this.data = new ArrayList<OrderProductMeta>();
            }

            this.headLines = headLines;
            refreshHeadLines();
            this.hasMore = hasMore;
            clickListener =  new CardClickListener();
            ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
            // 115 dp in pixels; for example, density 2.0 gives 230.
            itemHeight = (int) (app.getDisplayMetrics().density * 115);
        }

        /**
         * Empty headlines make the next header bind detach any carousel, though groupView itself
         * is kept.
         */
        public void clear() {
            this.data = new ArrayList<OrderProductMeta>();
            this.headLines = new ArrayList<HeadLine>();
            notifyDataSetChanged();
        }

        public List<OrderProductMeta> getData() {
            return data;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        /**
         * Null data becomes an empty list, and null headlines are handled in refreshHeadLines;
         * hasMore is stored for resetFooterFromAdapter.
         */
        public void updateContent(List<OrderProductMeta> data, List<HeadLine> headLines, boolean hasMore) {
            this.data = data;
            if (this.data == null) {
                this.data = new ArrayList<OrderProductMeta>();
            }
            this.headLines = headLines;
            refreshHeadLines();
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }

        /**
         * headlines
         */
        Activity activity;
        List<HeadLine> headLines;
        HeadLineView groupView;
        final ProductListController productListController = ProductListController.this;

        /**
         * Guarantees headLines is non-null, which hasHeadLines relies on, and pushes non-empty
         * headlines into the carousel, building it if needed.
         */
        private void refreshHeadLines() {
            if (this.headLines == null) {
                this.headLines = new ArrayList<HeadLine>();
            }
            if (hasHeadLines()) {
                getHeaderView().setData(this.headLines);
            }
        }

        /**
         * Built once at screen width, with height = width × 0.625 × 0.5; for example, 1080 px wide
         * gives 337 px. Headlines arriving later reach it through setData.
         */
        private HeadLineView getHeaderView() {
            if (groupView == null) {
                groupView = new HeadLineView(hostContext.getContext(), hostContext.getDisplayMetrics().widthPixels, 4000, clickListener);
                groupView.setHeight((int) (hostContext.getDisplayMetrics().widthPixels * .625f * .5f));
                groupView.setData(headLines);
            }
            return groupView;
        }

        /**
         * Both this and resumeHeaders are no-ops until the carousel exists; ScrollListener calls
         * them on every scroll event.
         */
        public void pauseHeaders() {
            if (groupView != null) {
                groupView.onPause();
            }
        }

        public void resumeHeaders() {
            if (groupView != null) {
                groupView.onResume();
            }
        }

        /**
         * headLines is never null once refreshHeadLines or clear has run.
         */
        public boolean hasHeadLines() {
            return headLines.size() > 0;
        }

        /**
         * basic
         */
        final HeadLineView.HeadLineListener clickListener;

        boolean hasMore;
        @Override
        public int getCount() {
            // An empty product list still yields one row, the header.
            return data.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Indexes data directly, so callers pass a product index, not an adapter position;
            // bindItem receives position - 1.
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Type 1 is the header row, type 0 a product row.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            return 0;
        }

        int itemHeight;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case 1: {
                    // A product view offered for the header has its bitmaps recycled and is
                    // replaced by statusView.
                    if (convertView != null && convertView != statusView) {
                        BitmapRecycler.recycleViews(convertView);
                    }
                    convertView = statusView;
                    if (hasHeadLines()) {
                        // Removing before adding keeps the carousel attached once, as the last
                        // child of the banner's headline container.
                        ViewGroup headerParent = getHeaderView().getRootView();
                        LinearLayout headerRootView = (LinearLayout) headerWidget.getHeadlineView();
                        headerRootView.removeView(headerParent);
                        headerRootView.addView(headerParent);
                    } else if (groupView != null) {
                        ((LinearLayout) headerWidget.getHeadlineView()).removeView(groupView.getRootView());
                    }
                    // The notice section is hidden on every header bind.
                    convertView.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
                    BitmapRecycler.hasRecycledBitmap(convertView);
                    break;
                }

                case 0: {
                    // Adapter position 3 maps to data[2].
                    int index = position - 1;
                    // A product view is reused after its bitmaps are recycled. Null, or the shared
                    // statusView, gets a freshly inflated item so the header is never overwritten.
                    if (convertView != null && convertView != statusView) {
                        BitmapRecycler.recycleViews(convertView);
                    } else {
                        convertView = activity.getLayoutInflater().inflate(R.layout.group_list_item, null);
                    }
                    bindItem(index, convertView, parent);
                    break;
                }
            }
            return convertView;
        }

        /**
         * Each visible field is set for every status, because convertView may still carry another
         * product's state. Styles set in one status branch are undone in the others.
         */
        private void bindItem(int position, View convertView, ViewGroup parent) {
            //获取列表数据
            OrderProductMeta groupInfo = (OrderProductMeta) getItem(position);
            if(groupInfo != null){
                //设置商品名
                ((TextView) convertView.findViewById(R.id.text_product_name)).setText(groupInfo.getName());
                convertView.findViewById(R.id.line_group_item).setVisibility(View.GONE);


                //设置商品底部所有价格信息
                String productPrice = groupInfo.getGroupPrice();
                // A price with a dot is split at the first dot; for example, "12.50" shows "12" at
                // 24 sp and ".50" at 17 sp.
                final TextView groupPriceText = (TextView) convertView.findViewById(R.id.text_product_price);
                //若有小数点，则修改小数点前后字体大小
                if (productPrice.contains(".")) {
                    Spannable priceFormate = new SpannableString(productPrice);
                    int pointIndex = productPrice.indexOf(".");
                    int priceSize = DisplayUtils.sp2px(activity, 24);
                    int pointSize = DisplayUtils.sp2px(activity, 17);
                    priceFormate.setSpan(new AbsoluteSizeSpan(priceSize), 0, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceFormate.setSpan(new AbsoluteSizeSpan(pointSize), pointIndex, productPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    groupPriceText.setText(priceFormate);
                } else {
                    groupPriceText.setText(productPrice);
                }
                // Original price and discount appear only when a regular price exists and differs,
                // as a string, from the group price.
                if (StringUtils.isNotBlank(groupInfo.getRegularPrice()) && !StringUtils.equals(groupInfo.getGroupPrice(), groupInfo.getRegularPrice())) {
                    final TextView originPriceText = (TextView) convertView.findViewById(R.id.text_product_original_price);
                    originPriceText.setText(String.format(activity.getString(R.string.order_shop_amount), groupInfo.getRegularPrice()));
                    //设置原价删除线
                    originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    originPriceText.setVisibility(View.VISIBLE);

                    ((TextView) convertView.findViewById(R.id.text_product_discount)).setVisibility(View.VISIBLE);
                    // The discount is in tenths of the regular price; for example, 39 against 78
                    // gives 5.0, shown as "5.0折".
                    double groupPrice = Double.valueOf(groupInfo.getGroupPrice());  //集采当前单价
                    double originPrice = Double.valueOf(groupInfo.getRegularPrice());   //常规售价
                    double zhekouTemp = groupPrice / originPrice * 10;
                    DecimalFormat groupZK = new DecimalFormat("0.0");

                    // A ratio that rounds to 0.0 is shown as 0.1折 instead.
                    if (StringUtils.equals("0.0",groupZK.format(zhekouTemp))) {
                        ((TextView) convertView.findViewById(R.id.text_product_discount)).setText("0.1折");
                    } else {
                        ((TextView) convertView.findViewById(R.id.text_product_discount)).setText(groupZK.format(zhekouTemp) + "折");
                    }
                } else {
                    ((TextView) convertView.findViewById(R.id.text_product_original_price)).setVisibility(View.GONE);
                    ((TextView) convertView.findViewById(R.id.text_product_discount)).setVisibility(View.GONE);
                }

                //倒计时 开团时间 结束时间
                long groupStartTime = groupInfo.getGroupStartDateTime();
                // Both times are in milliseconds, like currentTimeMillis.
                long groupEndTime = groupInfo.getClientEndTime();

                //判断时间显示
                long nowTime = System.currentTimeMillis();
                // Stays "0" when no countdown unit applies.
                String timeStr = "0";

                //成团
                if (groupInfo.getGroupStatus() == 2) {
                    //商品份数与参团数目设置
                    int sellAmount = groupInfo.getGroupSellAmount();
                    int noPayAmount = groupInfo.getGroupUnpayAmount();
                    // Sold plus unpaid counts as joined; zero hides both the count and its label.
                    int amount = sellAmount + noPayAmount;
                    if (amount == 0) {
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                    }else{
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setText(amount + "");
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setText(activity.getResources().getString(R.string.text_group_sell_amount));
                    }

                    convertView.findViewById(R.id.text_group_doing).setVisibility(View.VISIBLE);
                    // Shows only the largest whole unit left: 90061 s gives "1天", 5400 s gives
                    // "1小时", 125 s gives "2分钟" and 45 s gives "45秒". Zero or past end times keep
                    // "0".
                    long remainSeconds = (groupEndTime - nowTime) / 1000;
                    long days = remainSeconds / 86400;
                    long hours = remainSeconds % 86400 / 3600;
                    if (days >= 1) {
                        timeStr = Long.toString(days) + "天";
                    } else if (hours >= 1) {
                        timeStr = Long.toString(hours) + "小时";
                    } else {
                        long mins = remainSeconds % 3600 / 60;
                        long secs = remainSeconds % 60;
                        if (59 >= mins && mins >= 1) {
                            timeStr = Long.toString(mins) + "分钟";
                        } else if (60 > secs && secs > 0) {
                            timeStr = Long.toString(secs) + "秒";
                        }
                    }
                    ((TextView) convertView.findViewById(R.id.text_time_group)).setText(timeStr);
                    ((TextView) convertView.findViewById(R.id.text_time_group)).setVisibility(View.VISIBLE);
                }

                //待开团
                if (groupInfo.getGroupStatus() == 1) {
                    //参团人数为0 不显示
                    if(groupInfo.getGroupWantAmount() == 0){
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                    }else{
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setText(groupInfo.getGroupWantAmount() + "人");
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setText(activity.getResources().getString(R.string.group_list_want_text));
                    }

                    // Before the start, the in-progress marker is hidden and the want count is
                    // shown instead of sales.
                    convertView.findViewById(R.id.text_group_doing).setVisibility(View.GONE);
                    // days counts whole 24-hour spans from now, not calendar days, so a start 20
                    // hours away shows 今天 with its HH:mm in the device time zone.
                    long startSeconds = (groupStartTime - nowTime) / 1000;
                    long days = startSeconds / 86400;
                    Date startDate = new Date(groupStartTime);
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    String groupStartMin = formatter.format(startDate);
                    if (days < 1) {
                        timeStr = "今天" + groupStartMin + "开团";
                    } else if (1 <= days && days < 2) {
                        timeStr = "明天" + groupStartMin + "开团";
                    } else if (days >= 2) {
                        timeStr = Long.toString(days) + "天后开团";
                    }
                    ((TextView) convertView.findViewById(R.id.text_time_group)).setText(timeStr);
                    ((TextView) convertView.findViewById(R.id.text_time_group)).setVisibility(View.VISIBLE);
                }

                //结束 流标判断
                if (groupInfo.getGroupStatus() == 3 || groupInfo.isSellOut()) {
                    //商品份数与参团数目设置
                    int sellAmount = groupInfo.getGroupSellAmount();
                    int noPayAmount = groupInfo.getGroupUnpayAmount();
                    int amount = sellAmount + noPayAmount;
                    if (amount == 0) {
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                    }else{
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                        ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setText(amount + "");
                        ((TextView) convertView.findViewById(R.id.text_group_amount)).setText(activity.getResources().getString(R.string.text_group_sell_amount));
                    }
                    ((TextView) convertView.findViewById(R.id.text_product_discount)).setBackgroundResource(R.drawable.bg_discount_gray);

                    ((TextView) convertView.findViewById(R.id.text_product_original_price)).setTextColor(activity.getResources().getColor(R.color.iOS7_c));
                    ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setTextColor(activity.getResources().getColor(R.color.iOS7_c));
                    ((TextView) convertView.findViewById(R.id.text_group_amount)).setTextColor(activity.getResources().getColor(R.color.iOS7_c));

                    // Ended and sold-out rows show no countdown and no in-progress marker.
                    convertView.findViewById(R.id.text_group_doing).setVisibility(View.GONE);
                    convertView.findViewById(R.id.text_time_group).setVisibility(View.GONE);
                }else {
                    ((TextView) convertView.findViewById(R.id.text_product_discount)).setBackgroundResource(R.drawable.bg_general_img);

                    ((TextView) convertView.findViewById(R.id.text_product_original_price)).setTextColor(activity.getResources().getColor(R.color.iOS7_b));
                    ((TextView) convertView.findViewById(R.id.text_product_sell_count)).setTextColor(activity.getResources().getColor(R.color.iOS7_d0));
                    ((TextView) convertView.findViewById(R.id.text_group_amount)).setTextColor(activity.getResources().getColor(R.color.iOS7_d0));
                }

                //设置商品图片
                if (groupInfo.getImages() != null && groupInfo.getImages().size() > 0) {
                    // The progress bar is shown and then hidden at once, so it ends hidden in both
                    // branches.
                    convertView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.image_product).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.image_loading).setVisibility(View.GONE);
                    convertView.findViewById(R.id.image_null).setVisibility(View.GONE);
                    convertView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    ImageLoader.getInstance().displayInfoLarge(groupInfo.getImageInfo(), (ImageView) convertView.findViewById(R.id.image_product));
                } else {
                    // Without images only the placeholder shows.
                    convertView.findViewById(R.id.image_null).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    convertView.findViewById(R.id.image_product).setVisibility(View.GONE);
                }

                // A new listener on each bind captures this row's product, so a recycled view
                // opens the product it currently shows.
                View.OnClickListener groupClick = new ProductGroupBuyClickListener(this,groupInfo);
                convertView.setOnClickListener(groupClick);

                // The tag icon uses getCurrentGroupStatus, not getGroupStatus. Sold-out is checked
                // last and wins with the end icon whenever the tag is shown.
                int currentGroupStatus = groupInfo.getCurrentGroupStatus();
                    //设置状态图片
                if(groupInfo.getProductTypeGroup()){
                    convertView.findViewById(R.id.image_tag).setVisibility(View.VISIBLE);
                    if(currentGroupStatus == 1){
                        ((ImageView) convertView.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_wait);
                    }
                    if(currentGroupStatus == 3){
                        ((ImageView) convertView.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_end);
                    }
                    if(currentGroupStatus == 2){
                        ((ImageView) convertView.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_selling);
                    }
                    if(groupInfo.isSellOut()){
                        ((ImageView) convertView.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_end);
                    }
                }else{
                    convertView.findViewById(R.id.image_tag).setVisibility(View.GONE);
                }
            }

        }

    }

    // 头条卡片的点击事件
    class CardClickListener implements HeadLineView.HeadLineListener {

        /**
         * Headlines backed by a link item open that link and record a feed click or, failing that,
         * a link click with the 1-based slide position. Other headlines go to feedCallback and
         * record an article click.
         */
        @Override
        public void onItemClick(CardMetaAtom article, int position) {
            if(article.getMixFeedItemBvo() != null) {
                LinkActionHandler.handleLink((Activity) hostContext.getContext(), article.getMixFeedItemBvo());
                // Feed info takes priority over a plain link for tracking.
                if (article.getMixFeedItemBvo().getFeedInfo() != null) {
                    EventTracker.trackFeedClick(article.getMixFeedItemBvo().getFeedInfo().getFeedId(), article.getMixFeedItemBvo().getFeedInfo().getPosition(), article.getMixFeedItemBvo().getType(), article.getMixFeedItemBvo().getLinkId(), "1");
                } else if (article.getMixFeedItemBvo().getLink() != null) {
                    EventTracker.track(ActionRecords.linkClick(clipHolder.getClipId(), article.getMixFeedItemBvo().getLink().getId(), position + 1, ActionRecords.ActionKind.UNKNOW));
                }
            } else {
                // Headlines without a link item are handed to the navigator rather than the link
                // handler.
                feedCallback.onAtomChanged(article);
                EventTracker.track(ActionRecords.articleClick(ActionRecords.EventTarget.GROUP, article.getArticleId(), position + 1, ActionRecords.kindOf(article.getArticle())));
            }
        }

        @Override
        public void onPageChanged(int oldPos, int newPos) {
        }

    }

}
