/*
 * Lists the entries returned by advertEntry in a RecyclerView. onCreateContent builds a
 * ReleaseAdapter over the daily-list item layout and calls advertEntry with
 * ReleaseRedPacketListCallback, which receives this activity. Each row is a map of strings. The
 * adapter shows one key of the map as the row text and gives that key and the whole map to a
 * ReleaseLinkClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BalanceOfPromotionRelaseActivity extends ZhiyueSlideActivity implements cn.bingoogolapple.a.a.k {

    private RecyclerView recyclerView;
    ReleaseAdapter adapter;
    List<Map<String, String>> mList;

    private String startDate = "";
    private String endDate = "";
    private String keyword = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, BalanceOfPromotionRelaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_balance_promotion_release);

        // back close
        findViewById(R.id.btn_header_left).setOnClickListener(new ReleaseCloseClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.rv_abpr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The rows reuse item_balance_promotion_daily_list, so the text view they bind is tv_ibpdl
        // from that layout.
        adapter = new ReleaseAdapter(recyclerView, R.layout.item_balance_promotion_daily_list);
        adapter.a(this);
        recyclerView.setAdapter(adapter);

        // 此处加载数据
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.advertEntry(this, new ReleaseRedPacketListCallback(this));
    }

    @Override
    public void c(ViewGroup parent, View itemView, int position) {

    }

    class ReleaseAdapter extends cn.bingoogolapple.a.a.m<Map<String, String>> {
        /**
         * Enclosing activity, kept as a package-visible field of the adapter that is handed to
         * each ReleaseLinkClickListener.
         */
        final BalanceOfPromotionRelaseActivity outer = BalanceOfPromotionRelaseActivity.this;

        public ReleaseAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int position, Map<String, String> map) {
            // An empty map returns before anything is set on the row.
            Set<String> keys = map.keySet();
            if (keys == null || keys.isEmpty())
                return;

            // Only the first key the map's iterator yields is used. For a one-entry map such as
            // {"A"="x"} that is "A"; with several keys, the choice follows the map's iteration
            // order.
            String key = keys.iterator().next();
            helper.bp(R.id.tv_ibpdl).setText(key);
            helper.bp(R.id.tv_ibpdl).setOnClickListener(new ReleaseLinkClickListener(this, key, map));
        }

    }

}
