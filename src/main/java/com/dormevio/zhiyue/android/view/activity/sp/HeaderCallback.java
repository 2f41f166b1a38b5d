/*
 * Receives the header query result. It shows the header view, then passes the image list to the
 * headline pager and the category list to the category grid.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class HeaderCallback implements AsyncQueryTask.QueryCallback {

    final SaManager manager;

    HeaderCallback(SaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int token) {
        // The result is cast to SpCallHomeHeader, so this callback must only be paired with a
        // query that produces that type.
        renderHeader(ex, (SpCallHomeHeader) result, token);
    }

    public void renderHeader(Exception ex, SpCallHomeHeader result, int token) {
        // The header is shown even when the query failed, so the screen never stays hidden.
        manager.headerView.setVisibility(View.VISIBLE);

        // The exception argument is not inspected. A null result just leaves the header's existing
        // contents in place.
        if (result != null) {
            List<SpCallHomeHeader.DataEntity.ImageListEntity> imageList = result.getData().getImageList();
            List<SpCallHomeHeader.DataEntity.CategoryListEntity> categoryList = result.getData().getCategoryList();
            // The headlines are filled before the category list is set.
            manager.showHeadlines(imageList);
            manager.setCategoryList(categoryList);
        }

    }
}
