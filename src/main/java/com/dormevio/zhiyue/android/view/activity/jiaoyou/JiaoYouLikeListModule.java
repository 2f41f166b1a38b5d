/*
 * Lists the dating items of one relation type and shows an empty text instead when there are none.
 * init must run first. It reads the type from the "type" extra, which is 1 when the extra is
 * absent or there is no intent, and it builds the RecyclerView and its adapter. Until that adapter
 * exists, refresh returns without a request. refresh asks the model's likeList for that type, and
 * ListCallback builds the new list and shows either the list or the empty text. A RESULT_OK from
 * any screen started for a result reloads the list from the start.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.adapter.JiaoyouItemAdapter;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢列表: the people of one relation type (the "type" extra) in a list, with the empty text
 * shown when there are none.
 */
public class JiaoYouLikeListModule extends NavManager {

    /**
     * Sent to likeList as a decimal string, so the default 1 goes out as "1".
     */
    private int type = 1;
    private RecyclerView listView;
    private View emptyView;
    private JiaoyouItemAdapter adapter;

    public JiaoYouLikeListModule(Activity activity) {
        super(activity, activity.findViewById(android.R.id.content));
    }

    public void init(Bundle savedInstanceState, Intent intent) {
        inflateViewStub(savedInstanceState, intent);
        if (intent != null) {
            type = intent.getIntExtra("type", 1);
        }
        emptyView = activity.findViewById(R.id.ajyll_tv_empty);
        listView = (RecyclerView) activity.findViewById(R.id.ajyll_rv);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new JiaoyouItemAdapter(listView, R.layout.item_jiao_you_like_list);
        listView.setAdapter(adapter);
    }

    /**
     * Loads the list of this type again from the start.
     */
    public void refresh(Object data, boolean clear) {
        // Before init the adapter is still null, so the request is skipped; the callback would
        // otherwise write into a missing adapter.
        if (adapter == null) {
            return;
        }
        setLoading(null, true);
        app.getModel().likeList(activity, String.valueOf(type), "", "", new ListCallback(clear));
    }

    class ListCallback extends e<JiaoyouItemsBean> {
        final boolean clear;

        ListCallback(boolean clear) {
            this.clear = clear;
        }

        @Override
        public Class<JiaoyouItemsBean> parserResultBean() {
            return JiaoyouItemsBean.class;
        }

        @Override
        public Class parserResultListOrMap() {
            return List.class;
        }

        @Override
        public void onResponse(a_2 response) throws IOException {
            setLoading(null, false);
            if (!response.alW()) {
                ToastUtils.show(activity, "加载失败");
                return;
            }
            // With clear false, the rows already shown stay in front and the received page goes
            // after them, so 3 shown plus 2 received gives 5. With clear true, only the received
            // rows remain.
            List<JiaoyouItemsBean> people = new ArrayList<JiaoyouItemsBean>();
            if (!clear) {
                people.addAll(adapter.getData());
            }
            Object data = response.getData();
            // Data that is not a List is skipped, and so are elements that are not
            // JiaoyouItemsBean. Such a response with clear true therefore leaves an empty list and
            // shows the empty text.
            if (data instanceof List) {
                for (Object item : (List) data) {
                    if (item instanceof JiaoyouItemsBean) {
                        people.add((JiaoyouItemsBean) item);
                    }
                }
            }
            adapter.setData(people);
            // The two views are always shown one at a time, chosen by the same emptiness test.
            emptyView.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
            listView.setVisibility(people.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void setLoading(Object view, boolean set) {
        View progress = activity.findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(set ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            refresh(null, true);
        }
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
