/*
 * Maps integer keys to bottom-navigation tabs (a label, a selected/unselected icon pair and a
 * trailing int) for one nav style, and sets how navigation items show their bottom line. The
 * static block fills a shared HashMap once per class load and then builds the separate 'more' tab.
 * findTabForColumn reads that map, first folding key 40 onto key 12. Unlike DefaultNavConfig,
 * getCurrentTab returns the 'more' tab, and selection changes leave the bottom line as addItem set
 * it, GONE.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.R;

import java.util.HashMap;

public class AltNavConfig implements NavFixContract.FooterHost {
    /**
     * Static, so it is shared by all instances, and filled in the static block. Each key gets its
     * own NavTab object; a key with no entry makes findTabForColumn return null.
     */
    static HashMap<Integer, NavFixContract.NavTab> itemMap = new HashMap<>();

    static {
        // Each entry pairs a string resource with the select/cancel drawables. The trailing int
        // differs from entry to entry, except keys 0 and 2, which both carry 20.
        itemMap.put(12, new NavFixContract.NavTab(R.string.nav_fix_article,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_article_select, R.drawable.nav_fix_article_cancel),
                0));
        itemMap.put(4, new NavFixContract.NavTab(R.string.nav_fix_community,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_community_select, R.drawable.nav_fix_community_cancel),
                1));
        itemMap.put(14, new NavFixContract.NavTab(R.string.nav_fix_vip_profile,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_vip_select, R.drawable.nav_fix_vip_cancel),
                2));
        itemMap.put(6, new NavFixContract.NavTab(R.string.nav_fix_chatting,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_chatting_select, R.drawable.nav_fix_chatting_cancel),
                3));
        itemMap.put(3, new NavFixContract.NavTab(R.string.nav_fix_mylike,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_like_select, R.drawable.nav_fix_like_cancel),
                6));
        itemMap.put(11, new NavFixContract.NavTab(R.string.nav_fix_privated,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_privated_select, R.drawable.nav_fix_privated_cancel),
                7));
        itemMap.put(1, new NavFixContract.NavTab(R.string.nav_fix_plugin,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_plugin_select, R.drawable.nav_fix_plugin_cancel),
                8));
        itemMap.put(5, new NavFixContract.NavTab(R.string.nav_fix_search,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_search_select, R.drawable.nav_fix_search_cancel),
                9));
        itemMap.put(10, new NavFixContract.NavTab(R.string.nav_fix_post,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_tougao_select, R.drawable.nav_fix_tougao_cancel),
                10));
        itemMap.put(16, new NavFixContract.NavTab(R.string.nav_fix_qrscan,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_qrappscan_select, R.drawable.nav_fix_qrappscan_cancel),
                11));//二维码
        itemMap.put(17, new NavFixContract.NavTab(R.string.nav_fix_new_shop,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_order_select, R.drawable.nav_fix_order_cancel),
                12));//新商城
        itemMap.put(18, new NavFixContract.NavTab(R.string.title_square,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_square_select, R.drawable.nav_fix_district_square_cancel),
                13));//广场
        // Keys 19 and 27 share a label and icons and differ only in the trailing int, 14 versus
        // 18.
        itemMap.put(19, new NavFixContract.NavTab(R.string.spcat_title,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel),
                14));//sp
        itemMap.put(27, new NavFixContract.NavTab(R.string.spcat_title,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel),
                18));//sp
        itemMap.put(20, new NavFixContract.NavTab(R.string.nav_fix_share_app,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_shareapp_select, R.drawable.nav_fix_shareapp_cancel),
                15));//分享app
        // Keys 0, 2, 37, 38 and 39 all use the street label and icons. Here even 37 to 39 keep the
        // street icons, where DefaultNavConfig uses topic icons.
        itemMap.put(0, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                20));
        itemMap.put(2, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                20));
        itemMap.put(37, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                19));
        itemMap.put(38, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                21));
        itemMap.put(39, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                22));
        // 更多
        moreItem = new NavFixContract.NavTab(R.string.nav_fix_more,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_more_select, R.drawable.nav_fix_more_cancel),
                4);
    }

    /**
     * Has no initializer, so the value the static block above assigned is not overwritten when
     * this declaration is reached. Adding '= null' here would clear the 'more' tab.
     */
    static NavFixContract.NavTab moreItem;

    @Override
    public NavFixContract.NavTab getCurrentTab() {
        // Returns the static 'more' tab that the static block built, not a copy.
        return moreItem;
    }

    @Override
    public void addItem(NavFixContract.NavItem navMenu) {
        // 8 is View.GONE, so a newly added item's bottom line takes no space, and this class never
        // changes it afterwards.
        navMenu.setBottomLineVisibility(8);
    }

    /**
     * Left empty, so selection leaves the bottom line as addItem set it.
     */
    @Override
    public void activateItem(NavFixContract.NavItem navMenu) {

    }

    /**
     * Also empty, so deselection keeps the line GONE too.
     */
    @Override
    public void deactivateItem(NavFixContract.NavItem navMenu) {

    }

    @Override
    public NavFixContract.NavTab findTabForColumn(int position) {
        // Key 40 has no entry of its own and is answered with key 12's tab, so
        // findTabForColumn(40) returns the same object as findTabForColumn(12).
        if (position == 40) {
            position = 12;
        }

        // Returns null for any key the static block did not add, e.g. 7, so callers must handle a
        // missing tab.
        return itemMap.get(position);
    }
}
