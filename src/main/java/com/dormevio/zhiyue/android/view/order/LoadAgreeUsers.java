/*
 * Loads the agree-users list for one id in pages, either starting over or adding more, and reports
 * both the list and a count through the holder.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;

class LoadAgreeUsers extends AsyncQueryTask<AgreeUsersMeta> {
        final AgreeUsersTasks owner;
        final boolean refresh;
        final boolean clearFirst;
        final String id;

        LoadAgreeUsers(AgreeUsersTasks owner, boolean refresh, boolean clearFirst, String id) {
            this.owner = owner;
            this.refresh = refresh;
            this.clearFirst = clearFirst;
            this.id = id;
        }

        @Override
        protected void query(AsyncQueryTask<AgreeUsersMeta>.QueryResult holder) throws Exception {
            // Refresh path: the manager's stored list for id is dropped first if clearFirst is
            // set, then loaded anew. holder.count is the returned meta's size, or 0 when the
            // manager returns null.
            if (refresh) {
                if (clearFirst) {
                    owner.zhiyueModel.getAgreeUsersManager().clear(id);
                }
                holder.result = owner.zhiyueModel
                        .getAgreeUsersManager()
                        .loadAgreeUsersNew(
                                id,
                                "20");
                holder.count = holder.result == null ? 0 : holder.result.size();
            } else {
                // Load-more path: count is whatever loadAgreeUsersMore returns. The meta is read
                // back from the manager only after that call, so it shows the manager's state for
                // id after loading.
                holder.count = owner.zhiyueModel
                        .getAgreeUsersManager()
                        .loadAgreeUsersMore(
                                id,
                                "20");
                holder.result = owner.zhiyueModel.getAgreeUsersManager().getAgreeUsersMeta(id);
            }
        }
    }
