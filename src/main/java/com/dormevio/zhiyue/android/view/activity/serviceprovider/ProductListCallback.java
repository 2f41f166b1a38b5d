/*
 * Handles one page of the favorites list for ServiceCollectionsActivity. It stops the refresh
 * indicator and sorts the page. It then replaces or appends the adapter data according to the
 * refresh flag and advances the activity's page counter.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.PageInfo;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Collections;
import java.util.List;

class ProductListCallback implements AsyncQueryTask.QueryCallback {
final boolean refresh;
final  ServiceCollectionsActivity activity;

 ProductListCallback( ServiceCollectionsActivity serviceCollectionsActivity, boolean flag) {
    activity = serviceCollectionsActivity;
    refresh = flag;
}

@Override
public void onBegin() {
}

    @Override
    public void handle(Exception exception, Object data, int tag) {
        handleProductList(exception, (ProductMetas) data, tag);
    }

    public void handleProductList(Exception exception, ProductMetas productMetas, int tag) {
        activity.adapter.stopRefresh();
    if (productMetas != null) {
        PageInfo pageinfo = productMetas.getPage();
        List data  = productMetas.getData();
        if (data != null)
            Collections.sort(data);
        // Missing page info, a null list or an empty page all count as no data, even when
        // appending a later page.
        if (pageinfo == null || data == null || data.size() <= 0) {
            activity.adapter.showNoData("");
            activity.showEmpty();
        } else {
            if (refresh)
                activity.adapter.setData(data);
            else
                activity.adapter.appendData(data);
            // The next request page is the server's current page plus one; for example, cur_page 2
            // sets page 3.
            activity.page = 1 + pageinfo.getCur_page();
            activity.adapter.setHasMore(pageinfo.hasMore());
        }
    } else {
        ToastUtils.show(activity, "出错了");
    }
}
}
