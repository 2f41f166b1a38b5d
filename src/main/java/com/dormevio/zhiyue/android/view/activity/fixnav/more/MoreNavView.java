/*
 * Builds the "more" navigation page as a list. The app's more-clips from the model are wrapped,
 * filtered by admin status and handed to MoreItemAdapter. For each clip type, the adapter picks a
 * binder that sets the row's icon, label and click listener. When region support applies, the
 * adapter appends one extra row showing a region. onResume and the region result both look up the
 * ListView by R.id.dt, which inflateViewStub fills with the adapter. Activity results are routed
 * by request code: region picks go to the adapter, codes 11 to 13 go to the shared ArticleTask,
 * and the order and phone-binding codes start follow-up screens.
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
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;

import java.util.ArrayList;

public class MoreNavView extends NavManager {

    /**
     * Read by buildRegionView and by the adapter's onActivityResult, which call isCity on it to
     * choose what the region label shows.
     */
    private ZhiyueModel zhiyueModel;
    /**
     * Becomes true only after inflateViewStub has attached the adapter; handleBack returns it
     * unchanged.
     */
    private boolean loaded;
    private ClipNavigator navigator;
    /**
     * Position whose R.id.cuttor view getView shows. Nothing in this class changes it, so only the
     * first row shows that view.
     */
    private int selectedIndex = 0;
    /**
     * Passed to the adapter as helper. It is built with request codes 11, 12 and 13, which
     * onActivityResult forwards back to it.
     */
    ArticleTask extraHelper;

    public MoreNavView(Activity activity, View view) {
        super(activity, view);
        this.loaded = false;
        // onActivityResult treats request code 8, one of these values, with result code 1 as the
        // cue to open order editing.
        this.navigator = new ClipNavigator(activity,
                new GridMenuNavigator(activity),
                1,
                4,
                3,
                5,
                6,
                7,
                8,
                10);
        // These codes are the same 11, 12 and 13 that onActivityResult sends back to this helper,
        // so the two places must stay in step.
        this.extraHelper = new ArticleTask(activity,
                11,
                12,
                13);
    }

    @Override
    public void finish() {

    }

    /**
     * True once inflateViewStub succeeded; false before that, or when the model had no app clips.
     */
    @Override
    public boolean handleBack() {
        if (loaded == true) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(Object thiz, boolean value) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean inflateViewStub(Bundle savedInstanceState, Object thiz) {
        // The base inflation runs before the R.id.dt lookup below.
        super.inflateViewStub(savedInstanceState, thiz);
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        ArrayList<ClipMetaWrapper> items = loadAppClips(app);
        // A null list means the model has no app clips. The page then reports failure, attaches no
        // adapter and leaves loaded false.
        if (items == null) {
            return false;
        }
        // Must stay ahead of the adapter: its constructor may call buildRegionView, which reads
        // zhiyueModel.
        zhiyueModel = app.getModel();
        LayoutInflater inflater = activity.getLayoutInflater();
        MoreItemAdapter moreAdapter = new MoreItemAdapter(activity, navigator, inflater, items, app.getModel().getUser(), extraHelper);
        ListView listView = (ListView) findViewById(R.id.dt);
        listView.setAdapter(moreAdapter);
        loaded = true;
        return true;
    }

    /**
     * Wraps each more-clip in a ClipMetaWrapper in model order. It returns null only when
     * getAppClips is null. An empty more-clip list gives an empty list, and the page still loads.
     */
    private ArrayList<ClipMetaWrapper> loadAppClips(ZhiyueApplication app) {
        ClipMetaList metaList = app.getModel().getAppClips();
        if (metaList == null)
            return null;

        boolean isAdmin = app.isAdminUser();

        // 3 is only the starting capacity; the list grows to hold every clip kept.
        ArrayList<ClipMetaWrapper> items = new ArrayList<ClipMetaWrapper>(3);
        for (ClipMeta clipMeta : metaList.getMoreClip()) {
            ClipMetaWrapper item = new ClipMetaWrapper(clipMeta);
            // Type 15 rows, which bindPublish binds, are kept only for admin users. For others they
            // are dropped before the adapter sees them.
            if (item.getType() == 15 && !isAdmin)
                continue;

            items.add(item);
        }

        return items;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Adapter for the more list. Rows 0 to items.size()-1 are clip rows bound by type, and when
     * hasMore is set one further row holds the prebuilt region view. Row listeners receive this
     * adapter and reach the outer page through navView.
     */
    public class MoreItemAdapter extends BaseAdapter {

        final Activity activity;
        final ClipNavigator navigator;
        final LayoutInflater inflater;
        // Outer view, used by the listeners of this adapter
        final MoreNavView navView = MoreNavView.this;
        ArrayList<ClipMetaWrapper> items;
        ArticleTask helper;
        /**
         * When true, getCount and getView add the region row after the clip rows. The constructor
         * builds regionView in every branch that sets this to true.
         */
        boolean hasMore;
        PortalRegion region;
        View regionView;
        User user;
        /**
         * Fixed once in the constructor from the retry count. Most binders use it to choose
         * between the *_more and nav_fix_*_cancel icons.
         */
        private boolean compactMode;

        public MoreItemAdapter(Activity activity, ClipNavigator navigator, LayoutInflater inflater, ArrayList<ClipMetaWrapper> items, User user, ArticleTask helper) {
            this.compactMode = false;
            this.activity = activity;
            this.navigator = navigator;
            this.inflater = inflater;
            this.items = items;
            this.user = user;
            this.helper = helper;
            ZhiyueApplication app = (ZhiyueApplication) this.activity.getApplication();

            // A region row is offered when the app type is 3 or regions are enabled. The user's
            // own region is used first. Otherwise, if regions are enabled, a PortalRegion is built
            // from the app id and R.string.undefined. App type 3 with no user region and regions
            // disabled gets no row.
            if (app.getActiveSettings().getAppType() == 3 || app.getAppConfig().isRegionEnabled()) {
                if (user != null && user.getRegion() != null) {
                    this.hasMore = true;
                    this.region = user.getRegion();
                    // region and user are assigned before this call because buildRegionView reads
                    // both.
                    this.regionView = buildRegionView();
                } else if (app.getAppConfig().isRegionEnabled()) {
                    this.hasMore = true;
                    this.region = new PortalRegion(app.getAppId(), this.activity.getString(R.string.undefined));
                    this.regionView = buildRegionView();
                } else {
                    this.hasMore = false;
                }
            } else {
                this.hasMore = false;
            }

            // A retry count of 2 turns on compact mode. bindItem also re-reads this count on each
            // bind for the search, settings and QR rows.
            int retryCount = app.getRetryCount();
            if (retryCount == 2)
                this.compactMode = true;
        }

        class ItemViewHolder {
            final View rootView;
            final ImageView img;
            final TextView text;

            ItemViewHolder(View v) {
                rootView = v;
                img = (ImageView) v.findViewById(R.id.img);
                text = (TextView) v.findViewById(R.id.desc);
            }
        }

        @Override
        public int getCount() {
            // Example: 6 clips with hasMore gives 7 rows, the last being the region row; without
            // it, 6.
            return hasMore ? items.size() + 1 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // The region row, like any position past the clips, has no item and yields null.
            return position >= items.size() ? null : (Object) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The region position always returns the same regionView instance, never recycled.
            // Every other position binds a clip into a reused or freshly inflated view.
            if (position == items.size() && hasMore) {
                return regionView;
            } else {
                View view = obtainView(convertView);
                ItemViewHolder holder = (ItemViewHolder) view.getTag();
                final ClipMetaWrapper item = items.get(position);
                if (selectedIndex == position) {
                    view.findViewById(R.id.cuttor).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.cuttor).setVisibility(View.GONE);
                }
                bindItem(item, holder);

                // Runs after the type-specific binding, with the row's root view and the clip's
                // meta.
                MessageQueueUtil.bindClip(activity, (ViewGroup) view, item.getMeta());

                return view;
            }
        }

        /**
         * Dispatches on the wrapper's type to one binder, and each binder sets the icon, label and
         * click listener. Types without a case fall to bindDefault. Search (5), settings (13) and
         * QR scan (16) rows are hidden instead of bound when the retry count is 2.
         */
        public void bindItem(final ClipMetaWrapper item, final ItemViewHolder holder) {
            // A recycled view may have been hidden by an earlier search, settings or QR row, so
            // visibility is reset before binding.
            holder.rootView.setVisibility(View.VISIBLE);
            if (item.getType() == 40)
                bindDefault(item, holder);

            switch (item.getType()) {
                case 0:
                    bindPlugin(item, holder);
                    break;
                case 1:
                    bindPluginAlt(item, holder);
                    break;
                case 26:
                    bindShareAppWithItem(item, holder);
                    break;
                case 3:
                    bindLike(item, holder);
                    break;
                case 4:
                    bindCommunity(item, holder);
                    break;
                case 5:
                    // The count is read at bind time here, not taken from compactMode, which was
                    // fixed when the adapter was built.
                    ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
                    // hidden in compact mode
                    if (app.getRetryCount() == 2) {
                        holder.rootView.setVisibility(View.GONE);
                    } else {
                        bindSearch(item, holder);
                    }
                    break;
                case 6:
                    bindChat(item, holder);
                    break;
                case 10:
                    bindContribute(item, holder);
                    break;
                case 11:
                    bindPrivate(item, holder);
                    break;
                case 12:
                    bindArticle(item, holder);
                    break;
                case 14:
                    bindVip(item, holder);
                    break;
                case 13:
                    app = (ZhiyueApplication) activity.getApplication();
                    if (app.getRetryCount() == 2) {
                        holder.rootView.setVisibility(View.GONE);
                    } else {
                        bindSetting(item, holder);
                    }
                    break;
                case 15:
                    bindPublish(item, holder);
                    break;
                case 20:
                    bindShareApp(item, holder);
                    break;
                case 17:
                    bindOrder(item, holder);
                    break;
                case 16:
                    app = (ZhiyueApplication) activity.getApplication();
                    if (app.getRetryCount() == 2) {
                        holder.rootView.setVisibility(View.GONE);
                    } else {
                        bindQrScan(item, holder);
                    }
                    break;
                case 19:
                    bindNearby(item, holder);
                    break;
                default:
                    bindDefault(item, holder);
                    break;
            }
        }

        /**
         * Binds rows whose action is chosen by ItemTagClickListener. The meta's item id becomes
         * the root view's tag, and the ids -100 to -104 each select an icon.
         */
        private void bindDefault(ClipMetaWrapper item, ItemViewHolder holder) {
            holder.text.setText(item.getMeta().getName());
            ClipMeta meta = item.getMeta();
            // rootView is the row view that obtainView tagged with its ItemViewHolder, so this
            // string replaces the holder. obtainView will then inflate a new view rather than
            // reuse this one.
            holder.rootView.setTag(meta.getItemId());

            if ("-100".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_draft_icon);
            } else if ("-101".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_black_person_icon);
            } else if ("-103".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_draft_icon);
            } else if ("-102".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_myshop_icon);
            } else if ("-104".equals(meta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_my_shop_order_icon);
            }

            if (meta != null)
                holder.rootView.setOnClickListener(new ItemTagClickListener(this));
        }

        /**
         * Like most binders, shows the *_more icon in compact mode and the nav_fix_*_cancel icon
         * otherwise, both resolved through getIcon.
         */
        private void bindQrScan(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.qrscan_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_qrappscan_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ArticleClickListener(this, item));
        }

        private void bindPrivate(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.privated_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_privated_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ClipMetaPrimaryClickListener(this, item));
        }

        private void bindPlugin(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.plugin_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ClipMetaActionClickListener(this, item));
        }

        private void bindPluginAlt(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.plugin_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ClipItemClickListener(this, item));
        }

        private void bindLike(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.like_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_like_cancel));
            }
            ClipMeta meta = item.getMeta();
            holder.text.setText(meta.getName());

            holder.rootView.setOnClickListener(new ClipMetaBindClickListener(this, meta));
        }

        private void bindCommunity(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.community_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_community_cancel));
            }
            ClipMeta meta = item.getMeta();
            holder.text.setText(meta.getName());

            holder.rootView.setOnClickListener(new ClipMetaDeleteClickListener(this, meta));
        }

        private void bindSearch(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.search_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_search_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new SearchClickListener(this));
        }

        private void bindChat(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.chatting_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_chatting_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ClearClickListener(this));
        }

        /**
         * Uses one icon whatever compactMode is. Tapping the row asks the navigator to open order
         * editing.
         */
        private void bindOrder(ClipMetaWrapper item, ItemViewHolder holder) {
            holder.img.setImageResource(getIcon(R.drawable.order_more));
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ShopSetupClickListener(this));
        }

        private void bindNearby(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.sp_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.find_near));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new NearbyClickListener(this, item));
        }

        private void bindContribute(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.tougao_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_tougao_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ContributeClickListener(this));
        }

        /**
         * Also ignores compactMode. Its listener gets the bare ClipMeta rather than the wrapper.
         */
        private void bindArticle(ClipMetaWrapper item, ItemViewHolder holder) {
            holder.img.setImageResource(getIcon(R.drawable.nav_fix_article_cancel));

            ClipMeta meta = item.getMeta();
            holder.text.setText(meta.getName());

            holder.rootView.setOnClickListener(new ClipClickListener(this, meta));
        }

        private void bindVip(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.vip_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_vip_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new LoginAwareClickListener(this));
        }

        private void bindSetting(ClipMetaWrapper item, ItemViewHolder holder) {
            holder.img.setImageResource(getIcon(R.drawable.nav_fix_setting_cancel));
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new SettingsClickListener(this));
        }

        private void bindPublish(ClipMetaWrapper item, ItemViewHolder holder) {
            if (this.compactMode) {
                holder.img.setImageResource(getIcon(R.drawable.publish_more));
            } else {
                holder.img.setImageResource(getIcon(R.drawable.nav_fix_publish_cancel));
            }
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new PublishClickListener(this));
        }

        private void bindShareApp(ClipMetaWrapper item, ItemViewHolder holder) {
            holder.img.setImageResource(getIcon(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new BindUserClickListener(this));
        }

        private void bindShareAppWithItem(final ClipMetaWrapper item, ItemViewHolder holder) {
            holder.img.setImageResource(getIcon(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(item.getMeta().getName());

            holder.rootView.setOnClickListener(new ClipUrlClickListener(this, item));
        }

        /**
         * Every binder icon goes through DisplayUtils.getThemedResId with this activity, so
         * binders pass base drawable ids only.
         */
        private int getIcon(int resId) {
            return DisplayUtils.getThemedResId(activity, resId);
        }

        /**
         * Reuses convertView only when its tag is an ItemViewHolder. The region view, and rows
         * whose tag bindDefault replaced with a string, fail this check and are replaced by a
         * fresh view with a new holder.
         */
        private View obtainView(View convertView) {
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ItemViewHolder)) {
                convertView = inflater.inflate(R.layout.nav_fix_more_item, null);
                ItemViewHolder viewHolder = new ItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            return convertView;
        }

        /**
         * Inflated once, from the constructor. The label rule matches onActivityResult. Outside
         * city mode it shows the region name, or blank when the name equals either of the two
         * literals checked. In city mode it shows the user's big-city area name, or blank with no
         * user.
         */
        private View buildRegionView() {
            View v = inflater.inflate(R.layout.region_show, null);

            TextView textView = (TextView) v.findViewById(R.id.text_region);
            if (zhiyueModel.isCity() == false) {
                if ("未选地区".equals(region.getName()) || "未选小区".equals(region.getName())) {
                    textView.setText("");
                } else {
                    textView.setText(region.getName());
                }
            } else {
                textView.setText(user != null ? user.getBigcityAreaName() : "");
            }

            // Region results for request code 9 reach this adapter through the outer
            // onActivityResult.
            v.setOnClickListener(new RegionSelectClickListener(this));
            return v;
        }

        /**
         * Acts only on request code 9 with RESULT_OK and non-null data, and ignores a null region
         * read from the data. The new region relabels the row. When the model has a user, the
         * region is also saved on that user and refreshData is called.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
                PortalRegion r = PortalRegionListActivity.readPortalRegion(data);
                if (r != null) {
                    this.region = r;

                    // regionView is the single view from the constructor, so setting its label
                    // updates the visible row directly.
                    TextView textView = (TextView) regionView.findViewById(R.id.text_region);
                    if (zhiyueModel.isCity() == false) {
                        if ("未选地区".equals(this.region.getName()) || "未选小区".equals(this.region.getName())) {
                            textView.setText("");
                        } else {
                            textView.setText(this.region.getName());
                        }
                    } else {
                        // In city mode the chosen region does not change the label, which keeps
                        // showing the big-city area name.
                        textView.setText(user != null ? user.getBigcityAreaName() : "");
                    }

                    ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
                    if (app.getModel().getUser() != null) {
                        app.getModel().getUser().setRegion(r);
                        app.refreshData();
                    }
                }
            }
        }
    }

    /**
     * Routes results by request code. Code 8 reacts to result code 1 rather than RESULT_OK. Code 9
     * is passed on only when the list's adapter is a MoreItemAdapter. Codes 11 to 13 go to
     * extraHelper. Codes 201 and 200 form a chain: after 201, a user without a phone is sent to
     * phone binding under code 200, a user with one goes to the mall, and a successful 200 then
     * opens the mall as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8 && resultCode == 1) {
            OrderDetailEditActivity.startEdit(getActivity(), null, 0);
        } else if (requestCode == 9) {
            ListView listView = (ListView) findViewById(R.id.dt);
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && adapter instanceof MoreItemAdapter)
                ((MoreItemAdapter) adapter).onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 11
                || requestCode == 12
                || requestCode == 13
                ) {
            extraHelper.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == 201 &&resultCode==Activity.RESULT_OK){
            // With no user in the model, a 201 result does nothing.
            User user = ZhiyueApplication.getInstance().getModel().getUser();
            if(user!=null){
                if(TextUtils.isEmpty(user.getPhone())){
                    VipBindPhoneActivity.startForResult(activity, 200, "", "bind");
                }else {
                    IntentExtrasHelper.startMallSimple(activity, "",navigator.getChattingTitle2());
                }
            }
        }else if(requestCode == 200 &&resultCode==Activity.RESULT_OK){
            IntentExtrasHelper.startMallSimple(activity, "",navigator.getChattingTitle2());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ListView listView = (ListView) findViewById(R.id.dt);
        // Each resume scrolls the list back to its first row.
        listView.setSelection(0);
    }
}
