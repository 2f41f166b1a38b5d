/*
 * Receives the result of a street query for one list type and updates the fragment's header and
 * lists. onBegin shows the header progress and hides the refresh button, and handleData reverses
 * that before doing anything else. On success it schedules a badge update and fills the list for
 * type "1" or "6". On failure it shows a toast and, when the network is down, shows a retry layer
 * wired back to this callback.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class StreetDataCallback implements AsyncQueryTask.QueryCallback {
    final OrderStreetFragment streetFragment;
    /**
     * The type decides which list is filled. It is compared as a string, and types other than "1"
     * and "6" update no list at all.
     */
    final String type;

    StreetDataCallback(OrderStreetFragment streetFragment, String type) {
        this.streetFragment = streetFragment;
        this.type = type;
    }

    @Override
    public void handle(Exception e, Object result, int action) {
        // The result is cast to StreetMeta without a check, so the query must produce that type or
        // null.
        handleData(e, (StreetMeta) result, action);
    }

    @Override
    public void onBegin() {
        streetFragment.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        streetFragment.findViewById(R.id.btn_header_refresh).setVisibility(View.GONE);
    }

    public void handleData(Exception e, StreetMeta meta, int action) {
        // The progress and refresh button are restored first, so they recover on both the success
        // path and the failure path.
        streetFragment.findViewById(R.id.header_progress).setVisibility(View.GONE);
        streetFragment.findViewById(R.id.btn_header_refresh).setVisibility(View.VISIBLE);
        if (e == null && meta != null) {
            // The badge update runs 10 ms later through a Handler bound to the calling thread's
            // looper, so this method must run on a thread that has a looper.
            new Handler().postDelayed(new DelayedRefreshTask(this), 10);

            boolean hasData = meta.getProducts() != null && meta.getProducts().size() > 0;
            // Paging continues unless next equals "-1".
            boolean hasMore = !StringUtils.equals(meta.getNext(), "-1");

            if (StringUtils.equals(type, "1")) {
                // The selected list gets a header built from the headline and columns with a final
                // flag of false. The group list below passes true and also shows its status
                // layout.
                streetFragment.bindHeaderViews(streetFragment.selectedListView.getHeaderView(), meta.getHeadlineBuilded(), meta.getColumns(), type, false);
                streetFragment.selectedListView.setData(meta.getProducts());
                streetFragment.selectedListView.notifyDataSetChanged();
                if (!hasData) {
                    streetFragment.selectedListView.showNoData(streetFragment.getString(R.string.no_community_message));
                } else
                    streetFragment.selectedListView.setHasMore(hasMore);

            } else if (StringUtils.equals(type, "6")) {
                streetFragment.groupListView.getHeaderView().findViewById(R.id.status_group_lay).setVisibility(View.VISIBLE);
                streetFragment.bindHeaderViews(streetFragment.groupListView.getHeaderView(), meta.getHeadlineBuilded(), meta.getColumns(), type, true);
                streetFragment.groupListView.setData(meta.getProducts());
                streetFragment.groupListView.notifyDataSetChanged();
                // setHasMore(false) is applied first, and when there is data it is overwritten
                // with the computed hasMore, so an empty result ends paging.
                streetFragment.groupListView.setHasMore(false);
                if (!hasData) {
                    streetFragment.groupListView.showNoData(streetFragment.getString(R.string.no_community_message));
                } else
                streetFragment.groupListView.setHasMore(hasMore);
            }

        } else {
            // The toast is shown for every failure, including a null meta with no exception.
            streetFragment.showToastRes(R.string.error_query_data_failed);

            // The retry layer appears only if the network is unavailable or the error is a
            // NetworkException. A fresh RetryClickListener replaces the old one on each such
            // failure.
            if (!streetFragment.app.getSystemManagers().isNetworkAvailable() || e instanceof NetworkException) {
                streetFragment.findViewById(R.id.lay_network_unusable).setVisibility(View.VISIBLE);
                streetFragment.findViewById(R.id.text_refresh).setOnClickListener(new RetryClickListener(this));
            }
        }
    }
}
