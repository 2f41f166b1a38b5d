/*
 * Lists thank records from the model's acceptedRecord query in pages of 20, and opens the linked
 * article when an entry is tapped. The first load and pull-down refresh both request from cursor
 * "0" through ThankLoadCallback. Load-more requests from the stored cursor through
 * ThankRefreshCallback, and a cursor of "-1" stops further load-more requests.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.ThankAdapter;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;
import com.dormevio.zhiyue.android.view.activity.demo.GifRefreshFooterHolder;

public class MutualThankListActivity extends ZhiyueSlideActivity           implements cn.bingoogolapple.a.a.k, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ZhiyueModel zhiyueModel;

    private RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    /**
     * Paging cursor that starts at "0"; "-1" means no more pages. This class only reads it.
     */
    String cursor = "0";
    ThankAdapter thankAdapter;


    public static void start(Context context) {
        Intent intent = new Intent(context,
                MutualThankListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_mutual_thank_main);
        initSlidingMenu();

        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_amtm);
        recyclerView = (RecyclerView) findViewById(R.id.rv_amtm);

        //初始化刷新控件
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooterHolder(this, true));

        thankAdapter = new ThankAdapter(recyclerView, R.layout.item_mutual_thank);
        // 使用线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置Item点击事件
        thankAdapter.a(this);
        recyclerView.setAdapter(thankAdapter);

        findViewById(R.id.iv_amw_back).setOnClickListener(new CloseClickListener(this));
        loadFirstPage();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A cursor of "-1" returns false and sends no request; any other value, including null,
        // fetches the next page.
        boolean b = TextUtils.equals("-1", cursor);
        if (b) {
            return false;
        } else {
            loadNextPage();
            return true;
        }
    }

    @Override
    public void c(ViewGroup parent, View view, int position) {
        // No header is added to this list, so the tapped position goes to getItem unchanged; a
        // null item is skipped.
        MutualNewThankItem item = thankAdapter.getItem(position);
        if (item != null) {
            ArticleOpener articleOpener = new ArticleOpener(getActivity());
            articleOpener.openLink(item.getArticle().getItemId());
        }

    }

    private void loadFirstPage() {
        // Always starts again from cursor "0", whatever the stored cursor holds, so a refresh
        // reloads the first page.
        zhiyueModel.acceptedRecord(this, "0", 20, new ThankLoadCallback(this));
    }

    private void loadNextPage() {
        // Uses the stored cursor and a different callback from the first-page load.
        zhiyueModel.acceptedRecord(this, cursor, 20, new ThankRefreshCallback(this));
    }

}
