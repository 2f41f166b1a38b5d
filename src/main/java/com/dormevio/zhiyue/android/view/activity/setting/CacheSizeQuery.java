/*
 * Reads the cache size from the app's system managers into the QueryResult, for an AsyncQueryTask
 * callback such as CacheSizeLoadHandler.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CacheSizeQuery extends AsyncQueryTask<Long> {
    final SettingActivity activity;

    CacheSizeQuery(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    protected void query(AsyncQueryTask<Long>.QueryResult queryResult) throws Exception {
        // An exception from getCacheSize leaves query unhandled here, because the method declares
        // throws Exception.
        queryResult.result = this.activity.app.getSystemManagers().getCacheSize();
    }
}
