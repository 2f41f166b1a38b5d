/*
 * Loads a user's activities of one type through the model's user activities manager, 20 at a time.
 * A refresh may first clear the stored list and then fetches the newest page. Otherwise it appends
 * the next page and returns the whole stored list.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Query task to load the user's subjects.
 */
class SubjectsQueryTask extends AsyncQueryTask<ItemTypeMetas>
{
    final OtherProfileSubjectsActivity activity;
    final boolean isRefresh;
    final boolean clearFirst;
    final String userId;
    final String type;


    SubjectsQueryTask(OtherProfileSubjectsActivity activity, boolean isRefresh, boolean clearFirst, String userId, String type) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.clearFirst = clearFirst;
        this.userId = userId;
        this.type = type;
    }


    @Override
    protected void query(AsyncQueryTask<ItemTypeMetas>.QueryResult result) throws Exception {
        if (isRefresh) {
            if (clearFirst)
                activity.zhiyueModel.getUserActivitysManager().clean(userId, type);
            result.result = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(userId, type, 20);
            result.count = result.result == null ? 0 : result.result.size();
        } else {
            // In this branch the count is what loadUserActivitiesMore returns while the result is
            // the full list, so the count and the list size can differ.
            result.count = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, type, 20);
            result.result = activity.zhiyueModel.getUserActivitysManager().getActivities(userId, type);
        }
    }


}
