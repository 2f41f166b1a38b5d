/*
 * Background query that loads the hot search keywords for this app and the activity's current clip
 * from the activity's model. Its List<String> result has the shape that
 * SquareSearchHotHandler.onLoaded takes.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SquareHotKeywordsQueryTask extends AsyncQueryTask<List<String>> {
    final SquareSearchActivity activity;

    SquareHotKeywordsQueryTask(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<List<String>>.QueryResult taskResult) throws Exception {
        // Exceptions from the model are not caught here, so they propagate out of query.
        taskResult.result = activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(),
                activity.clipId);
    }
}
