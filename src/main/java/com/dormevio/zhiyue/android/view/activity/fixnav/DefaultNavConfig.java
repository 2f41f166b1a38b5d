/*
 * Default key-to-tab table for the bottom navigation, built like AltNavConfig's but with district
 * icons, extra keys 21 and 23, topic icons for keys 37 to 39, and key 40 folded onto 27. It also
 * drives the bottom line of navigation items. addItem removes the line with GONE, while
 * activateItem and deactivateItem both set INVISIBLE, so after the first selection change the line
 * keeps its layout space without being drawn. getCurrentTab returns null in this class.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.R;

import java.util.HashMap;

public class DefaultNavConfig implements NavFixContract.FooterHost {
    /**
     * Static and shared by all instances. It is filled once in the static block and read through
     * findTabForColumn.
     */
    static HashMap<Integer, NavFixContract.NavTab> itemMap = new HashMap<Integer, NavFixContract.NavTab>();

    static {
        itemMap.put(12, new NavFixContract.NavTab(R.string.nav_fix_article,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_article_select, R.drawable.nav_fix_article_cancel),
                0));
        // Keys 4, 14 and 6 use district labels and icons, unlike the same keys in AltNavConfig.
        itemMap.put(4, new NavFixContract.NavTab(R.string.nav_fix_community_district,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_community_select, R.drawable.nav_fix_district_community_cancel),
                1));
        itemMap.put(14, new NavFixContract.NavTab(R.string.nav_fix_user_center,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_vip_select, R.drawable.nav_fix_district_vip_cancel),
                2));
        itemMap.put(6, new NavFixContract.NavTab(R.string.nav_fix_neighbor,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_chatting_select, R.drawable.nav_fix_district_chatting_cancel),
                3));
        itemMap.put(3, new NavFixContract.NavTab(R.string.nav_fix_mylike,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_like_select, R.drawable.nav_fix_district_like_cancel),
                6));
        itemMap.put(11, new NavFixContract.NavTab(R.string.nav_fix_privated,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_privated_select, R.drawable.nav_fix_district_privated_cancel),
                7));
        itemMap.put(1, new NavFixContract.NavTab(R.string.nav_fix_plugin,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_plugin_select, R.drawable.nav_fix_district_plugin_cancel),
                8));
        itemMap.put(5, new NavFixContract.NavTab(R.string.nav_fix_search,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_search_select, R.drawable.nav_fix_district_search_cancel),
                9));
        itemMap.put(10, new NavFixContract.NavTab(R.string.nav_fix_post,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_tougao_select, R.drawable.nav_fix_district_tougao_cancel),
                10));
        itemMap.put(16, new NavFixContract.NavTab(R.string.nav_fix_qrscan,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_qrappscan_select, R.drawable.nav_fix_district_qrappscan_cancel),
                11));
        // Key 17 uses the plain order icons, not a district variant.
        itemMap.put(17, new NavFixContract.NavTab(R.string.nav_fix_new_shop,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_order_select, R.drawable.nav_fix_order_cancel),
                12));//新商城
        itemMap.put(18, new NavFixContract.NavTab(R.string.title_square,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_square_select, R.drawable.nav_fix_district_square_cancel),
                13));//广场
        itemMap.put(19, new NavFixContract.NavTab(R.string.spcat_title,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel),
                14));//sp
        // Same label and icons as key 19; only the trailing int differs, 18 versus 14. Key 40 is
        // redirected to this entry.
        itemMap.put(27, new NavFixContract.NavTab(R.string.spcat_title,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel),
                18));//sp
        itemMap.put(20, new NavFixContract.NavTab(R.string.nav_fix_share_app,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_shareapp_select, R.drawable.nav_fix_shareapp_cancel),
                15));//分享app
        // Keys 21 and 23 exist only in this table. Both use the street label and icons, with
        // trailing ints 16 and 17.
        itemMap.put(21, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                16));
        itemMap.put(23, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                17));
        // Keys 0 and 2 hold separate but identical tabs, both with trailing int 20.
        itemMap.put(0, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                20));
        itemMap.put(2, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                20));
        // Keys 37 to 39 keep the street label but take topic icons, each with its own trailing
        // int: 19, 21 and 22.
        itemMap.put(37, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                19));
        itemMap.put(38, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                21));
        itemMap.put(39, new NavFixContract.NavTab(R.string.nav_fix_street,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                22));
        // 更多
        moreItem = new NavFixContract.NavTab(R.string.nav_fix_more,
                new NavFixContract.NavTabIcons(R.drawable.nav_fix_district_more_select, R.drawable.nav_fix_district_more_cancel),
                4);
    }

    /**
     * Has no initializer, so the 'more' tab built in the static block survives. getCurrentTab in
     * this class does not return it.
     */
    static NavFixContract.NavTab moreItem;

    @Override
    public NavFixContract.NavTab getCurrentTab() {
        // Always null, so callers get no current tab from this configuration.
        return null;
    }

    @Override
    public void addItem(NavFixContract.NavItem navMenu) {
        // New items hide the bottom line (GONE); selecting or deselecting makes it INVISIBLE.
        navMenu.setBottomLineVisibility(8);
    }

    @Override
    public void activateItem(NavFixContract.NavItem navMenu) {
        // 4 is View.INVISIBLE. Unlike GONE from addItem, the hidden line still takes layout space.
        navMenu.setBottomLineVisibility(4);
    }

    @Override
    public void deactivateItem(NavFixContract.NavItem navMenu) {
        // Same as activateItem, so an item shows no line whether it is selected or not. Only the
        // switch away from GONE changes its layout.
        navMenu.setBottomLineVisibility(4);
    }

    @Override
    public NavFixContract.NavTab findTabForColumn(int position) {
        // Key 40 has no entry and is answered with key 27's tab, so findTabForColumn(40) returns
        // the same object as findTabForColumn(27).
        if (position == 40) {
            position = 27;
        }
        // Returns null for keys the static block did not add, e.g. 7.
        return itemMap.get(position);
    }
}
