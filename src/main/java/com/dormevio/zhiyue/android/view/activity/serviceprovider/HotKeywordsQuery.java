/*
 * Background query that fetches the hot search keywords for the current app through the search
 * activity's zhiyueModel, passing an empty second argument, and stores the list in the query
 * result for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

// 查询热门关键字
class HotKeywordsQuery extends AsyncQueryTask<List<String>> {
    final ServiceSearchActivity activity;

    HotKeywordsQuery(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<List<String>>.QueryResult queryResult) throws Exception {
        queryResult.result = this.activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), "");
    }
}
