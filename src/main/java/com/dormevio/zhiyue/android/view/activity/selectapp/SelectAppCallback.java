/*
 * Bridges loader results to the activity's adapter and shows a message when a load fails. It does
 * nothing when loading starts.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;

class SelectAppCallback implements SelectAppLoader.Callback {
    final SelectAppListActivity activity;

    SelectAppCallback(SelectAppListActivity selectAppListActivity) {
        this.activity = selectAppListActivity;
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onLoaded(SelectAppMeta meta, boolean hasMore) {
        // Passes the accumulated items and, when the info block is present, its recommended app;
        // otherwise null, which removes the top row. The hasMore flag is not used here because the
        // response handler updates the list footer itself.
        activity.adapter.setData(meta.getItems(), meta.getInfo() != null ? meta.getInfo().getRecommendApp() : null);
    }

    @Override
    public void onError(String errorMsg) {
        // The message is the failure text, a colon, then the loader's error text.
        activity.showMessage(activity.getString(R.string.action_fail) + ":" + errorMsg);
    }
}
