/*
 * Builds and fills a service listing home screen: a list whose row 0 is a header view holding a
 * headline banner pager, a paged category grid and special product sections, with topic rows after
 * it. inflateViewStub wires the list, adapter and header buttons, then loadData starts the header,
 * special and first topic queries. showHeadlines, setCategoryList, showSpecials and updateLoadMore
 * fill the header and the list footer from query data. The inner adapters read the outer activity
 * and headerView. A single Handler with one reused Runnable drives banner auto-scrolling, which
 * onPause cancels and setLoading restarts after clearing paused.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaManager extends NavManager {

    /**
     * List adapter for the topic rows. Position 0 is always the shared headerView, and position n
     * (n ≥ 1) shows topicList entry n − 1, so three topics give a count of 4.
     */
    class TopicItemHolder extends BaseAdapter {

        final SaManager manager = SaManager.this;

        private List<SpCallHomeTopic.DataEntity> topicList = new ArrayList<SpCallHomeTopic.DataEntity>();

        private TopicItemHolder() {
        }

        @Override
        public Object getItem(int position) {
            return getTopicAt(position);
        }

        /**
         * Page 0 replaces the whole list, as after a refresh. Any later page is appended, so rows
         * from earlier pages keep their order.
         */
        public void appendTopics(List<SpCallHomeTopic.DataEntity> newTopics, int page) {
            if (page == 0)
                topicList.clear();

            topicList.addAll(newTopics);
            notifyDataSetChanged();
        }

        // one extra row for the header view at position 0
        @Override
        public int getCount() {
            return topicList.size() + 1;
        }

        public SpCallHomeTopic.DataEntity getTopicAt(int position) {
            return topicList.get(position);

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Giving the header its own view type stops the ListView from handing the header to a
            // topic row as a recycled view, or a topic row to position 0.
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

            if (getItemViewType(position) == 0) {
                // The header ignores convertView: the one headerView instance is returned every
                // time.
                view = headerView;
            } else {
                SpCallHomeTopic.DataEntity topicItem = getTopicAt(position - 1);

                if (convertView == null) {
                    // Recycled views come only from type 1, so a non-null convertView already has
                    // the row layout and bindItem only rebinds it.
                    convertView = View.inflate(activity, R.layout.sp_servicearound_list_item, null);
                }

                // bindItem receives the topic index, not the list position, and passes it on to
                // the click listeners.
                bindItem(convertView, topicItem, position - 1);
                view = convertView;
            }
            return view;
        }

        /**
         * Fills one topic row: title, a slash-joined subtitle built from the category names, the
         * background image, up to six provider avatars and a horizontal strip of product cards.
         */
        private void bindItem(View view, SpCallHomeTopic.DataEntity topicItem, int position) {
            LinearLayout llAvatars = (LinearLayout) ViewUtils.findCachedView(view, R.id.ll_avatars);
            TextView tvTitle = (TextView) ViewUtils.findCachedView(view, R.id.tv_title);
            TextView tvSubtitle = (TextView) ViewUtils.findCachedView(view, R.id.tv_subtitle);
            ImageView ivBg = (ImageView) ViewUtils.findCachedView(view, R.id.iv_bg);
            LinearLayout llShsvContainer = (LinearLayout) ViewUtils.findCachedView(view, R.id.ll_hsv_container);

            tvTitle.setText(topicItem.getTitle());

            List<SpCallHomeTopic.DataEntity.CategoryListEntity> categoryList = topicItem.getCategoryList();
            StringBuffer subtitle = new StringBuffer();
            // Every name gets a trailing slash, so names A and B build "A/B/", and the last slash
            // is then dropped to give "A/B". An empty category list leaves the subtitle empty.
            for (int i = 0; i < categoryList.size(); i++) {
                subtitle.append(categoryList.get(i).getName() + "/");
            }
            if (subtitle.length() > 0)
                subtitle.deleteCharAt(subtitle.length() - 1);
            tvSubtitle.setText(subtitle.toString());
            ImageLoader.getInstance().displayImage(topicItem.getImage(), ivBg);
            ivBg.setOnClickListener(new CategoryClickListener(this, topicItem, position, categoryList));

            List<SpCallHomeTopic.DataEntity.ProviderListEntity> providerList = topicItem.getProviderList();

            // The avatar row uses a fixed count of six child slots in ll_avatars. Slots with a
            // provider are shown and bound, the rest are hidden, and providers past the sixth are
            // not shown. With two providers, slots 0 and 1 show and slots 2 to 5 are gone.
            for (int i = 0; i < 6; i++) {
                ImageView iv = (ImageView) llAvatars.getChildAt(i);

                if (i < providerList.size()) {
                    iv.setVisibility(View.VISIBLE);
                    SpCallHomeTopic.DataEntity.ProviderListEntity providerItem = providerList.get(i);
                    ImageLoader.getInstance().displayUrlMedium(providerItem.getAvatarImageUrl(), iv,
                            ImageLoader.getDefaultAvatarStyle());
                    iv.setOnClickListener(new ProviderClickListener(this, i, ivBg, providerItem));
                } else {
                    iv.setVisibility(View.GONE);
                }
            }

            List<SpCallHomeTopic.DataEntity.ProductListEntity> productList = topicItem.getProductList();

            // Product cards are rebuilt on every bind, so a recycled row drops the previous
            // topic's cards before the new ones are added.
            llShsvContainer.removeAllViews();
            for (SpCallHomeTopic.DataEntity.ProductListEntity productItem : productList) {
                View productView = View.inflate(activity, R.layout.sp_servicearound_special_item_hsv_item, null);
                ImageView iv = (ImageView) productView.findViewById(R.id.iv);
                ImageLoader.getInstance().displayUrlGallery(productItem.getImage(), iv, null);

                TextView tvPTitle = (TextView) productView.findViewById(R.id.tv_title);
                tvPTitle.setText(productItem.getTitle());

                // a price containing "-1" means the price is negotiable
                String price = productItem.getPrice();
                if (!TextUtils.isEmpty(price) && price.contains("-1")) {
                    ((TextView) productView.findViewById(R.id.tv_price)).setText("面议");
                } else {
                    ((TextView) productView.findViewById(R.id.tv_price)).setText("¥" + price);
                }

                llShsvContainer.addView(productView);

                productView.setOnClickListener(new ProductClickListener(this, productItem, position));
            }
        }

    }

    int currentPage;
    View headerView;
    LoadMoreListView listView;
    boolean loaded = false;

    TopicItemHolder topicAdapter;


    /**
     * Set to false by setLoading and back to true by onDestroy.
     */
    boolean visible2 = true;

    int headlinePosition;

    /**
     * Written by HeaderTouchListener: true while a finger is on the headline area, false after
     * release.
     */
    boolean headerTouched;

    /**
     * Rebuilt by buildCategoryIndicators with one dot per category page.
     */
    ImageView[] categoryIndicators;

    private UninterceptableViewPager headlinePager;

    /**
     * One dot per banner page. HeadlinePageChangeListener indexes it by page position, so it has
     * to be rebuilt whenever the banner list changes.
     */
    private ImageView[] headlineIndicators;

    BannerHolder headlineAdapter;

    /**
     * Banner pager adapter over the headline images. Pages are inflated anew in instantiateItem
     * and removed in destroyItem, so no page view is kept between rebuilds.
     */
    class BannerHolder extends PagerAdapter {

        final SaManager manager = SaManager.this;

        private List<SpCallHomeHeader.DataEntity.ImageListEntity> list;

        private BannerHolder() {
        }

		@Override
		public int getCount() {
			// A null list, before setImageList is first called, gives an empty pager.
			return list == null ? 0 : list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
            View convertView = View.inflate(activity, R.layout.headline_item, null);
            SpCallHomeHeader.DataEntity.ImageListEntity item = list.get(position);
            ImageView iv = (ImageView) convertView.findViewById(R.id.img);
            ImageLoader.getInstance().displayImage(item.getImage(), iv);

            container.addView(convertView);

            // Each page gets its own touch and click listeners; the click listener receives the
            // image entry and its position.
            convertView.setOnTouchListener(new PagerTouchListener(this));
            convertView.setOnClickListener(new ImageItemClickListener(this, item, position));

            return convertView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			if (object instanceof ViewGroup)
				((ViewGroup) object).removeAllViews();
		}

        // forces the pager to recreate pages after notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The list is kept by reference. notifyDataSetChanged together with POSITION_NONE makes
         * the pager rebuild every page from it.
         */
        public void setImageList(List<SpCallHomeHeader.DataEntity.ImageListEntity> imageList) {
            this.list = imageList;
            notifyDataSetChanged();
        }
    }

    final int modeOne = 1, modeTwo = 2, modeThree = 3, modeFour = 4;

    private CategoryGroupHolder categoryAdapter;
    /**
     * Created on the first scheduleAutoScroll and kept afterwards; onPause and scheduleAutoScroll
     * both remove runnable from it.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * One load-more listener, shared by every updateLoadMore call that turns load-more on.
     */
    LoadMoreListView.OnLoadMoreListener loadMoreCallback = new LoadMoreListener(this);
    boolean paused = false;

    /**
     * Category pager adapter that splits the categories into pages of columnCount × rowCount (4 ×
     * 2 = 8) grid cells. setData prebuilds one GridView per page, each with its own
     * CategoryItemHolder over the full list, and instantiateItem only attaches the prebuilt page.
     */
    class CategoryGroupHolder extends PagerAdapter {

        final SaManager manager = SaManager.this;

        private final int columnCount = 4;
        private final int rowCount = 2;
        private List<View> gridPages = new ArrayList<View>();
        private int pageCount;
        private int iconSize;

        public CategoryGroupHolder(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories) {
            // The 51 dp icon edge, converted to pixels once and applied to every grid cell by
            // setIconSize.
            iconSize = DisplayUtils.dp2px(getActivity(), 51);
            setData(categories);
        }

        /**
         * Grid adapter for one page. It holds the whole category list and offsets positions by its
         * pageIndex.
         */
        class CategoryItemHolder extends BaseAdapter {

            final CategoryGroupHolder group = CategoryGroupHolder.this;

            private List<SpCallHomeHeader.DataEntity.CategoryListEntity> list = new ArrayList<SpCallHomeHeader.DataEntity.CategoryListEntity>();

            /**
             * One click listener shared by all cells of the page; getView stores each cell's
             * category in the cell's tag.
             */
            private View.OnClickListener itemClickListener = new CategoryTagClickListener(this);

            private int pageIndex;

            @Override
            public Object getItem(int position) {
                return getCategoryAt(position);
            }

            public CategoryItemHolder(int index) {
                pageIndex = index;
            }

            public void setData(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories) {
                list = categories;
                notifyDataSetChanged();
            }

            // full pages hold columnCount * rowCount items, the last page holds the rest
            @Override
            public int getCount() {
                // With 10 categories there are 2 pages: page 0 returns 8 and page 1 returns 10 − 1
                // × 8 = 2.
                return pageIndex < pageCount - 1 ? columnCount * rowCount : list.size() - (pageCount - 1) * columnCount
                        * rowCount;
            }

            public SpCallHomeHeader.DataEntity.CategoryListEntity getCategoryAt(int position) {
                // Maps a cell to the flat list: page 1, cell 1 reads index 1 × 8 + 1 = 9.
                return list.get(pageIndex * columnCount * rowCount + position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SpCallHomeHeader.DataEntity.CategoryListEntity item = getCategoryAt(position);

                if (null == convertView)
                    convertView = View.inflate(activity, R.layout.nav_district_menu_pager_grid_item_round, null);

                ImageView iv = (ImageView) convertView.findViewById(R.id.nav_grid_item_img);
                TextView tv = (TextView) convertView.findViewById(R.id.nav_grid_clip_name);
                // Applied on every bind, recycled cells included, so every icon gets the iconSize
                // edge.
                setIconSize(iv);
                ImageLoader.getInstance().displayImage(item.getImage(), iv);
                tv.setText(item.getName());
                convertView.setTag(item);
                convertView.setOnClickListener(itemClickListener);

                return convertView;
            }

            protected void setIconSize(ImageView iv) {
                iv.getLayoutParams().height = iconSize;
                iv.getLayoutParams().width = iconSize;
            }

        }

        /**
         * Rebuilds every grid page from the new list. A null or empty list only clears the
         * prebuilt pages and returns before notifyDataSetChanged.
         */
        private void setData(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories) {
            gridPages.clear();
            if (categories == null || categories.size() == 0)
                return;

            // Ceiling division by 8: 16 categories give 2 pages, 17 give 3.
            pageCount = categories.size() / (columnCount * rowCount)
                    + (categories.size() % (columnCount * rowCount) == 0 ? 0 : 1);

            for (int i = 0; i < pageCount; i++) {
                GridView gridView = (GridView) View.inflate(activity, R.layout.nav_district_menu_pager_grid, null);
                CategoryItemHolder adapter = new CategoryItemHolder(i);
                adapter.setData(categories);
                gridView.setAdapter(adapter);
                gridPages.add(gridView);
            }

            notifyDataSetChanged();

        }

        /**
         * Pager height in pixels: 170 dp plus the district top margin, the item text top dimension
         * and 10 dp more.
         */
        public int getPagerHeight() {
            SystemManagers managers = app.getSystemManagers();
            int h1 = DisplayUtils.dp2px(activity, 170)
                    + managers.getDimensionPixelSize(R.dimen.nav_split_district_margin_top);
            int h2 = managers.getDimensionPixelSize(R.dimen.nav_split_district_item_text_top)
                    + h1 + DisplayUtils.dp2px(activity, 10);
            return h2;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View gridPage = gridPages.get(position);

            container.addView(gridPage);

            return gridPage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add its pages after setData, so the new
            // GridViews replace the old ones.
            return POSITION_NONE;
        }

    }

    public SaManager(Activity activity, View parentView, int mode) {
        super(activity, parentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean handleBack() {
        // True once inflateViewStub has run.
        return loaded;
    }

    /**
     * Sets up the screen: the header search and post buttons, the list with its adapter and
     * refresh listener, and the header view. It then starts the first load. The list and header
     * are made invisible before loadData runs.
     */
    @Override
    public boolean inflateViewStub(Bundle savedState, Object args) {
        super.inflateViewStub(savedState, args);

        findViewById(R.id.btn_header_search).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.btn_header_post).setOnClickListener(new PublishClickListener(this));

        listView = (LoadMoreListView) findViewById(R.id.list);
        headerView = View.inflate(activity, R.layout.sp_servicearound_head, null);

        // An existing adapter is reused rather than replaced, so it keeps the topics it already
        // holds.
        if (topicAdapter == null) {
            topicAdapter = new TopicItemHolder();
        }

        // headerView is inflated before the adapter is set because topicAdapter returns it as row
        // 0 rather than as a ListView header.
        listView.setAdapter(topicAdapter);

        listView.setOnRefreshListener(new RefreshListener(this));

        headerView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);

        // loaded is set before loadData, so handleBack already returns true while the queries run.
        loaded = true;
        loadData();
        return true;
    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {
        visible2 = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused stops scheduleAutoScroll from posting, and removing the pending step keeps the
        // banner from advancing while paused.
        paused = true;

        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts a refresh on resume only when the list is neither loading more nor already
        // refreshing.
        if (listView != null && !listView.isLoadingMore())
            if (!listView.isRefreshing()) {
                listView.setRefreshing(true);
            }
    }

    @Override
    public void setLoading(Object args, boolean isLoading) {
        // paused is cleared before rescheduling; otherwise scheduleAutoScroll would do nothing
        // after an onPause.
        visible2 = false;
        paused = false;

        if (headlinePager != null)
            scheduleAutoScroll(headlinePager, 4000);
    }

    /**
     * Starts the header, special and page-0 topic queries, each as its own task with its own
     * callback. This method sets no order between them.
     */
    final void loadData() {

        new HeaderQueryTask(this).setCallback(new HeaderCallback(this)).execute();

        new SpecialQueryTask(this).setCallback(new SpecialCallback(this)).execute();

        loadTopics(0);
    }

    final void loadTopics(int page) {
        // The page number goes both to the query, which asks for five topics on that page, and to
        // its callback.
        new TopicQueryTask(this, page).setCallback(new TopicCallback(this, page)).execute();
    }

    /**
     * Rebuilds the special sections in the header. Old sections are always removed first, a null
     * or empty list hides the container, and each special gets a title, a subtitle and a product
     * grid.
     */
    final void showSpecials(List<SpCallHomeSpecial.DataEntity> dataList) {
        LinearLayout llSpecialContainer = (LinearLayout) headerView.findViewById(R.id.ll_special_container);
        llSpecialContainer.removeAllViews();

        if (dataList == null || dataList.size() == 0) {
            llSpecialContainer.setVisibility(View.GONE);
            return;
        }

        llSpecialContainer.setVisibility(View.VISIBLE);

        for (SpCallHomeSpecial.DataEntity dataItem : dataList) {
            View item = View.inflate(activity, R.layout.sp_servicearound_special_item, null);
            ((TextView) item.findViewById(R.id.tv_title)).setText(dataItem.getTitle());
            ((TextView) item.findViewById(R.id.tv_subtitle)).setText(dataItem.getSubtitle());
            ((GridView) item.findViewById(R.id.grid)).setAdapter(new SpecialHolder(dataItem.getProductList(), dataItem
                    .getTitle()));
            llSpecialContainer.addView(item);

        }

    }

    /**
     * The adapter and pager height are set when the pager has no adapter yet. Later calls reuse
     * the adapter through setData.
     */
    final void setCategoryList(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories) {
        View section = headerView.findViewById(R.id.nav_container);
        UninterceptableViewPager pager = (UninterceptableViewPager) headerView.findViewById(R.id.nav_grid_pager);
        LinearLayout llIndicator = (LinearLayout) headerView.findViewById(R.id.nav_footer);

        if (categories != null && categories.size() > 0) {
            section.setVisibility(View.VISIBLE);

            // A new adapter is also made when the pager has lost its adapter, not only on the
            // first call.
            if (categoryAdapter == null || pager.getAdapter() == null) {
                categoryAdapter = new CategoryGroupHolder(categories);
                pager.getLayoutParams().height = categoryAdapter.getPagerHeight();
                pager.setAdapter(categoryAdapter);

                setPagerListener(pager);
            } else
                categoryAdapter.setData(categories);

            // Indicators are rebuilt on both paths because the page count can change.
            buildCategoryIndicators(pager, llIndicator);
        } else
            section.setVisibility(View.GONE);
    }

    /**
     * Binds the banner images and restarts their indicators and auto-scroll. Each call looks the
     * pager up again, sets a new page-change listener and a new touch listener, and reuses
     * headlineAdapter if it already exists.
     */
    final void showHeadlines(List<SpCallHomeHeader.DataEntity.ImageListEntity> imageList) {
        View headline = headerView.findViewById(R.id.headline);

        headlinePager = (UninterceptableViewPager) headerView.findViewById(R.id.headline_pager);
        LinearLayout llIndicator = (LinearLayout) headerView.findViewById(R.id.headline_nav);

        // Keeps up to three pages on each side of the current page alive.
        headlinePager.setOffscreenPageLimit(3);
        headlinePager.setOnPageChangeListener(new HeadlinePageChangeListener());

        if (headlineAdapter == null)
            headlineAdapter = new BannerHolder();

        // The list is set before setAdapter, so the pager reads the new count when the adapter is
        // attached.
        headlineAdapter.setImageList(imageList);
        headlinePager.setAdapter(headlineAdapter);

        // Indicators are built from headlineAdapter's count, so they match the pages just set.
        buildHeadlineIndicators(headlinePager, llIndicator);

        scheduleAutoScroll(headlinePager, 4000);

        headline.setOnTouchListener(new HeaderTouchListener(this));

    }

    public void setPagerListener(UninterceptableViewPager pager) {
        pager.setOnPageChangeListener(new IndicatorPageListener(this));
    }

    /**
     * Parses key=value pairs joined by '&' and opens the provider list with them. For
     * "filter_category=3,7&sort_order=price&desc=1" the list gets "3" and "7", sort_order is
     * "price" and desc is "1". Each pair is matched by containment in the order filter_category,
     * sort_order, desc, and the first match wins. Pairs matching none of them are ignored.
     * Category values accumulate, while a later sort_order or desc overwrites an earlier one.
     */
    final void openFilteredList(String filter) {
        ArrayList<String> list = new ArrayList<String>();
        String sort_order = "";
        String desc = "";
        String[] params = filter.split("&");

        for (String p : params) {
            String c = null;
            try {
                // Takes everything after the first '='. A pair with no '=' has indexOf −1, so the
                // whole pair becomes its value.
                c = p.substring(p.indexOf("=") + 1, p.length());
            } catch (Exception e) {
                continue;
            }
            if (p.contains("filter_category"))
                list.addAll(Arrays.asList(c.split(",")));
            else if (p.contains("sort_order"))
                sort_order = c;
            else if (p.contains("desc"))
                desc = c;
        }

        ServiceAroundActivity.start(activity, list, "", desc, sort_order, -1);

    }

    @NBSInstrumented
    private class HeadlinePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Sets the selected dot to the focus drawable and every other dot to normal. position
            // must be below headlineIndicators.length, which buildHeadlineIndicators sizes to the
            // page count.
            for (int i = 0; i < headlineIndicators.length; i++) {
                headlineIndicators[position].setBackgroundResource(R.drawable.indicator_headline_pager_focus);
                if (position != i) {
                    headlineIndicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                }
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }
    }

    /**
     * Grid adapter for one special's products. Every getView inflates a new cell and ignores
     * convertView.
     */
    class SpecialHolder extends BaseAdapter {

        final SaManager manager = SaManager.this;

        private List<SpCallHomeSpecial.DataEntity.ProductListEntity> productList;
        String clipId;

        @Override
        public Object getItem(int position) {
            return getProductAt(position);
        }

        public SpecialHolder(List<SpCallHomeSpecial.DataEntity.ProductListEntity> productList, String clipId) {
            this.productList = productList;
            this.clipId = clipId;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null product list gives an empty grid.
            return productList == null ? 0 : productList.size();
        }

        public SpCallHomeSpecial.DataEntity.ProductListEntity getProductAt(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpCallHomeSpecial.DataEntity.ProductListEntity productItem = getProductAt(position);
            View productView = View.inflate(activity, R.layout.sp_servicearound_special_item_grid_item, null);
            ImageView iv = (ImageView) productView.findViewById(R.id.iv);
            ImageLoader.getInstance().displayUrlGallery(productItem.getImage(), iv, null);
            ((TextView) productView.findViewById(R.id.tv)).setText(productItem.getTitle());
            productView.setOnClickListener(new SpecialProductClickListener(this, productItem, position));
            return productView;
        }
    }

    /**
     * Sets the list footer. An empty first page or a null result shows no data. A total below 5,
     * the page size TopicQueryTask uses, means everything is on one page. A page with fewer than
     * 5 rows is the last one. Otherwise load-more stays on.
     */
    final void updateLoadMore(SpCallHomeTopic result) {
        if (result != null) {
            if (result.getData().size() == 0 && result.getPage().getCurPage() == 0) {
                listView.setNoData();
                return;
            }

            // With a total of 12 and a page of 5 rows, load-more stays on; a later page of 2 rows
            // turns it off.
            if (result.getPage().getTotalCount() < 5 || result.getData().size() < 5) {
                listView.setNoMoreData();
            } else {
                listView.setMore(loadMoreCallback);
            }
        } else {
            listView.setNoData();
        }
    }

    /**
     * Creates one dot per banner page, all sharing one LayoutParams with a left margin, marks the
     * first as focused and moves the pager to page 0 to match. With no pages the container is only
     * cleared, and headlineIndicators keeps its old array.
     */
    private void buildHeadlineIndicators(UninterceptableViewPager pager, LinearLayout container) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);

        LinearLayout.LayoutParams parentLp = new LinearLayout.LayoutParams(size, size);
        parentLp.setMargins(margin, 0, 0, 0);

        container.removeAllViews();

        ImageView img;
        if (headlineAdapter.getCount() > 0) {
            headlineIndicators = new ImageView[headlineAdapter.getCount()];
            for (int i = 0; i < headlineAdapter.getCount(); i++) {
                img = new ImageView(activity);
                img.setLayoutParams(parentLp);
                headlineIndicators[i] = img;
                if (i == 0) {
                    headlineIndicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_focus);
                } else {
                    headlineIndicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                }
                container.addView(headlineIndicators[i]);
            }

            pager.setCurrentItem(0);
        }
    }

    /**
     * Builds the same kind of dots for the category pager with the district drawables. The
     * container is made visible first and is hidden again by the check below.
     */
    private void buildCategoryIndicators(UninterceptableViewPager pager, LinearLayout container) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);

        LinearLayout.LayoutParams parentLp = new LinearLayout.LayoutParams(size, size);
        parentLp.setMargins(margin, 0, 0, 0);

        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        ImageView img;
        if (categoryAdapter.getCount() > 0) {
            categoryIndicators = new ImageView[categoryAdapter.getCount()];
            for (int i = 0; i < categoryAdapter.getCount(); i++) {
                img = new ImageView(activity);
                img.setLayoutParams(parentLp);
                categoryIndicators[i] = img;
                if (i == 0) {
                    categoryIndicators[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
                } else {
                    categoryIndicators[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
                }
                container.addView(categoryIndicators[i]);
            }

            // a single page needs no indicator
            if (container.getChildCount() <= 1)
                container.setVisibility(View.GONE);

            pager.setCurrentItem(0);
        }
    }

    /**
     * Posts one delayed auto-scroll step when the delay is positive and the manager is not paused.
     * The AutoScrollTask is created once, with the first pager and duration given, and reused
     * afterwards. Removing it before posting keeps at most one pending step on the handler, so
     * repeated calls restart the delay instead of stacking steps.
     */
    final void scheduleAutoScroll(UninterceptableViewPager pager, final int duration) {
        if (duration > 0 && !paused) {
            if (handler == null)
                handler = new Handler();

            if (runnable == null)
                runnable = new AutoScrollTask(this, pager, duration);

            if (handler != null)
                handler.removeCallbacks(runnable);

            handler.postDelayed(runnable, duration);
        }
    }

}
