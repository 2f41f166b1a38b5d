/*
 * Drives the grab fragment's header and list from an OrderItemLoader request. onBegin swaps the
 * refresh button for a progress view. onLoadFinished swaps them back, then either shows an error
 * state or fills the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class GrabLoadCallback implements OrderItemLoader.LoadStatusListener {
    GrabLoadCallback(GrabFragment host) {
        this.host = host;
    }
    final GrabFragment host;
    @Override
    public void onBegin() {
        this.host.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.host.findViewById(R.id.btn_header_refresh).setVisibility(View.GONE);
    }
    @Override
    public void onLoadFinished(Exception e, final GrabArticleMetas grabArticleMetas, int newItemCount) {

        host.findViewById(R.id.header_progress).setVisibility(View.GONE);
        host.findViewById(R.id.btn_header_refresh).setVisibility(View.VISIBLE);

        // Missing data counts as a failure, just as an exception does. Every failure shows a
        // toast, but only an offline model or a NetworkException also shows the retry layer.
        if (e != null || grabArticleMetas == null) {
            host.showToastRes(R.string.error_query_data_failed);
            // 当网络不可用的时候显示网络不可用页面。
            if (!host.app.getModel().isNetworkAvailable()  || e instanceof NetworkException) {
                host.findViewById(R.id.lay_network_unusable).setVisibility(View.VISIBLE);
                host.findViewById(R.id.text_refresh).setOnClickListener(new RetryClickListener(this));
            }
            return;
        }
        // Only when the fragment has a clip id, the badge update is queued on the calling thread's
        // looper and runs about 10 ms later.
        if (StringUtils.isNotBlank(host.clipId)) new Handler().postDelayed(new ClipSyncRunnable(this), 10);
        boolean hasNewData = (grabArticleMetas.getItems() != null && grabArticleMetas.getItems().size() > 0);
        // A next cursor equal to "-1" means there is no further page.
        boolean hasMore = !StringUtils.equals(grabArticleMetas.getNext(), "-1");
        host.listView.setData(grabArticleMetas.getItems());
        host.listView.notifyDataSetChanged();
        // The list is replaced before this check, so an empty result still clears the old rows;
        // hasMore is updated only when items arrived.
        if (!hasNewData) {
            host.listView.showNoData(host.getString(R.string.no_community_message));
        } else {
            host.listView.setHasMore(hasMore);
        }

    }
}
