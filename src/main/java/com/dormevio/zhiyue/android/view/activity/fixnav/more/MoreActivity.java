/*
 * Builds the "more" page as a list made from the app's configured more-clips, with fixed entries
 * placed ahead of them: drafts and the block list, plus shop, coupon and order entries when the
 * shop is enabled. onCreate loads and filters the clips, prepends those entries, records their
 * count in headerCount and hands the list to the inner adapter. The adapter binds each row by its
 * type and may append a region row. Binders hand the adapter to each listener they create, and
 * TagClickListener reaches the activity and navigator through it. Results from the screens those
 * clicks open come back to onActivityResult, which routes them by request code to the adapter, the
 * static share task or the mall flow.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.ArticleTask;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多页面
 */
public class MoreActivity extends FrameActivity {

    private boolean hasLoaded = false;
    /**
     * Static so onActivityResult can reach the share task that bindShareAppItem creates; onCreate
     * passes its current value into the adapter, and that value is null until a share row has been
     * bound.
     */
    static ArticleTask shareHandler;
    /**
     * Set in onCreate and read by createHeaderClips and by the adapter's region text logic, so it
     * must be assigned before either runs.
     */
    private ZhiyueModel zhiyueModel;

    /**
     * Builds the navigator from the calling activity and stores it in the static field before
     * starting this page, so onCreate reuses it instead of creating one from itself.
     */
    public static void start(Activity activity) {
        navigator = createNavigator(activity);
        activity.startActivity(new Intent(activity, MoreActivity.class));
    }

    /**
     * Returns a new navigator that wraps a GridMenuNavigator for the same activity; start() and
     * onCreate both call it, so both get the same configuration.
     */
    private static ClipNavigator createNavigator(Activity activity) {
        return new ClipNavigator(activity,
                new GridMenuNavigator(activity), 1,
                4, 3,
                5, 6,
                7, 8,
                10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app and zhiyueModel must be set before loadMoreItems and createHeaderClips run below,
        // because the header entries read both.
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
        // Covers launches that did not go through start(), creating the navigator with this
        // activity.
        if (navigator == null) {
            navigator = createNavigator(this);
        }
        setContentView(R.layout.layout_more);
        initHeader();

        // 设置标题
        ((TextView) findViewById(R.id.header_title)).setText(R.string.more);

        // A null result means the model has no app clips; then no adapter is set and the list
        // stays empty.
        ArrayList<ClipMetaWrapper> items = loadMoreItems(app);
        if (items != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // 如果是换皮祐版本
            ArrayList<ClipMetaWrapper> newList = new ArrayList<>();
            User user = app.getModel().getUser();
            // Retry count 2 selects the reduced layout: types 16 and 5 are always dropped, and
            // type 13 is also dropped when a non-anonymous user exists. For example, with types
            // [5, 13, 4, 16] and such a user, newList becomes [4]; with no user it becomes [13,
            // 4].
            if (app.getRetryCount() == 2) {
                // 去掉扫一扫、搜索等功能图标
                for (ClipMetaWrapper metaWrapper : items) {
                    if ((app.getModel().getUser() != null && !app.getModel().getUser().isAnonymous())) {
                        if (metaWrapper.getType() != 16 && metaWrapper.getType() != 13
                                && metaWrapper.getType() != 5) {
                            newList.add(metaWrapper);
                        }
                    } else {
                        if (metaWrapper.getType() != 16
                                && metaWrapper.getType() != 5) {
                            newList.add(metaWrapper);
                        }
                    }
                }
                // This branch prepends the headers to the filtered copy and returns early, so the
                // unfiltered items list is never shown in this mode.
                addHeaderClips(newList);
                MoreActivityHandler handler = new MoreActivityHandler(
                        getActivity(), navigator, inflater, newList, user,
                        shareHandler);
                ListView listView = (ListView) findViewById(R.id.dt);
                listView.setAdapter(handler);
                return;
            }

            // 添加草稿箱、黑名单等
            addHeaderClips(items);

            MoreActivityHandler handler = new MoreActivityHandler(getActivity(),
                    navigator, inflater, items, user, shareHandler);
            ListView listView = (ListView) findViewById(R.id.dt);
            listView.setAdapter(handler);
        }
    }

    /**
     * Inserts the header entries at index 0 in the order they were created and records how many
     * there are. getView shows the divider on the row at that index, which is the first configured
     * clip. For example, 5 headers put the divider on position 5.
     */
    private void addHeaderClips(ArrayList<ClipMetaWrapper> newList) {
        List<ClipMetaWrapper> headerClips = createHeaderClips();
        newList.addAll(0, headerClips);
        headerCount = headerClips.size();
    }

    /**
     * Zero until addHeaderClips runs; getView compares it with row positions.
     */
    private int headerCount = 0;

    /**
     * Builds the fixed entries, each with a negative item id that bindDefaultItem maps to an icon
     * and TagClickListener maps to a screen. Drafts (-100) and the block list (-101) are always
     * present. With the shop enabled, coupon management (-103) is added only for a user who
     * created a shop or verified a coupon, followed by the shop entry (-102) and received orders
     * (-104). The result has 2, 4 or 5 entries.
     */
    private List<ClipMetaWrapper> createHeaderClips() {
        List<ClipMetaWrapper> headerClips = new ArrayList<>();

        ClipMeta clipMeta1 = new ClipMeta();
        clipMeta1.setName("草稿箱");
        clipMeta1.setItemId("-100");
        clipMeta1.setColumnType(40);
        ClipMetaWrapper clipMetaWrapper1 = new ClipMetaWrapper(clipMeta1);
        headerClips.add(clipMetaWrapper1);

        ClipMeta clipMeta2 = new ClipMeta();
        clipMeta2.setName("黑名单");
        clipMeta2.setItemId("-101");
        clipMeta2.setColumnType(40);
        ClipMetaWrapper clipMetaWrapper2 = new ClipMetaWrapper(clipMeta2);
        headerClips.add(clipMetaWrapper2);

        // 商城功能开启时才添加店铺相关入口
        if (app.getCurrentApp().isShopEnabled()) {

            // 自发创建的优惠券管理一定要在商城这个字段下！
            if (zhiyueModel.getUser() != null
                    && app.getCurrentApp().isShopEnabled()
                    && (zhiyueModel.getUser().getShop() == User.USER_HAVE_CREATED_SHOP
                    || zhiyueModel.getUser().getCoupon() == User.USER_HAVE_VERIFY_COUPON)) {
                ClipMeta clipMeta3 = new ClipMeta();
                clipMeta3.setName("优惠券管理");
                clipMeta3.setColumnType(40);
                clipMeta3.setItemId("-103");
                ClipMetaWrapper clipMetaWrapper3 = new ClipMetaWrapper(clipMeta3);
                headerClips.add(clipMetaWrapper3);
            }

            // Added to the list before its name is set; the list holds this same object, so the
            // name chosen below still appears in the row.
            ClipMeta clipMeta4 = new ClipMeta();
            clipMeta4.setItemId("-102");
            clipMeta4.setColumnType(40);
            ClipMetaWrapper clipMetaWrapper4 = new ClipMetaWrapper(clipMeta4);
            headerClips.add(clipMetaWrapper4);

            // A missing user or a shop value of 0 gives the 开店 label; TagClickListener makes the
            // same shop == 0 test at click time to choose where to go.
            if (zhiyueModel.getUser() == null || zhiyueModel.getUser().getShop() == 0) {
                clipMeta4.setName("开店");
            } else {
                clipMeta4.setName("我的店铺");
            }

            ClipMeta clipMeta5 = new ClipMeta();
            clipMeta5.setItemId("-104");
            clipMeta5.setColumnType(40);
            clipMeta5.setName("收到的订单");
            ClipMetaWrapper metaWrapper = new ClipMetaWrapper(clipMeta5);
            headerClips.add(metaWrapper);
        }
        return headerClips;
    }

    /**
     * Wraps the configured more-clips in their original order. Type 15 is kept only for admins. An
     * empty clip list gives an empty, non-null list, and the page then shows only the header
     * entries. The parameter shadows the field of the same name.
     */
    private ArrayList<ClipMetaWrapper> loadMoreItems(ZhiyueApplication app) {

        ClipMetaList appClips = app.getModel().getAppClips();
        if (appClips == null)
            return null;

        boolean isAdmin = app.isAdminUser();
        // Capacity 3 is only the starting size; the list grows as clips are added.
        ArrayList<ClipMetaWrapper> items = new ArrayList<ClipMetaWrapper>(3);
        // getMoreClip() order is kept, and each clip is wrapped so its type can be read for
        // filtering here and for row binding later.
        for (ClipMeta clip : appClips.getMoreClip()) {
            ClipMetaWrapper wrapper = new ClipMetaWrapper(clip);
            if (wrapper.getType() == 15 && !isAdmin)
                continue;
            items.add(wrapper);
        }
        return items;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 8 with result code 1, the value of Activity.RESULT_FIRST_USER, starts a new
        // order edit with a null order and 0.
        if (requestCode == 8 && resultCode == 1) {
            OrderDetailEditActivity.startEdit(getActivity(), null, 0);
        } else if (requestCode == 9) {
            // Request 9 carries a region that PortalRegionListActivity.readPortalRegion reads; it
            // is forwarded only when the list's adapter is a MoreActivityHandler, which updates
            // the region row.
            ListView listView = (ListView) findViewById(R.id.dt);
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && adapter instanceof MoreActivityHandler) {
                ((MoreActivityHandler) adapter).onActivityResult(requestCode,
                        resultCode, data);
            }
        } else if (requestCode == 11 || requestCode == 12 || requestCode == 13) {
            // Codes 11, 12 and 13 are the ones bindShareAppItem gives its ArticleTask, so they
            // return to that task through the static field.
            shareHandler.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 10) {
            // Request 10 also goes to the share task, whatever the result code.
            shareHandler.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            // Request 201 with OK continues into the mall. A user without a phone is first sent to
            // bind one under request 200, and that result in turn opens the mall. With no user
            // nothing happens.
            User user = ZhiyueApplication.getInstance().getModel().getUser();
            if (user != null) {
                if (TextUtils.isEmpty(user.getPhone())) {
                    VipBindPhoneActivity.startForResult(MoreActivity.this,
                            200, "", "bind");
                } else {
                    IntentExtrasHelper.startMallSimple(MoreActivity.this, "",
                            navigator.getChattingTitle2());
                }
            }

        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            IntentExtrasHelper.startMallSimple(MoreActivity.this, "",
                    navigator.getChattingTitle2());
        }

    }

    /**
     * Adapter over the header and clip entries plus an optional trailing region row. onCreate
     * builds it once; binding picks icons by simpleMode and attaches one listener per row, each
     * holding this adapter.
     */
    public class MoreActivityHandler extends BaseAdapter {
        final Activity activity;
        final ClipNavigator navigator;
        final LayoutInflater inflater;
        /**
         * Built once in the constructor when a region row is wanted, and returned for the last row
         * in place of a recycled view.
         */
        View regionView;
        User user;
        PortalRegion region;
        /**
         * True when a region row follows the items; getCount and getView both depend on it.
         */
        boolean hasMore;
        /**
         * Set in the constructor when the retry count is 2; the binders use it to choose the
         * alternative icon set.
         */
        private boolean simpleMode = false;

        // 所属的 MoreActivity，供点击监听使用
        final MoreActivity moreActivity = MoreActivity.this;

        /**
         * Replaced by bindShareAppItem, which also copies it into the static field so results
         * reach the same task.
         */
        ArticleTask shareHandler;

        ArrayList<ClipMetaWrapper> items;

        public MoreActivityHandler(Activity activity, ClipNavigator navigator,
                                   LayoutInflater inflater, ArrayList<ClipMetaWrapper> items,
                                   User user, ArticleTask shareHandler) {
            this.activity = activity;
            this.navigator = navigator;
            this.inflater = inflater;
            this.items = items;
            this.user = user;
            this.shareHandler = shareHandler;

            ZhiyueApplication zyApp = (ZhiyueApplication) activity
                    .getApplication();

            // Region row rule: app type 3 or enabled region support is required. The user's own
            // region is used when present; otherwise a placeholder named with R.string.undefined
            // is used, but only if region support is enabled. App type 3 without region support
            // and without a user region gets no row.
            if (zyApp.getActiveSettings().getAppType() == 3
                    || zyApp.getAppConfig().isRegionEnabled()) {
                if (user != null && user.getRegion() != null) {
                    hasMore = true;
                    region = user.getRegion();
                    regionView = createRegionView();
                } else if (zyApp.getAppConfig().isRegionEnabled()) {
                    hasMore = true;
                    region = new PortalRegion(zyApp.getAppId(),
                            activity.getString(R.string.undefined));
                    regionView = createRegionView();
                } else {
                    hasMore = false;
                }
            } else {
                hasMore = false;
            }
            if (zyApp.getRetryCount() == 2) {
                simpleMode = true;
            }
        }

        @Override
        public int getCount() {
            // Example: 7 items with a region row give 8, and position 7 is the region row.
            return hasMore ? items.size() + 1 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past items.size() return null, which covers the region row.
            return position >= items.size() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // The region row check has to come first, because items.get would fail at that
            // position.
            if (position == items.size() && hasMore) {
                view = regionView;
            } else {
                // getItemView reuses convertView only if it carries an ItemViewHolder, so the
                // region view, which has no tag, is never rebound as an item.
                view = getItemView(convertView);
                ItemViewHolder holder = (ItemViewHolder) view.getTag();

                // The divider is set both ways because rows are recycled; without the GONE branch,
                // a reused view that showed it at position headerCount would keep it elsewhere.
                if (headerCount == position) {
                    view.findViewById(R.id.cuttor).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.cuttor).setVisibility(View.GONE);
                }

                ClipMetaWrapper clipMetaWrapper = items.get(position);
                bindItem(clipMetaWrapper, holder);
                MessageQueueUtil.bindClip(activity, (ViewGroup) view,
                        clipMetaWrapper.getMeta());
            }
            return view;
        }

        /**
         * Dispatches on the wrapper's type to a binder that sets the icon, label and click
         * listener. Types 0, 37, 38 and 39 share the plugin binder and 21 and 23 the street
         * binder. Type 40 and any unknown type use bindDefaultItem, which handles the negative-id
         * header entries.
         */
        public void bindItem(ClipMetaWrapper metaWrapper, ItemViewHolder holder) {
            switch (metaWrapper.getType()) {
                case 0:
                case 37:
                    bindPluginItem(metaWrapper, holder);
                    break;
                case 4:
                    bindCommunityItem(metaWrapper, holder);
                    break;
                case 5:
                    // 判断是否是换皮祐版本的，是的话此按钮不显示！！！
                    if (((ZhiyueApplication) activity.getApplication())
                            .getRetryCount() == 2) {
                        // When the retry count is 2, onCreate has already removed types 5 and 16,
                        // so for the list it builds this hiding is not reached.
                        holder.rootView.setVisibility(View.GONE);
                    } else {
                        bindSearchItem(metaWrapper, holder);
                    }
                    break;
                case 6:
                    bindChattingItem(metaWrapper, holder);
                    break;
                case 19:
                    bindNearbyItem(metaWrapper, holder);
                    break;
                case 21:
                case 23:
                    bindStreetItem(metaWrapper, holder);
                    break;
                case 3:
                    bindLikeItem(metaWrapper, holder);
                    break;
                case 10:
                    bindContributeItem(metaWrapper, holder);
                    break;
                case 13:
                    bindSettingItem(metaWrapper, holder);
                    break;
                case 20:
                    bindShareAppItem(metaWrapper, holder);
                    break;
                case 12:
                    bindArticleItem(metaWrapper, holder);
                    break;
                case 38:
                case 39:
                    bindPluginItem(metaWrapper, holder);
                    break;
                case 1:
                    bindPluginMoreItem(metaWrapper, holder);
                    break;
                case 17:
                    bindOrderItem(metaWrapper, holder);
                    break;
                case 15:
                    bindPublishItem(metaWrapper, holder);
                    break;
                case 14:
                    bindVipItem(metaWrapper, holder);
                    break;
                case 16:
                    // 该按钮在换皮祐版本中不显示！！！
                    if (((ZhiyueApplication) activity.getApplication())
                            .getRetryCount() == 2) {
                        holder.rootView.setVisibility(View.GONE);
                    } else {
                        bindQrScanItem(metaWrapper, holder);
                    }
                    break;

                case 11:
                    bindPrivateItem(metaWrapper, holder);
                    break;
                case 26:
                    bindShareLinkItem(metaWrapper, holder);
                    break;

                case 25:
                    bindPlainItem(metaWrapper, holder);
                    break;

                case 40:
                    bindDefaultItem(metaWrapper, holder);
                    break;

                default:
                    bindDefaultItem(metaWrapper, holder);
                    break;
            }
        }

        /**
         * Stores the item id as the row tag, which TagClickListener reads to pick the target
         * screen. The icon is chosen from the same ids, and any other id leaves the image as it
         * is.
         */
        private void bindDefaultItem(ClipMetaWrapper metaWrapper,
                                     ItemViewHolder holder) {
            holder.text.setText(metaWrapper.getMeta().getName());
            final ClipMeta meta = metaWrapper.getMeta();
            holder.rootView.setTag(meta.getItemId());

            if ("-100".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_draft_icon);
            } else if ("-101".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_black_person_icon);
            } else if ("-103".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_coupon_icon);
            } else if ("-102".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_myshop_icon);
            } else if ("-104".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_my_shop_order_icon);
                // 卖家中心 订单  红点显示
                Button button = (Button) holder.rootView
                        .findViewById(R.id.cue_number);
                MessageQueueUtil.showOrderBadge(getActivity(), button);
            }

            if (meta != null) {
                // Each default row gets its own TagClickListener, whose behaviour depends only on
                // the tag set above.
                holder.rootView.setOnClickListener(new TagClickListener(this));

            }
        }

        /**
         * Like most binders below, it picks the *_more icon in simpleMode and the nav_fix_*_cancel
         * icon otherwise, both resolved through getThemedDrawable.
         */
        private void bindQrScanItem(ClipMetaWrapper metaWrapper,
                                    ItemViewHolder holder) {

            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.qrscan_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_qrappscan_cancel));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView
                    .setOnClickListener(new MoreArticleClickListener(this, metaWrapper));
        }

        private void bindPrivateItem(ClipMetaWrapper metaWrapper,
                                     ItemViewHolder holder) {

            if (simpleMode) {
                holder.img
                        .setImageResource(getThemedDrawable(R.drawable.privated_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_privated_cancel));
            }

            holder.text.setText(metaWrapper.getMeta().getName());

            holder.rootView
                    .setOnClickListener(new MoreClipMetaPrimaryClickListener(
                            this, metaWrapper));
        }

        /**
         * 扩展插件处理
         */
        private void bindPluginItem(ClipMetaWrapper metaWrapper,
                                    ItemViewHolder holder) {

            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.clip_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView
                    .setOnClickListener(new MoreClipMetaActionClickListener(
                            this, metaWrapper));
        }

        /**
         * 随身App 处理
         */
        private void bindStreetItem(ClipMetaWrapper metaWrapper,
                                    ItemViewHolder holder) {

            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.street_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.street_more));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MetaToggleClickListener(this,
                    metaWrapper));

        }

        /**
         * 编辑接口处理
         */
        private void bindPlainItem(ClipMetaWrapper metaWrapper,
                                   ItemViewHolder holder) {
            // Sets only the label and listener; the image view is not touched.
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MetaCheckClickListener(this,
                    metaWrapper));
        }

        /**
         * 收藏的文章 处理
         */
        private void bindPluginMoreItem(ClipMetaWrapper metaWrapper,
                                        ItemViewHolder holder) {
            // 针对换皮祐版本做处理

            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.plugin_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView
                    .setOnClickListener(new OpenWebClipClickListener(this,
                            metaWrapper));
        }

        /**
         * 收藏 处理
         */
        private void bindLikeItem(ClipMetaWrapper metaWrapper,
                                  ItemViewHolder holder) {

            // 如果是换皮祐版本，收藏的更多图标为换皮祐版本图标
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.like_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_like_cancel));
            }
            ClipMeta clip = metaWrapper.getMeta();
            holder.text.setText(clip.getName());
            holder.rootView.setOnClickListener(new ClipToggleClickListener(
                    this, clip));
        }

        /**
         * 圈子处理
         */
        private void bindCommunityItem(ClipMetaWrapper metaWrapper,
                                       ItemViewHolder holder) {
            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img
                        .setImageResource(getThemedDrawable(R.drawable.community_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_community_cancel));
            }
            ClipMeta clip = metaWrapper.getMeta();
            holder.text.setText(clip.getName());
            holder.rootView.setOnClickListener(new ClipRemoveClickListener(
                    this, clip));
        }

        /**
         * 搜索 处理
         */
        private void bindSearchItem(ClipMetaWrapper metaWrapper,
                                    ItemViewHolder holder) {
            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.search_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_search_cancel));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MoreSearchClickListener(this));
        }

        /**
         * 私信处理
         */
        private void bindChattingItem(ClipMetaWrapper metaWrapper,
                                      ItemViewHolder holder) {
            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.chatting_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_chatting_cancel));
            }

            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MoreClearClickListener(this));
        }

        /**
         * 订单处理
         */
        private void bindOrderItem(ClipMetaWrapper metaWrapper,
                                   ItemViewHolder holder) {
            // Uses one icon whatever simpleMode is.
            holder.img.setImageResource(getThemedDrawable(R.drawable.order_more));
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MoreOrderClickListener(this));
        }

        /**
         * 附近 处理
         */
        private void bindNearbyItem(ClipMetaWrapper metaWrapper,
                                    ItemViewHolder holder) {
            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.sp_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.find_near));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MoreNearbyClickListener(this, metaWrapper));
        }

        /**
         * 投稿处理
         */
        private void bindContributeItem(ClipMetaWrapper metaWrapper,
                                        ItemViewHolder holder) {
            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img.setImageResource(getThemedDrawable(R.drawable.tougao_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_tougao_cancel));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MoreContributeClickListener(this));

        }

        /**
         * 文章处理
         */
        private void bindArticleItem(ClipMetaWrapper metaWrapper,
                                     ItemViewHolder holder) {
            holder.img
                    .setImageResource(getThemedDrawable(R.drawable.nav_fix_article_cancel));
            ClipMeta clip = metaWrapper.getMeta();
            holder.text.setText(clip.getName());
            holder.rootView.setOnClickListener(new MoreClipBindClickListener(
                    this, clip));
        }

        /**
         * 会员处理
         */
        private void bindVipItem(ClipMetaWrapper metaWrapper,
                                 ItemViewHolder holder) {
            //针对换皮祐版本做处理
            if (simpleMode) {
                holder.img
                        .setImageResource(getThemedDrawable(R.drawable.vip_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_vip_cancel));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView
                    .setOnClickListener(new MoreLoginAwareClickListener(this));

        }

        /**
         * 设置 处理
         */
        private void bindSettingItem(ClipMetaWrapper metaWrapper,
                                     ItemViewHolder holder) {
            holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_setting_cancel));
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MoreSettingsClickListener(this));
        }

        /**
         * 发布 处理
         */
        private void bindPublishItem(ClipMetaWrapper metaWrapper,
                                     ItemViewHolder holder) {
            // 针对换皮祐版本做处理
            if (simpleMode) {
                holder.img
                        .setImageResource(getThemedDrawable(R.drawable.publish_more));
            } else {
                holder.img.setImageResource(getThemedDrawable(R.drawable.nav_fix_publish_cancel));
            }
            holder.text.setText(metaWrapper.getMeta().getName());
            holder.rootView.setOnClickListener(new MorePublishClickListener(this));
        }

        /**
         * 分享 处理
         */
        private void bindShareAppItem(ClipMetaWrapper metaWrapper,
                                      ItemViewHolder holder) {
            holder.img
                    .setImageResource(getThemedDrawable(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(metaWrapper.getMeta().getName());

            // A new ArticleTask with request codes 11, 12 and 13 is created each time this row is
            // bound. The static field is overwritten each time, so onActivityResult forwards those
            // codes to the newest task.
            shareHandler = new ArticleTask(activity, 11, 12, 13);
            MoreActivity.shareHandler = shareHandler;
            holder.rootView.setOnClickListener(new MoreBindUserClickListener(this));
        }

        /**
         * 展示app关联页面
         */
        private void bindShareLinkItem(ClipMetaWrapper metaWrapper,
                                       ItemViewHolder holder) {
            holder.img
                    .setImageResource(getThemedDrawable(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(metaWrapper.getMeta().getName());

            holder.rootView.setOnClickListener(new MoreClipUrlClickListener(
                    this, metaWrapper));
        }

        /**
         * Resolves the given resource through DisplayUtils against this activity; the binders use
         * it for every icon except those set in bindDefaultItem.
         */
        private int getThemedDrawable(int id) {
            return DisplayUtils.resolveDrawable(activity, id);
        }


        /**
         * Inflates a new row when convertView is null or lacks an ItemViewHolder tag, then caches
         * a holder on it. Inflating with a null root means the layout's root layout params are not
         * applied from a parent.
         */
        private View getItemView(View convertView) {
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ItemViewHolder)) {
                convertView = inflater.inflate(R.layout.nav_fix_more_item, null);
                convertView.setTag(new ItemViewHolder(convertView));
            }
            return convertView;
        }

        /**
         * Called only from the constructor, after region has been assigned. Outside city mode, the
         * placeholder names 未选地区 and 未选小区 show as blank text. In city mode the user's big-city
         * area name is shown when a user exists, otherwise the region name.
         */
        private View createRegionView() {
            View view = inflater.inflate(R.layout.region_show, null);
            TextView regionText = (TextView) view
                    .findViewById(R.id.text_region);
            if (!zhiyueModel.isCity()) {
                if ("未选地区".equals(region.getName())
                        || "未选小区".equals(region.getName())) {
                    regionText.setText("");
                } else {
                    regionText.setText(region.getName());
                }
            } else {
                regionText.setText(user != null ? user.getBigcityAreaName() : region.getName());
            }

            view.setOnClickListener(new MoreRegionSelectClickListener(this));
            return view;
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Acts only on request 9 with RESULT_OK and non-null data holding a region. It
            // rewrites the region text by the same rules as createRegionView, then stores the
            // region on the current user and refreshes app data, skipping both when there is no
            // user.
            if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
                PortalRegion portalRegion = PortalRegionListActivity
                        .readPortalRegion(data);
                if (portalRegion != null) {
                    TextView regionText = (TextView) regionView
                            .findViewById(R.id.text_region);
                    if (!zhiyueModel.isCity()) {
                        if ("未选地区".equals(portalRegion.getName())
                                || "未选小区".equals(portalRegion.getName())) {
                            regionText.setText("");
                        } else {
                            regionText.setText(portalRegion.getName());
                        }
                    } else {
                        regionText.setText(user != null ? user.getBigcityAreaName() : portalRegion.getName());
                    }
                    // 更新当前选择的community信息
                    ZhiyueApplication app = (ZhiyueApplication) activity
                            .getApplication();
                    if (app.getModel().getUser() != null) {
                        app.getModel().getUser().setRegion(portalRegion);
                        app.refreshData();
                    }
                }
            }
        }

        /**
         * Caches the image and label lookups so recycled rows skip findViewById; getItemView
         * stores it as the row tag.
         */
        class ItemViewHolder {
            final View rootView;
            final ImageView img;
            final TextView text;

            ItemViewHolder(View rootView) {
                this.rootView = rootView;
                img = (ImageView) rootView.findViewById(R.id.img);
                text = (TextView) rootView.findViewById(R.id.desc);
            }
        }
    }

    /**
     * Shared across instances and assigned in start(), or in onCreate when still unset. onCreate
     * passes it to the adapter.
     */
    private static ClipNavigator navigator;

    /**
     * Set in onCreate before any helper that reads it; loadMoreItems takes the application as a
     * parameter instead.
     */
    private ZhiyueApplication app;

    /**
     * Colors the status bar through ImmersionBar; init() applies the setting to this activity.
     */
    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }

}
