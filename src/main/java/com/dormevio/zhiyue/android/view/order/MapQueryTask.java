/*
 * Adapts AsyncQueryTask to a String-to-String map: a subclass supplies loadStatusMap, and query
 * stores its return as the task result; MapQueryCallback declares two notifications.
 */
package com.dormevio.zhiyue.android.view.order;

import java.util.Map;

/**
 * Loads a map of ids to states off the main thread.
 */
public abstract class MapQueryTask extends AsyncQueryTask<Map<String, String>> {

    protected abstract Map<String, String> loadStatusMap() throws Exception;

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = loadStatusMap();
    }

    public interface MapQueryCallback {
        void onBegin();

        void onLikeStatusLoaded(Exception e, Map<String, String> userLikeMap);
    }
}
