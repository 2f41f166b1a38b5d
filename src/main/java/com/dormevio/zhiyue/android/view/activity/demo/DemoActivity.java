/*
 * Builds a demo screen entirely in code, with no layout file: a vertical LinearLayout holding a
 * fixed-height BGABanner on top and a BGARefreshLayout that wraps a RecyclerView below it.
 * onCreate must create and wire every view before setContentView, because nothing is inflated.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Demo screen for the list widgets: a banner above a refreshable list of text and image rows.
 */
public class DemoActivity extends Activity {
    BGARefreshLayout refreshLayout;
    RecyclerView recyclerView;
    DemoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is vertical, so the banner and the refresh layout stack top to bottom in the
        // order they are added.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        BGABanner banner = new BGABanner(this);
        banner.setAdapter(new BannerPageBinder(this));
        // The banner's height comes from the banner_height dimension, converted to pixels for this
        // display.
        root.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.banner_height)));
        refreshLayout = new BGARefreshLayout(this);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooterHolder(this, true));
        recyclerView = new RecyclerView(this);
        // The layout manager is set before the adapter, because RecyclerView lays out no rows
        // without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DashLineDecoration(this));
        adapter = new DemoAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // A height of 0 with weight 1 makes the refresh layout take all the space the banner
        // leaves.
        root.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
