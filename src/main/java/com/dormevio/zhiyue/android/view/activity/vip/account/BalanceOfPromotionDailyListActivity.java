/*
 * Shows a paged list of report days in a RecyclerView inside a BGARefreshLayout. onCreateContent
 * sets up the list and issues the first reportDays request with the current next cursor and a page
 * size of 20, handled by DailyListLoadCallback. Later pages come only from the load-more delegate,
 * which sends the same request to DailyListMoreCallback while next holds a non-negative number.
 * Pull-down refresh is turned off.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.adapter.PromotionDailyListAdapter;

public class BalanceOfPromotionDailyListActivity extends ZhiyueSlideActivity implements cn.bingoogolapple.a.a.k, BGARefreshLayout.BGARefreshLayoutDelegate {

    RecyclerView listView;
    PromotionDailyListAdapter dailyAdapter;

    /**
     * Paging cursor sent with each request; it starts as null and is not changed in this class.
     */
    String next;
    String pageSize = "20";

    BGARefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, BalanceOfPromotionDailyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_balance_promotion_daily_list);

        // back close
        findViewById(R.id.btn_header_left).setOnClickListener(new DailyListCloseClickListener(this));

        listView = (RecyclerView) findViewById(R.id.rv_abpdl);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_abpdl);
        refreshLayout.setDelegate(this);
        // With pull-down refresh off, onBGARefreshLayoutBeginRefreshing does nothing, and only
        // loading more fetches data.
        refreshLayout.setPullDownRefreshEnable(false);
        dailyAdapter = new PromotionDailyListAdapter(listView, R.layout.item_balance_promotion_daily_list);
        dailyAdapter.a(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(dailyAdapter);

        // 此处加载数据
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        // The first request goes out with next still null.
        model.reportDays(this, next, pageSize, new DailyListLoadCallback(this));
    }

    @Override
    public void c(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Paging stops when there is no cursor or it is negative. A next of null or "-1" calls fY
        // and returns false, while "20" sends a request and returns true. A non-numeric next makes
        // parseInt throw NumberFormatException.
        if (next == null || Integer.parseInt(next) < 0) {
            refreshLayout.fY();
            return false;
        }

        // 此处加载更多
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.reportDays(this, next, pageSize, new DailyListMoreCallback(this));

        return true;
    }

}
