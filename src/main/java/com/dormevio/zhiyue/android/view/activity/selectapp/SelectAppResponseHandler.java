/*
 * Handles the reply to a page request. It merges the new page after the items already loaded,
 * reports the result to the loader's callback, updates the load-more footer, and ends any
 * pull-to-refresh in progress.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class SelectAppResponseHandler extends com.okhttplib.a.e<SelectAppMeta> {

    final SelectAppLoader loader;

    SelectAppResponseHandler(SelectAppLoader selectAppLoader) {
        super();
        this.loader = selectAppLoader;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        // A null result or null data ends the method at once, before the refresh indicator is
        // closed.
        if (result == null || result.getData() == null)
            return;

        SelectAppMeta m = (SelectAppMeta) result.getData();
        // A missing or empty item list is reported as a load failure, and meta keeps its previous
        // contents.
        if (m == null || null == m.getItems() || m.getItems().size() <= 0) {
            loader.callback.onError(loader.activity.getString(R.string.load_fail));
        } else {
            // Earlier items are prepended to the latest response's item list, which becomes the
            // stored meta so its next cursor is kept.
            if (loader.meta != null) {
                m.getItems().addAll(0, loader.meta.getItems());
                loader.meta = m;
            } else {
                loader.meta = m;
            }
            // A next cursor of "-1" marks the last page. For example, "-1" gives hasMore false,
            // and the footer then shows that there is no more data.
            boolean hasMore = !StringUtils.equals(loader.meta.getNext(), "-1");

            // The adapter receives the full accumulated list, not just the new page. For example,
            // two pages of 20 items are passed as 40 items.
            loader.callback.onLoaded(loader.meta, hasMore);
            loader.setHasMore(hasMore);

        }
        // Reached after both the failure branch and the success branch.
        loader.stopRefreshing();
    }

    @Override
    public Class<SelectAppMeta> parserResultBean() {
        return SelectAppMeta.class;
    }

}
