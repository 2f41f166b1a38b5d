/*
 * Lists daily promotion-balance entries in a RecyclerView. Each item is a map: its first key is
 * the label, and that key's value is a path appended to prefixUrl. Tapping a label opens
 * SimpleBorwser with the label as the title and the joined URL. appendData places later pages
 * behind the rows already shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 推广余额每日明细: each item maps the day's label to its page, opened under the prefix url.
 */
public class PromotionDailyListAdapter extends cn.bingoogolapple.a.a.m<Map<String, String>> {

    String prefixUrl = "";

    public PromotionDailyListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    public void setPrefixUrl(String prefixUrl) {
        // null is replaced by an empty string so the concatenation below never puts "null" in
        // front of the path.
        this.prefixUrl = prefixUrl == null ? "" : prefixUrl;
    }

    public void appendData(List<Map<String, String>> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        if (getData() != null) {
            data.addAll(getData());
        }
        data.addAll(list);
        setData(data);
    }

    @Override
    protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p helper, int position, Map<String, String> map) {
        // Only the first key is used. For a map with several keys, which one comes first depends
        // on that map's iteration order. A map with no keys binds nothing.
        Set<String> keys = map.keySet();
        if (keys == null || keys.isEmpty())
            return;

        final String key = keys.iterator().next();
        // The path is joined directly to the prefix, so prefix "/daily/" and value "5" give
        // "/daily/5".
        final String url = prefixUrl + map.get(key);
        helper.bp(R.id.tv_ibpdl).setText(key);
        helper.bp(R.id.tv_ibpdl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleBorwser.start(v.getContext(), key, url);
            }
        });
    }
}
