/*
 * Background query for the follow list. On refresh it can first clear the cached follows for the
 * user and follow type, then loads the first page and counts its items. Otherwise it loads the
 * next page and returns every meta held by the follow manager, together with the count returned by
 * loadMore.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class MyFollowLoadTask extends AsyncQueryTask<UserFollowMetaList> {
    final boolean isRefresh;
    final boolean clearCache;
    final String userId;
    final MyFollowFragment fragment;

    MyFollowLoadTask(MyFollowFragment fragment, boolean isRefresh, boolean clearCache, String userId) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
        this.clearCache = clearCache;
        this.userId = userId;
    }

    @Override
    protected void query(AsyncQueryTask<UserFollowMetaList>.QueryResult result) throws Exception {
        if (isRefresh) {
            if (clearCache) {
                // The cache is cleared only on a refresh, and only when clearCache is set; the
                // same flag is also passed to loadNew.
                fragment.zhiyueModel.getUserFollowManager().clear(userId, fragment.followType);
            }
            result.result = fragment.zhiyueModel.getUserFollowManager().loadNew(userId, fragment.followType, clearCache);
            // The count is 0 when the result or its item list is null.
            result.count = result.result == null || result.result.getItems() == null ? 0 : result.result.getItems().size();
        } else {
            // On this path the count comes from loadMore, not from the size of the list returned
            // by getMetas.
            result.count = fragment.zhiyueModel.getUserFollowManager().loadMore(userId, fragment.followType);
            result.result = fragment.zhiyueModel.getUserFollowManager().getMetas(userId, fragment.followType);
        }
    }
}
