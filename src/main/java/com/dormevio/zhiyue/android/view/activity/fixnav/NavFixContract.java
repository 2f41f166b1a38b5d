/*
 * Builds a fixed bottom navigation footer from the application's fixed clip list and tracks which
 * footer item is selected. The constructor creates one NavItem for each usable clip, gives it to
 * the FooterHost and adds its view to the footer layout. Depending on the host, it also adds
 * either a collection item in the third slot or a trailing center tab. Each item view is tagged
 * with its NavTab, and the select and deselect methods find items by that tag's type, swap icons
 * and text colours, and tell the host which item is active. Click listeners reach back here
 * through NavItem.contract to read and update selectedTab and selectedView.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;

import java.util.List;

public class NavFixContract {

    /**
     * May be null; the item click listener checks it before calling either callback.
     */
    final FooterActionListener navListener;

    final Context context;
    /**
     * Footer container found in the activity layout; its children are the item views in slot
     * order, which is what the position-based select and deselect methods index into.
     */
    final ViewGroup footerLayout;
    final InputMethodManager inputMethodManager;

    /**
     * 宿主实现
     */
    FooterHost host;

    /**
     * Fixed clips from the application model; null or empty leaves the footer with no items.
     */
    List<ClipMeta> fixClip;
    ZhiyueApplication app;
    /**
     * Last item view built by the constructor; the loop reuses it for the badge binding.
     */
    View view;
    NavItem currentItem;
    final ClipSelectionListener clipListener;

    /**
     * 栏目切换
     */
    NavTab selectedTab;
    /**
     * View of the selected item, paired with selectedTab; set for slot 0 during construction and
     * moved by selectTab.
     */
    View selectedView;

    /**
     * The context must be an Activity whose layout contains R.id.nav_fix_footer, because it is
     * cast and searched directly.
     */
    public NavFixContract(Context context, FooterHost host,
                          FooterActionListener navListener, ClipSelectionListener clipListener) {
        this.context = context;
        this.navListener = navListener;
        this.clipListener = clipListener;
        this.host = host;

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Activity activity = (Activity) context;
        footerLayout = (ViewGroup) activity.findViewById(R.id.nav_fix_footer);

        app = (ZhiyueApplication) activity.getApplication();
        DisplayMetrics dm = app.getSystemManagers().getDisplayMetrics();

        /**
         * 先加载这个数组 初始化操作
         */
        ClipMetaList clipList = app.getModel().getAppClips();
        fixClip = clipList.getFixClip();
        // With no fixed clips the constructor stops here, so selectedTab stays null and the footer
        // is left empty.
        if (fixClip == null || fixClip.size() == 0) {
            return;
        }

        NavTab centerTab = host.getCurrentTab();
        // Slot widths come from the shorter screen side, so the footer is sized the same in
        // portrait and landscape.
        int width = dm.widthPixels;
        if (width > dm.heightPixels) {
            width = dm.heightPixels;
        }

        // Without a host center tab, up to five equal slots are filled; with one, every fixed clip
        // gets a slot plus one extra for the center tab.
        if (centerTab == null) {

            width = width / 5;//只显示五个，多余的不显示
            // When the clip list has a center clip, slots map straight to fixed clips; otherwise
            // slot 2 is the collection item and later slots read one index back. Example without a
            // center clip and three fixed clips: i runs 0 to 3 and yields fix[0], fix[1], the
            // collection item, then fix[2].
            boolean bCenter = clipList.getCenterClipMeta() != null;
            final int size = fixClip.size();
            for (int i = 0; i < size + 1 && i < 5; i++) {
                ClipMeta clipMeta;
                if (bCenter) {
                    // This return ends the whole constructor, which works only because the loop is
                    // its last step.
                    if (i >= size) {
                        return;
                    }
                    clipMeta = fixClip.get(i);
                } else {
                    // 第三个位置放收集项
                    if (i == 2) {
                        // The collection item view carries no NavTab tag, so hasTabOfType and the
                        // type lookups skip it.
                        View mView = new CollectionItem(width).getView();
                        this.footerLayout.addView(mView);
                        continue;
                    }
                    if (i < 2) {
                        clipMeta = fixClip.get(i);
                    } else {
                        clipMeta = fixClip.get(i - 1);
                    }
                }

                int clipType = clipMeta.getColumnType();
                // Column type 40, and any column the host has no tab for, gets no footer item; the
                // slot is simply dropped, so fewer views than slots may be added.
                if (clipType == 40) {
                    continue;
                }
                NavTab tab = host.findTabForColumn(clipType);
                if (tab == null) {
                    continue;
                }
                NavTabIcons navTabIcons = tab.icons;
                // These writes change the host's NavTabIcons object itself, so the clip's icon
                // URLs replace whatever that tab held before.
                navTabIcons.checkIcon = clipMeta.getCheckIcon();
                navTabIcons.unCheckIcon = clipMeta.getUnCheckIcon();
                tab.setTitle(clipMeta.getHtext());
                currentItem = new NavItem(app, clipMeta, tab, width);
                host.addItem(currentItem);
                this.view = currentItem.getView();
                // Only slot 0 starts selected; if that slot was skipped, nothing is selected and
                // selectedTab stays null.
                if (i == 0) {
                    this.selectedTab = tab;
                    host.activateItem(currentItem);
                    this.selectedView = this.view;
                }
                this.footerLayout.addView(this.view);
                // Binds this clip's message badge to the item view; the cast relies on the
                // inflated root being a ViewGroup.
                MessageQueueUtil.bindClip(context, (ViewGroup) view, clipMeta);
            }
        } else {
            // The extra one makes room for the center tab appended after the loop. For example,
            // four fixed clips on a 1080-pixel side give 1080 / 5 = 216 each.
            final int size = fixClip.size() + 1;
            width = width / size;
            /* 正中间带小圆圈的逻辑 */
            for (int i = 0; i < fixClip.size(); i++) {
                ClipMeta clipMeta;
                if (i == 2) {
                    // Slot 2 holds the center clip. The fixed list already holds it there (hpos
                    // 3), so the other slots read the fixed list at their own index.
                    clipMeta = clipList.getCenterClipMeta();
                } else {
                    clipMeta = fixClip.get(i);
                }

                int clipType = clipMeta.getColumnType();
                if (clipType == 40) {
                    continue;
                }
                NavTab tab = host.findTabForColumn(clipType);
                if (tab == null) {
                    continue;
                }
                // Unlike the five-slot branch, this branch leaves the tab's icons as the host
                // already holds them.
                tab.setTitle(clipMeta.getHtext());

                currentItem = new NavItem(app, clipMeta, tab, width);
                host.addItem(currentItem);
                this.view = currentItem.getView();
                if (i == 0) {
                    this.selectedTab = tab;
                    host.activateItem(currentItem);
                    this.selectedView = this.view;
                }
                this.footerLayout.addView(this.view);
                MessageQueueUtil.bindClip(context, (ViewGroup) view, clipMeta);
            }

            // The center item has no clip, so bindView shows the tab's titleResId; its cue_round
            // image is bound as the message cue indicator.
            NavItem navItem = new NavItem(app, null, centerTab, width);
            host.addItem(navItem);
            View view = navItem.getView();
            MessageQueueUtil.bindCueView(context, (ImageView) view.findViewById(R.id.cue_round));
            footerLayout.addView(view);
        }
    }

    /**
     * Resolves the id through DisplayUtils before reading the colour, so callers pass the base
     * colour resource.
     */
    private int getColor(int resId) {
        return context.getResources().getColor(DisplayUtils.resolveResId(
                this.context, resId));
    }

    public NavTab getSelectedTab() {
        return selectedTab;
    }

    /**
     * Returns without change when position is past the last child. The icon source depends on
     * whether the tab's checkIcon URL is empty: if it is, the unchecked resource id is shown;
     * otherwise the unCheckIcon URL is loaded through ImageLoader.
     */
    public void deselectTab(int position) {
        if (footerLayout.getChildCount() <= position) {
            return;
        }
        View item = footerLayout.getChildAt(position);
        NavTab tab = (NavTab) item.getTag();
        ImageView icon = (ImageView) item.findViewById(R.id.img);
        if (TextUtils.isEmpty(tab.icons.checkIcon)) {
            icon.setImageResource(DisplayUtils.resolveResId(context, tab
                    .icons.unCheckIconResId));
        } else {
            ImageLoader.getInstance().displayUrl(tab.icons.unCheckIcon, icon);
        }
        ((TextView) item.findViewById(R.id.desc)).setTextColor(getColor(R.color.nav_fix_footer_font_cancel_black));
    }

    /**
     * 选中操作
     */
    public void selectTab(int position) {
        // Positions past the last child are ignored.
        if (footerLayout.getChildCount() <= position) {
            return;
        }
        View item = footerLayout.getChildAt(position);
        NavTab tab = (NavTab) item.getTag();
        ImageView icon = (ImageView) item.findViewById(R.id.img);
        // Same choice as deselectTab: an empty checkIcon URL means the checked resource id is
        // shown instead of a loaded image.
        if (TextUtils.isEmpty(tab.icons.checkIcon)) {
            icon.setImageResource(DisplayUtils.resolveResId(context, tab
                    .icons.checkIconResId));
        } else {
            ImageLoader.getInstance().displayUrl(tab.icons.checkIcon, icon);
        }
        // Retry count 2 is the same test that inflates the white item layout, so the selected text
        // colour matches that layout.
        if (app.getRetryCount() == 2) {
            ((TextView) item.findViewById(R.id.desc)).setTextColor(getColor(R.color.iOS7_h0__district));
        } else {
            ((TextView) item.findViewById(R.id.desc)).setTextColor(getColor(R.color.nav_fix_footer_font_select_black));
        }
        // The host gets fresh wrappers around the views, not the NavItems built in the
        // constructor; the previous view is deactivated before the new one is activated.
        if (selectedView != null) {
            host.deactivateItem(new NavItem(selectedView));
        }
        host.activateItem(new NavItem(item));
        selectedTab = tab;
        selectedView = item;
    }

    /**
     * 判断底部栏中是否有该类型的栏目
     */
    public boolean hasTabOfType(int tabType) {
        // Children without a NavTab tag, such as the collection item, are skipped.
        int count = footerLayout.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                NavTab navTab = (NavTab) footerLayout.getChildAt(i).getTag();
                if (navTab != null && navTab.type == tabType) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 取消选中操作
     */
    public void deselectTabOfType(int tabType) {
        // Falls back to the type-4 tab when tabType is absent, and to the last child when type 4
        // is also absent. The recursion stops after one step because the second call has tabType
        // 4. Example: tabType 7 in a four-item footer with neither 7 nor 4 deselects child 3. An
        // empty footer does nothing.
        int count = footerLayout.getChildCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                NavTab tab = (NavTab) footerLayout.getChildAt(i).getTag();
                if (tab != null && tab.type == tabType) {
                    deselectTab(i);
                    return;
                }
            }
            if (tabType != 4) {
                deselectTabOfType(4);
            } else {
                deselectTab(count - 1);
            }
        }
    }

    /**
     * Uses the same lookup and fallback order as deselectTabOfType, ending in selectTab.
     */
    public void selectTabOfType(int tabType) {

        int count = footerLayout.getChildCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                NavTab tab = (NavTab) footerLayout.getChildAt(i).getTag();
                if (tab != null && tab.type == tabType) {
                    selectTab(i);
                    return;
                }
            }
            if (tabType != 4) {
                selectTabOfType(4);
            } else {
                selectTab(count - 1);
            }
        }
    }

    /**
     * Returns true only for the values listed in the switch; every other value, including
     * negatives, gives false.
     */
    public static boolean isTypeSupported(int type) {
        boolean isSupported = false;

        switch (type) {
            case 0:
            case 1:
            case 3:
            case 4:

            case 5:
            case 6:
            case 10:
            case 11:
            case 12:

            case 14:
            case 16:
            case 17:
            case 18:

            case 19:
            case 20:
            case 21:
            case 23:
            case 25:
            case 27:
            case 37:
            case 38:
            case 39:
                isSupported = true;
                break;
            default:
                break;
        }
        return isSupported;
    }

    /**
     * Returns the list reference itself, so a caller's changes are seen by this object.
     */
    public List<ClipMeta> getFixClip() {
        return fixClip;
    }

    /**
     * Passed to the collection item's popup window through initWindow.
     */
    public interface ClipSelectionListener {
        void onClipSelected(ClipMeta clip);
    }


    /**
     * 宿主接口
     */
    public interface FooterHost {

        /**
         * Receives the NavItem built for slot 0 during construction, and later NavItem wrappers
         * made around existing views.
         */
        void activateItem(NavItem item);

        void deactivateItem(NavItem item);

        /**
         * A null result selects the five-slot layout with the collection item; a non-null tab is
         * added as a trailing center item.
         */
        NavTab getCurrentTab();

        void addItem(NavItem navItem);

        /**
         * Returning null drops that clip from the footer.
         */
        NavTab findTabForColumn(int columnType);

    }

    /**
     * type is the key compared by the select, deselect and click logic; titleResId is shown only
     * when an item has no clip.
     */
    public static class NavTab {
        int titleResId;
        String title;
        NavTabIcons icons;
        int type;

        public NavTab() {
        }

        public NavTab(int titleResId, NavTabIcons icons, int type) {
            this.titleResId = titleResId;
            this.icons = icons;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 获取Type
         */
        public int getType() {
            return type;
        }
    }

    /**
     * Each resource id is used when the related URL string is empty; otherwise the URL is loaded
     * through ImageLoader.
     */
    public static class NavTabIcons {
        int checkIconResId;
        int unCheckIconResId;
        String checkIcon;
        String unCheckIcon;

        public NavTabIcons() {

        }

        NavTabIcons(int checkIconResId, int unCheckIconResId) {
            this.checkIconResId = checkIconResId;
            this.unCheckIconResId = unCheckIconResId;
        }
    }

    /**
     * Inner class, so every item can reach the outer contract's context, colours and selection
     * state.
     */
    public class NavItem {
        /** 外部类实例，供点击监听使用 */
        final NavFixContract contract = NavFixContract.this;
        View view;

        /**
         * Wrapper only: nothing is inflated or bound, so it just carries an existing view to the
         * host.
         */
        public NavItem(View view) {
            this.view = view;
        }

        public NavItem(ZhiyueApplication app, ClipMeta clipMeta, NavTab tab, int width) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Retry count 2 selects the white layout variant.
            if (app.getRetryCount() == 2) {
                view = inflater.inflate(R.layout.nav_fix_item_white, null);
            } else {
                view = inflater.inflate(R.layout.nav_fix_item, null);
            }
            bindView(app, clipMeta, tab, width);
        }

        /*
         * 设置 栏目
         * */
        private void bindView(ZhiyueApplication app, ClipMeta clipMeta, NavTab tab, int width) {
            // A null tab leaves the view without a tag, width or click listener.
            if (tab == null) {
                return;
            }
            ViewGroup.LayoutParams params;
            params = this.view.getLayoutParams();
            // Inflating with a null parent leaves no layout params, so a new set with full parent
            // height is attached.
            if (params != null) {
                params.width = width;
            } else {
                params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                this.view.setLayoutParams(params);
            }
            // This tag is what every position and type lookup in the contract reads back.
            this.view.setTag(tab);
            ImageView icon = (ImageView) this.view.findViewById(R.id.img);
            if (TextUtils.isEmpty(tab.icons.unCheckIcon)) {
                icon.setImageResource(DisplayUtils.resolveResId(context, tab.icons.unCheckIconResId));
            } else {
                ImageLoader.getInstance().displayUrl(tab.icons.unCheckIcon, icon);
            }
            /*设置字体*/
            TextView desc = (TextView) this.view.findViewById(R.id.desc);
            if (clipMeta == null) {
                desc.setText(tab.titleResId);
            } else {
                desc.setText(clipMeta.getHtext());
            }
            // Items start in the unselected colour; selectTab changes it when the item is chosen.
            desc.setTextColor(getColor(R.color.nav_fix_footer_font_cancel_black));
            this.view.setOnClickListener(new NavItemClickListener(this, tab, clipMeta));
        }

        public View getView() {
            return view;
        }

        /**
         * Requires the inflated layout to contain R.id.bottom_line.
         */
        public void setBottomLineVisibility(int visibility) {
            view.findViewById(R.id.bottom_line).setVisibility(visibility);
        }
    }

    public interface SwitchCompleteCallback {
        void onSwitchComplete();
    }

    /**
     * onTabSwitch receives the previous tab type, the new tab and clip, and a callback that may be
     * null. The footer selection moves only when that callback runs.
     */
    public interface FooterActionListener {
        void onTabReselected();

        void onTabSwitch(int old, NavTab tab, ClipMeta clipMeta, SwitchCompleteCallback callback);
    }

    /** 整个收集项 **/
    public class CollectionItem {
        View view;

        /**
         * Builds the popup window once here, and each tap reuses it through
         * CollectionItemClickListener.
         */
        public CollectionItem(int with) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(R.layout.nav_fix_collection_item, null);
            setItemWidth(with);
            FixNavWindow window = new FixNavWindow((Activity) context);
            window.initWindow(clipListener);
            /*set listener*/
            view.setOnClickListener(new CollectionItemClickListener(this, NavFixContract.this, window));
        }

        public View getView() {
            return view;
        }

        /**
         * 重新设置收集宽度
         */
        private void setItemWidth(int width) {
            ViewGroup.LayoutParams params;
            params = this.view.getLayoutParams();
            if (params != null) {
                params.width = width;
            } else {
                params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                this.view.setLayoutParams(params);
            }
        }

    }


}
