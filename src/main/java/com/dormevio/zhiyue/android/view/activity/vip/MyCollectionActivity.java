/*
 * Opens the collections screen and shows three tabs through the shared tab pager: topics, service
 * shops (MyCollectedSpFragment) and shop items (MyCollectedShopFragment).
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: collected topics, service shops and products, one tab each.
 */
public class MyCollectionActivity extends TabPagerActivity {
    /**
     * Titles are listed in the same order as the pages added in onCreate.
     */
    static final String[] TAB_TITLES = {"帖子", "商家", "商品"};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new set of fragments is created on every onCreate.
        List<Fragment> pages = new ArrayList<Fragment>(3);
        pages.add(new MyTopicFragment());
        pages.add(new MyCollectedSpFragment());
        pages.add(new MyCollectedShopFragment());
        showTabs(TAB_TITLES, pages);
    }
}
