/*
 * Shows the collected shop items in a load-more list, with a hidden empty-state text layered over
 * it. onAttach must run first, because onCreateView uses the application instance stored there for
 * the model and the image display. The list and a ShopLikedCallback are handed to an
 * OrderItemListPresenter, which is also given the adapter as its list result. Long presses go to a
 * ShopItemLongClickListener that receives this fragment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemAdapter;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemListPresenter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;

/**
 * 收藏的商品: the user's collected shop items; a long press cancels one.
 */
public class MyCollectedShopFragment extends Fragment {
    Context context;
    ZhiyueApplication instance;
    LoadMoreListView listView;
    OrderItemAdapter listResult;
    View emptyView;
    OrderItemMetas currentMetas;
    OrderItemListPresenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // Requires the host application to be a ZhiyueApplication; any other type makes this cast
        // throw.
        instance = (ZhiyueApplication) activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        listView = new LoadMoreListView(getActivity());
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView emptyText = new TextView(getActivity());
        emptyText.setText("这里什么也没有");
        // Starts GONE, behind nothing but the list; emptyView keeps the reference.
        emptyText.setVisibility(View.GONE);
        root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = emptyText;

        // The adapter starts with an empty list. The same adapter is given to the presenter below,
        // so the list and the presenter share one list result.
        listResult = new OrderItemAdapter(new ArrayList<OrderItemMeta>(0), null, true, false, this,
                instance.getImageDisplay(), null, 0);
        listView.setAdapter(listResult);
        // The long-click listener goes on the inner refreshable view, not on the LoadMoreListView
        // wrapper.
        listView.getRefreshableView().setOnItemLongClickListener(new ShopItemLongClickListener(this));
        presenter = new OrderItemListPresenter(instance.getModel(), listView, null, new ShopLikedCallback(this));
        presenter.setListResult(listResult);
        return root;
    }
}
