/*
 * Lists red packet transactions under two tabs, received and sent, with paging driven by pull-up
 * load-more. Pull-down refresh is disabled, so onBGARefreshLayoutBeginLoadingMore is the only
 * trigger for fetching. It picks the received or sent loader from currentTab, and each loader
 * passes its own cursor and type flag to redPacketDetail. Each tab keeps its own next cursor and
 * item list, so switching tabs does not lose the other tab's paging position. A negative cursor
 * marks the end of that tab's data.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.demo.GifRefreshFooterHolder;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包明细
 */

public class MyRedPacketActivity extends ZhiyueSlideActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private NormalListTagView tagView;
    private RecyclerView recyclerView;
    DealDetailAdapter redPacketAdapter;
    TextView emptyTextView;
    BGARefreshLayout refreshListView;
    TextView summaryTextView;
    /**
     * Summary text for each tab; whichever matches currentTab is shown in the header row above the
     * list.
     */
    SpannableStringBuilder receivedSummary, sentSummary;
    private ZhiyueModel zhiyueModel;
    /**
     * 0 selects the received tab and 1 selects the sent tab, matching the tag ids created in
     * onCreateFrame.
     */
    int currentTab = 0; /*当前正在查看那一个标签*/
    /**
     * Paging cursors sent to the server, starting at "0"; they must parse as integers because the
     * loaders call Integer.parseInt on them.
     */
    String receivedNext = "0", sentNext = "0";
    /**
     * Page size is sent as a string, 20 items per request.
     */
    private String pageSize = "20";
    List<DealDetailItemMeta> receivedRedPackets = new ArrayList<>(), sentRedPackets = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyRedPacketActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        super.onCreateFrame(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        recyclerView = (RecyclerView) findViewById(R.id.rv_amrp_in);
        refreshListView = (BGARefreshLayout) findViewById(R.id.bgarl_amrp);
        refreshListView.setDelegate(this);
        refreshListView.setPullDownRefreshEnable(false);
        // Only the footer refresh view is used, so the user can load more but cannot pull down to
        // refresh.
        refreshListView.setRefreshViewHolder(new GifRefreshFooterHolder(this, true));

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        redPacketAdapter = new DealDetailAdapter(recyclerView, R.layout.item_deal_detail);
        summaryTextView = createHeaderView();
        redPacketAdapter.addHeaderView(summaryTextView);
        // The adapter from fi() is installed instead of the raw adapter so the summary header
        // added above is rendered.
        recyclerView.setAdapter(redPacketAdapter.fi());
        emptyTextView = (TextView) findViewById(R.id.tv_amrp_empty_in);
        tagView = (NormalListTagView) findViewById(R.id.nltv_amrp);
        tagView.setTextSize(17);
        ArrayList<NormalListTagView.TagItem> tabItems = new ArrayList<NormalListTagView.TagItem>(2);
        tabItems.add(new NormalListTagView.TagItem(0, "我收到的"));
        tabItems.add(new NormalListTagView.TagItem(1, "我发出的"));
        tagView.setCallback(new MyRedPacketTabListener(this));
        // Tab 0 is selected at start; MyRedPacketTabListener is notified when the user switches
        // tabs.
        tagView.setTagItems(tabItems, 0);

        setSlidingMenuEnabled(true);
    }


    private TextView createHeaderView() {
        TextView textView = (TextView) View.inflate(this, R.layout.item_rv_headview, null);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The boolean tells BGARefreshLayout whether a load was started; false means there is
        // nothing more to load, so the footer does not keep spinning.
        return currentTab == 0 ? loadNewerPage() : loadOlderPage();
    }

    /**
     * Loads the next page of received packets with type flag "1", or returns false without a
     * request once receivedNext is negative.
     */
    final boolean loadNewerPage() {
        if (Integer.parseInt(receivedNext) < 0) {
            return false;
        }
        zhiyueModel.redPacketDetail(this,
                receivedNext,
                pageSize,
                "1",
                new MyRedPacketReceivedCallback(this));
        return true;
    }

    /**
     * Loads the next page of sent packets with type flag "0", using sentNext in the same way
     * receivedNext is used for the received tab.
     */
    final boolean loadOlderPage() {
        if (Integer.parseInt(sentNext) < 0) {
            return false;
        }
        zhiyueModel.redPacketDetail(this,
                sentNext,
                pageSize,
                "0",
                new MyRedPacketSentCallback(this));
        return true;
    }


    @Override
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_h__district)
                    .statusBarDarkFont(true)//黑色字体
                    .init();
        }
    }



    class DealDetailAdapter extends cn.bingoogolapple.a.a.m<DealDetailItemMeta> {

        public DealDetailAdapter(RecyclerView recyclerView, int layoutResId) {
            super(recyclerView, layoutResId);
        }

        /**
         * Copies the current rows into a new list and adds the new page at the end, then calls
         * setData once. A null or empty page returns early, so the list is left untouched.
         */
        public void appendData(List<DealDetailItemMeta> items) {
            if (items == null || items.isEmpty()) {
                return;
            }
            List<DealDetailItemMeta> data = new ArrayList<DealDetailItemMeta>();
            if (getData() != null) {
                data.addAll(getData());
            }
            data.addAll(items);
            setData(data);
        }

        @Override
        protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int position, DealDetailItemMeta item) {

            helper.bp(R.id.tv_idd_type).setText(item.getTradeName());
            helper.bp(R.id.tv_idd_time).setText(DateUtils.formatDateTime(item.getTradeDate()));
            // Amounts are shown with a yuan suffix, for example an amount of 5.0 shows as "5.0元".
            helper.bp(R.id.tv_idd_count).setText(item.getAmount() + "元");
            helper.bp(R.id.tv_idd_count).setTextColor(MyRedPacketActivity.this.getResources().getColor(R.color.iOS7_a));

        }
    }


}
