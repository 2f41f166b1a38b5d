/*
 * Pages the users of an article or subject through the model's agree-users manager, in batches of
 * "20". Each entry point builds a task that holds this object as its owner. With refresh set, the
 * task loads the first batch, clearing the stored list first if asked; otherwise it loads more and
 * returns the whole stored list for the id.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Pages the users who agreed with an article, or who joined a subject.
 */
public class AgreeUsersTasks {

    final ZhiyueModel zhiyueModel;

    public AgreeUsersTasks(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void loadAgreeUsers(String id, boolean refresh, boolean clearFirst,
            AsyncQueryTask.QueryCallback callback) {
        // Builds a LoadAgreeUsers task with the same arguments and the given callback.
        new LoadAgreeUsers(this, refresh, clearFirst, id).setCallback(callback).execute();
    }

    public void loadJoinUsers(String id, boolean refresh, boolean clearFirst,
            AsyncQueryTask.QueryCallback callback) {
        new LoadJoinUsers(this, refresh, clearFirst, id).setCallback(callback).execute();
    }

    /**
     * Pages the join users of subject id, "20" per request, like LoadAgreeUsers.
     */
    static class LoadJoinUsers extends AsyncQueryTask<AgreeUsersMeta> {
        /**
         * The task class is static, so it reaches the model through owner.
         */
        final AgreeUsersTasks owner;
        final boolean refresh;
        final boolean clearFirst;
        final String id;

        LoadJoinUsers(AgreeUsersTasks owner, boolean refresh, boolean clearFirst, String id) {
            this.owner = owner;
            this.refresh = refresh;
            this.clearFirst = clearFirst;
            this.id = id;
        }

        @Override
        protected void query(QueryResult holder) throws Exception {
            // clearFirst is read only on refresh; loading more never clears.
            if (refresh) {
                if (clearFirst) {
                    owner.zhiyueModel.getAgreeUsersManager().clearSubjectJoinUsers(id);
                }
                holder.result = owner.zhiyueModel.getAgreeUsersManager().loadSubjectJoinUsersNew(id, "20");
                // The count is the size of the loaded list, or 0 when no list came back.
                holder.count = holder.result == null ? 0 : holder.result.size();
            } else {
                // count is what loadSubjectJoinUsersMore returns, while the result is the whole
                // stored list for the id.
                holder.count = owner.zhiyueModel.getAgreeUsersManager().loadSubjectJoinUsersMore(id, "20");
                holder.result = owner.zhiyueModel.getAgreeUsersManager().getAgreeUsersMeta(id);
            }
        }
    }
}
