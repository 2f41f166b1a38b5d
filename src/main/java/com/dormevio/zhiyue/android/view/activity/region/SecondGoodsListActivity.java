/*
 * Shows a list of second-hand goods postings that can be browsed by filter or searched by keyword,
 * and shows a share popup once the window first gains focus if the launching intent carries a
 * share payload. onCreate reads the clip, type, trade type and keyword from the intent, sizes four
 * equal-width tab frames, wires the tabs to the filter panel and starts the first load. loadData
 * runs a list task when the keyword is empty and a search task otherwise, and both report to one
 * callback built with the same refresh flag. The inner adapter keeps its own copy of the loaded
 * items and draws either one article per row or two goods per row, depending on the trade type of
 * the first item. A keyword returned by the search screen replaces the current one and triggers a
 * refreshing reload.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.admin.SecondHandSharePopupWindow;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.ArticleItemHolder;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The activity is the single click listener for the back button, the search field, the four tabs
 * and the filter button; onClick tells them apart by identity or by id.
 */
@NBSInstrumented
public class SecondGoodsListActivity extends FrameActivity implements View.OnClickListener {
    String clipId = "";
    String typeId = "";
    String areaId;
    int tradeType;
    String sortKey = "0";
    int offset;
    int selectedTypeIndex = -1;
    int selectedAreaIndex = -1;
    int size = 20;
    String keyWord = "";
    // Filter values from the filter panel; -1 means not set.
    int isNew = -1;
    int special = -1;
    int minValue = -1;
    int maxValue = -1;
    /**
     * Starts true so the first focus gain tries to show the share popup. It is cleared only after
     * a popup has been shown, so without a share extra each later focus gain reads the intent
     * again.
     */
    private boolean pendingShare = true;

    int headerCount;
    int footerCount;
    private TextView searchText;
    LoadMoreListView listView;
    GoodsListAdapter adapter;
    TextView firstTab;
    TextView secondTab;
    TextView thirdTab;
    TextView fourthTab;
    SecondFilterView filterView;
    private SecondHandSharePopupWindow sharePopup;

    /**
     * Packs the four arguments under the keys that onCreate reads back. No TYPE_TRADE extra is
     * added, so an activity started this way reads trade type 0.
     */
    public static void start(Context context, String clipId, String typeId, String typeName, String keyWord) {
        Intent intent = new Intent(context, SecondGoodsListActivity.class);
        intent.putExtra("CLIP_ID", clipId);
        intent.putExtra("TYPE_ID", typeId);
        intent.putExtra("TYPE_NAME", typeName);
        intent.putExtra("KEY_WORD", keyWord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_second_goods_list);

        super.initFrame(true);
        // These reads replace the empty-string defaults and may leave null when an extra is
        // absent. A null keyword still counts as empty in loadData, so it selects the list task.
        clipId = getIntent().getStringExtra("CLIP_ID");
        typeId = getIntent().getStringExtra("TYPE_ID");
        tradeType = getIntent().getIntExtra("TYPE_TRADE", 0);
        keyWord = getIntent().getStringExtra("KEY_WORD");

        String typeName = getIntent().getStringExtra("TYPE_NAME");

        findViewById(R.id.btn_back).setOnClickListener(this);

        searchText = (TextView) findViewById(R.id.tv_lsgl_search);
        searchText.setOnClickListener(this);

        listView = (LoadMoreListView) findViewById(R.id.lmlv_lsgl);

        firstTab = (TextView) findViewById(R.id.tv_lsgl_first);
        secondTab = (TextView) findViewById(R.id.tv_lsgl_second);
        thirdTab = (TextView) findViewById(R.id.tv_lsgl_third);
        fourthTab = (TextView) findViewById(R.id.tv_lsgl_forth);
        secondTab.setText(typeName);
        searchText.setText(keyWord);

        // Trade type 0 gives the fourth tab one fixed label, and any other value gives it the
        // other label.
        if (tradeType == 0) {
            fourthTab.setText("\u8f6c\u51fa");
        } else {
            fourthTab.setText("\u6c42\u8d2d");
        }

        // Each of the four tab frames gets a quarter of the screen width and a 47 dp height. On a
        // 1080 px screen w is 270; on 1081 px integer division still gives 270 and leaves 1 px
        // unused.
        int w = getResources().getDisplayMetrics().widthPixels / 4;
        int padding = DisplayUtils.dp2px(SecondGoodsListActivity.this, 47f);
        findViewById(R.id.fl_lsgl_first).setLayoutParams(new LinearLayout.LayoutParams(w, padding));
        findViewById(R.id.fl_lsgl_second).setLayoutParams(new LinearLayout.LayoutParams(w, padding));
        findViewById(R.id.fl_lsgl_third).setLayoutParams(new LinearLayout.LayoutParams(w, padding));
        findViewById(R.id.fl_lsgl_forth).setLayoutParams(new LinearLayout.LayoutParams(w, padding));

        filterView = (SecondFilterView) findViewById(R.id.sfv);
        filterView.setOnTouchListener(new GoodsListTouchListener(this));

        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        fourthTab.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);

        adapter = new GoodsListAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new GoodsListRefreshListener(this));
        listView.setOnScrollListener(new GoodsListScrollListener(this));
        // The adapter is attached before the first load, which runs as a refresh.
        loadData(true);

        // The category panel is filled using the clip and type ids taken from the intent.
        filterView.getClassifyPanel().loadCategories(clipId, typeId);
    }

    /**
     * The popup is anchored to the decor view, so it is shown once the window has focus rather
     * than during onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (pendingShare) {
                showShareIfNeeded();
            }
        }
    }

    /**
     * Reads the serialized "share" extra; when it is absent nothing happens and pendingShare stays
     * true. An image list is built only for a non-blank image id, otherwise null is passed on. The
     * popup window is created lazily once and reused on later calls.
     */
    private void showShareIfNeeded() {
        SecondHandPostActionMessage.Share share = (SecondHandPostActionMessage.Share) getIntent()
                .getSerializableExtra("share");
        if (share != null) {
            List shareImageList = null;
            if (StringUtils.isNotBlank(share.getImageId())) {
                shareImageList = ShareContent.createSingleImageList(share.getImageId());
            }
            ShareInfo shareInfo = new ShareInfo(null, share.getTitle(), share.getId(), "", share.getShareText(), 0, share.getCuttURL(),
                    shareImageList, null, ZhiyueApplication.getInstance().getActiveSettings().getAppName());
            if (sharePopup == null) {
                sharePopup = new SecondHandSharePopupWindow(getActivity());
            }
            sharePopup.showAt(getWindow().getDecorView(), shareInfo, tradeType, 200);
            pendingShare = false;
        }
    }


    /**
     * Builds a list task with the refresh flag, attaches the callback and runs it with no
     * arguments; loadSearch does the same with the search task.
     */
    private void loadList(boolean refresh, AsyncQueryTask.QueryCallback callback) {
        GoodsListLoadTask task = new GoodsListLoadTask(this, refresh);
        task.setCallback(callback).execute(new Void[0]);
    }

    private void loadSearch(boolean refresh, AsyncQueryTask.QueryCallback callback) {
        new GoodsSearchLoadTask(this, refresh).setCallback(callback).execute(new Void[0]);
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Ends the pull-to-refresh state only when the list reports it is refreshing, so a call after
     * a load-more or a plain load does nothing.
     */
    public void completeRefresh() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Each call makes a new callback that carries the same refresh flag as the task it is given
     * to. For example, after the search screen returns a non-empty word, keyWord is non-empty and
     * the search task runs instead of the list task.
     */
    final void loadData(boolean refresh) {
        SecondGoodsListLoadCallback secondGoodsListLoadCallback = new SecondGoodsListLoadCallback(this, refresh);
        if (TextUtils.isEmpty(keyWord)) {
            loadList(refresh, secondGoodsListLoadCallback);
        } else {
            loadSearch(refresh, secondGoodsListLoadCallback);
        }
    }

    /**
     * Each of the four tabs flips its own selected state, opens filter panel 1 to 4 and installs a
     * new tab listener built from the activity and the clicked view. The filter button opens panel
     * 5 without toggling any selection. The trace enter and exit calls bracket every branch,
     * including the one that finishes the activity.
     */
    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == firstTab) {
            toggleSelected(v);
            filterView.show(1);
            filterView.setItab1(new GoodsCategoryTab(this, v));
        } else if (v == secondTab) {
            toggleSelected(v);
            filterView.show(2);
            filterView.setItab2(new GoodsTypeTab(this, v));
        } else if (v == thirdTab) {
            toggleSelected(v);
            filterView.show(3);
            filterView.setItab3(new GoodsAreaTab(this, v));
        } else if (v == fourthTab) {
            toggleSelected(v);
            filterView.show(4);
            filterView.setItab4(new GoodsTypeSwitchListener(this, v));
        } else if (v.getId() == R.id.tv_search) {
            filterView.show(5);
            filterView.setItab5(new GoodsFilterSwitchListener(this, v));
        } else if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v == searchText) {
            SecondSearchActivity.startForResult(this, 100);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Only the given view is flipped, so clicking the same tab twice leaves it unselected, and
     * other tabs keep whatever state they had.
     */
    final void toggleSelected(View v) {
        v.setSelected(!v.isSelected());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one passed to SecondSearchActivity in onClick. A cancelled
        // result or missing data leaves the keyword and the list unchanged; a null "tab_word"
        // makes the reload use the list task.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            keyWord = data.getStringExtra("tab_word");
            searchText.setText(keyWord);
            loadData(true);
        }
    }

    /**
     * The adapter holds its own item list, separate from any list passed to setData, and its own
     * tradeType, which is taken from the data and not from the activity's tradeType field.
     */
    class GoodsListAdapter extends BaseAdapter {
        final SecondGoodsListActivity activity = SecondGoodsListActivity.this;

        /**
         * Field initializers run before this body even though they appear below it, so the
         * paddings are already 12.5 and 2.5 dp here. list has no initializer and is always null at
         * this point, so a new list is always created.
         */
        public GoodsListAdapter() {
            if (list == null) {
                list = new ArrayList<>();
            }

            width = getResources().getDisplayMetrics().widthPixels;
            // Each square image is half the screen width minus both paddings. On a 1080 px screen
            // where the paddings convert to 38 and 8 px, itemWidth = 540 - 38 - 8 = 494, and
            // itemHeight is set to the same value.
            itemWidth = width / 2 - DisplayUtils.dp2px(SecondGoodsListActivity.this, outerPaddingDp) - DisplayUtils.dp2px(SecondGoodsListActivity.this, innerPaddingDp);
            itemHeight = itemWidth;
        }

        private List<ArticleBvo> list;
        private float outerPaddingDp = 12.5f;
        private float innerPaddingDp = 2.5f;
        private int width;
        private int itemWidth;
        private int itemHeight;
        private List<NameValuePair> params;
        String paramsKey;
        int tradeType;

        /**
         * A null argument is ignored and does not notify the list. Otherwise the items are copied
         * into the adapter's own list. The trade type is updated only when the first item and its
         * second-hand data are non-null, so an empty result keeps the previous mode, which starts
         * at 0.
         */
        public void setData(List<ArticleBvo> list) {
            if (list != null) {
                this.list.clear();
                this.list.addAll(list);
                if (this.list != null && !this.list.isEmpty() && this.list.get(0) != null && this.list.get(0).getSecondHand() != null) {
                    this.tradeType = this.list.get(0).getSecondHand().getTradeType();
                }
                notifyDataSetChanged();
            }
        }

        /**
         * The records key is rebuilt only when the new params differ by equals from the stored
         * ones, so repeating a request with the same params keeps the existing key.
         */
        public void setParams(List<NameValuePair> params) {
            if (this.params == null || !this.params.equals(params)) {
                this.params = params;
                paramsKey = ActionRecords.buildKey(params);
            }
        }

        public void setEmptyText(String text) {
            listView.setNoDataText(text);
            listView.setNoData();
        }

        /**
         * When load-more is disabled, the footer is marked as having no more data only if rows are
         * already shown; an empty list is left as it is. Enabling it installs a new load-more
         * listener on each call.
         */
        public void setLoadMoreEnabled(boolean enabled) {
            if (!enabled) {
                if (adapter != null && adapter.getCount() > 0) {
                    listView.setNoMoreData();
                }
            } else {
                listView.setMore(new SecondGoodsLoadMoreListener(this));
            }
        }

        public void setNoMoreData() {
            listView.setNoMoreData();
        }

        public boolean hasMore() {
            return listView.hasMore();
        }

        public boolean isLoadingMore() {
            return listView.isLoadingMore();
        }

        public List<ArticleBvo> getData() {
            return list;
        }

        /**
         * In buy mode each item takes one row. In any other mode two items share a row, rounded
         * up: 4 items give 2 rows, 5 items give 2 + 1 = 3 rows, and 0 items give 0.
         */
        @Override
        public int getCount() {
            if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
                return list.size();
            } else {
                if (list.size() % 2 == 0) {
                    return list.size() / 2;
                } else {
                    return list.size() / 2 + 1;
                }
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Uses the same tradeType test as getCount, so the row count and the row layout always
         * agree.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
                return getArticleView(position, convertView, parent);
            } else {
                return getPairView(position, convertView, parent);
            }
        }

        /**
         * Holds the views of a two-cell row. Fields without a prefix belong to the left cell and
         * fields prefixed "right" belong to the right cell.
         */
        public class ItemViewHolder {
            public View leftLayout;
            public View rightLayout;
            public ImageView leftImage;
            public TextView title;
            public TextView location;
            public TextView time;
            public TextView price;

            public TextView rightTitle;
            public TextView rightPrice;
            public TextView rightLocation;
            public TextView rightTime;
            public ImageView rightImage;
        }

        /**
         * A recycled view is reused only when its tag is an ArticleItemHolder, because a view left
         * over from pair mode carries an ItemViewHolder and is inflated again instead.
         */
        private View getArticleView(int position, View convertView, ViewGroup parent) {
            ArticleItemHolder holder;
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ArticleItemHolder) {

                holder = (ArticleItemHolder) convertView.getTag();

            } else {

                convertView = View.inflate(SecondGoodsListActivity.this, R.layout.nav_district_menu_portal_item, null);
                holder = new ArticleItemHolder();

                // The holder fields are bound by the ids below, not by their own names; for
                // example dateText is bound to text_user_name and is filled with the creator's
                // name further down.
                holder.contentContainer = (LinearLayout) convertView.findViewById(R.id.lay_images); // content
                holder.avatarLayout = (FrameLayout) convertView.findViewById(R.id.frame_image_1); // img frame
                holder.img = (ImageView) convertView.findViewById(R.id.image_1); // img
                holder.countText = (TextView) convertView.findViewById(R.id.text_images_count);

                holder.imageLayout = (FrameLayout) convertView.findViewById(R.id.lay_user_avatar); // user info frame
                holder.dateText = (TextView) convertView.findViewById(R.id.text_user_name);
                holder.subtitleText = (TextView) convertView.findViewById(R.id.text_clip_name);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_user_avatar);
                holder.nameText = (TextView) convertView.findViewById(R.id.text_date);
                holder.clipNameText = (TextView) convertView.findViewById(R.id.text_comments_count);
                holder.titleText = (TextView) convertView.findViewById(R.id.text_title);
                holder.commentsText = (TextView) convertView.findViewById(R.id.text_pin);
                holder.statusText = (TextView) convertView.findViewById(R.id.text_share);
                convertView.setTag(holder);
            }

            // A null entry returns the view without rebinding it.
            ArticleBvo item = list.get(position);
            if (item != null) {

                // A share score of 1 shows the status label, using the item's own text when it is
                // non-blank and a default string otherwise, and prefixes the title. Any other
                // score hides the label; a positive pin shows the pin view and applies the same
                // prefix, otherwise the plain title is used.
                if (item.getShareExtScore() == 1) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(item.getShareExtScoreText())) {
                        holder.statusText.setText(item.getShareExtScoreText());
                    } else {
                        holder.statusText.setText(getString(R.string.text_share_item_list));
                    }
                    holder.titleText.setText("\u3000\u3000  " + item.getTitle());
                } else {
                    holder.statusText.setVisibility(View.GONE);
                    if (item.getPin() > 0) {
                        holder.commentsText.setVisibility(View.VISIBLE);
                        holder.titleText.setText("\u3000\u3000  " + item.getTitle());
                    } else {
                        holder.commentsText.setVisibility(View.GONE);
                        holder.titleText.setText(item.getTitle());
                    }
                }

                //content view
                holder.contentContainer.setVisibility(View.GONE);
                // The image area is shown only when both the image id and the first entry of the
                // image list are non-blank. The count text is always set, but it is visible only
                // for more than one image; for example 3 images show the formatted count 3.
                if (StringUtils.isNotBlank(item.getImageId())) {

                    List<String> imageIds = item.getImageIds();
                    if (imageIds != null && imageIds.size() > 0 && StringUtils.isNotBlank(imageIds.get(0))) {

                        holder.contentContainer.setVisibility(View.VISIBLE); // content
                        holder.avatarLayout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayUrlStyledCore(imageIds.get(0), holder.img, ImageLoader.getThumbnailStyle());

                        int imgSize = imageIds.size();
                        holder.countText.setText(String.format(getString(R.string.forum_images_count), imgSize));
                        if (imgSize > 1) {
                            holder.countText.setVisibility(View.VISIBLE);
                        } else {
                            holder.countText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.avatarLayout.setVisibility(View.INVISIBLE);
                    }
                }

                // creator view
                if (item.getCreator() != null) {
                    holder.imageLayout.setVisibility(View.VISIBLE); // user info
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.dateText.setText(item.getCreator().getName());
                    ImageLoader.getInstance().displayUrlAvatar(item.getCreator().getAvatar(), holder.imageView, ImageLoader.getUserAvatarStyle());
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageLayout.setVisibility(View.VISIBLE);
                    holder.dateText.setText(R.string.admin_name);
                    ImageLoader.getInstance().displayUri("drawable://2130838015",
                            holder.imageView, ImageLoader.getUserAvatarStyle());
                    holder.imageView.setOnClickListener(null);
                    holder.dateText.setOnClickListener(null);
                }

                // The region line needs a creator, a region and a non-blank region name; in any
                // other case it is hidden but keeps its space.
                if (item.getCreator() != null && item.getCreator().getRegion() != null && StringUtils.isNotBlank(item.getCreator().getRegion().getName())) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(String.format(getString(R.string.second_seller_region_from), item.getCreator().getRegion().getName()));
                    holder.subtitleText.setOnClickListener(null);
                } else {
                    holder.subtitleText.setVisibility(View.INVISIBLE);
                    holder.subtitleText.setOnClickListener(null);
                }


                // The update time is multiplied by 1000 before formatting, the same scaling used
                // for every time in this adapter.
                holder.nameText.setText(DateUtils.formatTime(item.getUpdateTime() * 1000));
                holder.nameText.setVisibility(View.VISIBLE);

                // Both branches produce the same text, the comment count as a decimal string.
                if (item.getStat().getComments() == 0) {
                    holder.clipNameText.setText("0");
                } else {
                    holder.clipNameText.setText(Integer.toString(item.getStat().getComments()));
                }

                int pinCount = 0;
                for (Object card : list) {
                    if (card instanceof CardMetaAtom) {
                        CardMetaAtom atom = (CardMetaAtom) card;
                        if (atom != null) {
                            if (atom.getArticle() != null) {
                                if (atom.getArticle().getPin() > 0) {
                                    pinCount++;
                                }
                            }
                        }
                    }
                }

                // Each bind installs a new row click listener with the adapter, the item, its
                // position and the pin count from the loop above.
                convertView.setOnClickListener(new ArticleLinkClickListener(this, item, position, pinCount));
            }
            return convertView;
        }

        /**
         * Row position has two items when the list holds at least 2 * (position + 1) of them. With
         * 5 items, row 0 needs 2 and row 1 needs 4, so both are full; row 2 needs 6, so it shows
         * only the item at index 4.
         */
        private boolean hasPairedItem(int position) {
            return list.size() >= ((position + 1) * 2);
        }

        /**
         * Images are sized to itemWidth by itemHeight only when a view is inflated. A recycled
         * view keeps the size it was given at that time.
         */
        private View getPairView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;

            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ItemViewHolder) {
                holder = (ItemViewHolder) convertView.getTag();

            } else {
                convertView = View.inflate(SecondGoodsListActivity.this, R.layout.item_second_goods, null);

                holder = new ItemViewHolder();
                holder.leftImage = (ImageView) convertView.findViewById(R.id.riv_isg_portrait);
                holder.leftImage.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                holder.title = (TextView) convertView.findViewById(R.id.tv_isg_title);
                holder.price = (TextView) convertView.findViewById(R.id.tv_isg_money);
                holder.location = (TextView) convertView.findViewById(R.id.tv_isg_location);
                holder.time = (TextView) convertView.findViewById(R.id.tv_isg_time);

                holder.rightImage = (ImageView) convertView.findViewById(R.id.riv_isg_portrait_right);
                holder.rightImage.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_isg_title_right);
                holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_isg_money_right);
                holder.rightLocation = (TextView) convertView.findViewById(R.id.tv_isg_location_right);
                holder.rightTime = (TextView) convertView.findViewById(R.id.tv_isg_time_right);

                holder.leftLayout = convertView.findViewById(R.id.ll_isg_left);
                holder.rightLayout = convertView.findViewById(R.id.ll_isg_right);
                convertView.setTag(holder);
            }

            // The left cell shows the item at index position * 2 and the right cell shows the item
            // at position * 2 + 1.
            if (hasPairedItem(position)) {
                ArticleBvo leftItem = list.get(position * 2);
                holder.title.setText(leftItem.getTitle());
                if (leftItem.getSecondHand() != null) {
                    // A missing second-hand record shows the negotiable text; otherwise
                    // formatPrice turns the sale price into text.
                    holder.price.setText(formatPrice(leftItem.getSecondHand().getSalePrice()));
                } else {
                    holder.price.setText(getString(R.string.negotiable));
                }
                // With no image ids the placeholder square is shown, which also replaces any image
                // left from a recycled row.
                if (leftItem.getImageIds() == null || leftItem.getImageIds().size() <= 0) {
                    ImageLoader.getInstance().displayResource(R.drawable.image_loading_square, holder.leftImage);
                } else {
                    final String url = leftItem.getImageIds().get(0);
                    ImageLoader.getInstance().displayUrlSquare(url, holder.leftImage, ImageLoader.getSquareStyle());
                }
                if (leftItem.getCreator() != null && leftItem.getCreator().getRegion() != null) {
                    holder.location.setText(leftItem.getCreator().getRegion().getName());
                } else {
                    holder.location.setText(getString(R.string.provider_distance_unkown));
                }
                holder.time.setText(DateUtils.formatTime(leftItem.getUpdateTime() * 1000));
                // The left cell of a full row, the right cell and the single left cell each get a
                // different listener type built from the adapter, item and row position.
                holder.leftLayout.setOnClickListener(new ArticleChatClickListener(this, leftItem, position));

                ArticleBvo rightItem = list.get(position * 2 + 1);
                // Made visible again because a recycled row may have been hidden by the
                // single-item branch.
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightTitle.setText(rightItem.getTitle());
                if (rightItem.getSecondHand() != null) {
                    holder.rightPrice.setText(formatPrice(rightItem.getSecondHand().getSalePrice()));
                } else {
                    holder.rightPrice.setText(getString(R.string.negotiable));
                }

                if (rightItem.getImageIds() == null || rightItem.getImageIds().size() <= 0) {
                    ImageLoader.getInstance().displayResource(R.drawable.image_loading_square, holder.rightImage);
                } else {
                    ImageLoader.getInstance().displayUrlSquare(rightItem.getImageIds().get(0), holder.rightImage, ImageLoader.getSquareStyle());
                }
                if (rightItem.getCreator() != null && rightItem.getCreator().getRegion() != null) {
                    holder.rightLocation.setText(rightItem.getCreator().getRegion().getName());
                } else {
                    holder.rightLocation.setText(getString(R.string.provider_distance_unkown));
                }
                holder.rightTime.setText(DateUtils.formatTime(rightItem.getUpdateTime() * 1000));
                holder.rightLayout.setOnClickListener(new ArticleCallClickListener(this, rightItem, position));
            } else {
                ArticleBvo item = list.get(position * 2);
                holder.title.setText(item.getTitle());
                if (item.getSecondHand() != null) {
                    holder.price.setText(formatPrice(item.getSecondHand().getSalePrice()));
                } else {
                    holder.price.setText(getString(R.string.negotiable));
                }
                if (item.getImageIds() == null || item.getImageIds().size() <= 0) {
                    ImageLoader.getInstance().displayResource(R.drawable.image_loading_square, holder.leftImage);
                } else {
                    ImageLoader.getInstance().displayUrlSquare(item.getImageIds().get(0), holder.leftImage, ImageLoader.getSquareStyle());
                }

                if (item.getCreator() != null && item.getCreator().getRegion() != null) {
                    holder.location.setText(item.getCreator().getRegion().getName());
                } else {
                    holder.location.setText(getString(R.string.provider_distance_unkown));
                }
                holder.time.setText(DateUtils.formatTime(item.getUpdateTime() * 1000));
                holder.leftLayout.setOnClickListener(new ArticleDetailClickListener(this, item, position));

                // INVISIBLE hides the right cell while it still takes its space in the row.
                holder.rightLayout.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * A positive price gets the currency prefix before the formatted decimal, a negative price
         * means negotiable, and zero means free. For example 12.5 becomes the currency string
         * followed by the formatted 12.5.
         */
        private String formatPrice(double price) {
            if (price > 0) {
                return getString(R.string.char_money) + StringUtils.formatDecimal(price);
            } else if (price < 0) {
                return getString(R.string.negotiable);
            } else {
                return getString(R.string.free);
            }
        }
    }
}
