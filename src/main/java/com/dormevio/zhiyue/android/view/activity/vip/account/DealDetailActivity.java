/*
 * Shows trade details as a paged RecyclerView list, with a trade type sent along with each
 * request. loadMore sends tradeDetail with the next cursor, a page size of 20 and the chosen
 * tradeType to DealDetailCallback, first from onCreateContent and later from the load-more
 * delegate. DealDetailAdapter builds one text cell per entry in tradeTypeMetas and marks the first
 * cell as selected. c opens RemainingDetailActivity for the item at the given position, and Back
 * hides an open filter panel before leaving.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.adapter.DealDetailListAdapter;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;
import java.util.Map;

public class DealDetailActivity extends ZhiyueSlideActivity implements cn.bingoogolapple.a.a.k, BGARefreshLayout.BGARefreshLayoutDelegate {

    ZhiyueModel model;

    private RecyclerView recyclerView;
    DealDetailListAdapter detailAdapter;

    /**
     * Paging cursor, starting at "0" so that the first loadMore call requests the first page;
     * loadMore stops once the cursor is negative.
     */
    String next = "0";
    String pageSize = "20";

    TextView summaryText;

    /**
     * Trade types keyed by their position as a string, from "0" to size minus one, because
     * DealDetailAdapter.getView looks them up that way.
     */
    Map<String, KeyValuesMeta> tradeTypeMetas;
    Map<String, String> mMap;

    // 弹出框布局
    View filterPanel;
    DealDetailAdapter typeAdapter;
    // 选中所有交易类型
    TextView tradeTypeLabel;
    View selectedTypeView;
    // 第一个默认的item
    View firstView;
    // 选中的 trade_type
    String tradeType = "0";

    BGARefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        initSlidingMenu();

        TextView tvTitle = (TextView) findViewById(R.id.header_title);
        tvTitle.setText("");

        // 过滤全部交易
        tradeTypeLabel = (TextView) findViewById(R.id.header_all);
        tradeTypeLabel.setOnClickListener(new DealDetailFilterClickListener(this));

        model = ZhiyueApplication.getInstance().getModel();

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_deal);
        refreshLayout.setDelegate(this);
        cn.bingoogolapple.refreshlayout.a_2 viewHolder = new cn.bingoogolapple.refreshlayout.a_2(this, true);
        refreshLayout.setRefreshViewHolder(viewHolder);
        // With pull-down refresh off, the begin-refreshing callback does nothing, and data arrives
        // only through loadMore.
        refreshLayout.setPullDownRefreshEnable(false);

        recyclerView = (RecyclerView) findViewById(R.id.rv_add);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        detailAdapter = new DealDetailListAdapter(recyclerView, R.layout.item_deal_detail);
        detailAdapter.a(this);
        recyclerView.setAdapter(detailAdapter);

        summaryText = (TextView) findViewById(R.id.tv_add_total);

        loadMore();
    }

    @Override
    public void c(ViewGroup parent, View itemView, int position) {
        if (detailAdapter != null) {
            List<DealDetailItemMeta> metas = detailAdapter.getData();
            // Positions outside the loaded data are ignored; with 3 items, position 3 returns
            // here.
            if (metas == null || metas.size() <= position) {
                return;
            }

            DealDetailItemMeta meta = metas.get(position);
            if (meta == null) {
                return;
            }

            Intent intent = new Intent(this, RemainingDetailActivity.class);
            // Passing the meta as an extra requires DealDetailItemMeta to be Serializable or
            // Parcelable, and the receiving screen must read the same key.
            intent.putExtra("account_red_history_item", meta);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible filter panel and stays on the screen; a second Back then
        // leaves by the normal path.
        if (filterPanel != null && filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) { }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        return loadMore();
    }

    final boolean loadMore() {
        // next must be a non-null integer string. "-1" calls fY and returns false, while "0" or
        // "20" sends the request and returns true. parseInt throws NumberFormatException on
        // anything else.
        if (Integer.parseInt(next) < 0) {
            refreshLayout.fY();
            return false;
        }

        // 此处加载更多
        model.tradeDetail(this, next, pageSize, tradeType, new DealDetailCallback(this));
        return true;
    }

    @Override
    public void setupStatusBar() {
        // On devices without dark status bar font support nothing is set up here, since
        // super.setupStatusBar is not called.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }

    class DealDetailAdapter extends BaseAdapter {
        final DealDetailActivity outer = DealDetailActivity.this;

        @Override
        public int getCount() {
            // The grid has one cell per trade type, and none while tradeTypeMetas is null or
            // empty.
            return tradeTypeMetas != null && !tradeTypeMetas.isEmpty() ? tradeTypeMetas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            convertView = View.inflate(DealDetailActivity.this, R.layout.item_gridview_deal_detail, null);
            TextView textView = (TextView) convertView;
            // A missing key for this position leaves meta null, and getValue then throws
            // NullPointerException.
            KeyValuesMeta meta = tradeTypeMetas.get(String.valueOf(position));
            textView.setText(meta.getValue());

            // Each time cell 0 is built, both selectedTypeView and firstView point to the new
            // view, and it is marked activated.
            if (position == 0) {
                selectedTypeView = textView;
                firstView = selectedTypeView;
                textView.setActivated(true);
            }
            // The position is stored as an Integer tag on the cell before
            // DealDetailTypeClickListener is attached.
            convertView.setTag(position);
            convertView.setOnClickListener(new DealDetailTypeClickListener(this));
            return convertView;
        }

    }

}
