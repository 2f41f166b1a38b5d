/*
 * Callback for the pull-to-refresh provider query. onBegin shows the header progress view, and
 * handle casts the result to ProviderMetas for onLoadedMore. onLoadedMore hides that view, stops
 * the adapter's refresh and replaces its data. It then marks the end of the list or shows a
 * no-data message.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 下拉重新加载 callback
 */
class ServiceAroundRefreshCallback implements AsyncQueryTask.QueryCallback {
    final ServiceAroundRefreshListener parent;

    ServiceAroundRefreshCallback(ServiceAroundRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
        if (parent.fragment.getActivity() == null || parent.fragment.getActivity().isFinishing()) {
            return;
        }
        parent.fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        onLoadedMore(e, (ProviderMetas) result,status);
    }

    public void onLoadedMore(Exception e, ProviderMetas result,int status) {
        if (parent.fragment.getActivity() == null || parent.fragment.getActivity().isFinishing()) {
            return;
        }
        // The exception argument is never inspected; only the result decides which branch runs.
        parent.fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.GONE);
        parent.fragment.adapter.stopRefresh();
        if(result != null && result.getData() != null) {
            parent.fragment.adapter.setData(result.getData());
            // A missing page counts as the last page, as does a page whose hasMore is false.
            if(result.getPage() == null || !result.getPage().hasMore()) {
                parent.fragment.adapter.setNoMoreData();
            }
            // An empty list or a missing page also shows the "no data for now" message, so a
            // missing page sets both the no-more and no-data states.
            if(result.getData().size() == 0 || result.getPage() ==  null) {
                parent.fragment.adapter.showNoData("暂时没有数据");
            }
        } else {
            // A null result or null data shows the same message without replacing the adapter's
            // data.
            parent.fragment.adapter.showNoData("暂时没有数据");
        }
    }
}
