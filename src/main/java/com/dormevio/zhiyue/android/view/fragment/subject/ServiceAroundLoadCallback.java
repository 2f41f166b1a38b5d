/*
 * Callback for the query started by onLoadMore in the refresh listener. onBegin shows the
 * activity's header progress view. handle casts the result to ProviderMetas for onLoaded, which
 * hides that view, stops the adapter's refresh, fills the adapter and switches between the list
 * container and the empty view.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 上拉加载 way
 */
class ServiceAroundLoadCallback implements AsyncQueryTask.QueryCallback {
    final ServiceAroundRefreshListener parent;

    ServiceAroundLoadCallback(ServiceAroundRefreshListener parent) {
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
        onLoaded(e, (ProviderMetas) result, status);
    }

    public void onLoaded(Exception e, ProviderMetas result, int status) {
        // A gone or finishing activity skips all view updates, including stopping the refresh.
        if (parent.fragment.getActivity() == null || parent.fragment.getActivity().isFinishing()) {
            return;
        }
        parent.fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.GONE);
        parent.fragment.adapter.stopRefresh();
        if(result != null && result.getData() != null) {
            parent.fragment.adapter.setData(result.getData());
            // hasMore counts as false whenever page info is missing.
            parent.fragment.adapter.setHasMore(result.getPage() != null && result.getPage().hasMore());
            // Present data counts as empty when it has 0 items or no page info. Either case hides
            // the container, shows the empty view and gives its button the login-aware listener.
            if(result.getData().size() == 0 || result.getPage() ==  null) {
                parent.fragment.containerView.setVisibility(View.GONE);
                parent.fragment.emptyView.setVisibility(View.VISIBLE);
                parent.fragment.emptyView.findViewById(R.id.bt_lspn).setOnClickListener(new ServiceAroundEmptyLoginListener(this));
            } else {
                parent.fragment.containerView.setVisibility(View.VISIBLE);
                parent.fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            // A null result or null data, whatever the exception, shows the empty view with the
            // add listener instead.
            parent.fragment.containerView.setVisibility(View.GONE);
            parent.fragment.emptyView.setVisibility(View.VISIBLE);
            parent.fragment.emptyView.findViewById(R.id.bt_lspn).setOnClickListener(new ServiceAroundEmptyAddListener(this));
        }
    }
}
