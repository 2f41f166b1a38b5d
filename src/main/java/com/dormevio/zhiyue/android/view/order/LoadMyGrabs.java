/*
 * Loads the user's grab articles of one type, either replacing the list or adding more, and sets
 * the holder's result and count.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;

class LoadMyGrabs extends AsyncQueryTask<GrabArticleMetas> {
        final OrderAsyncTasks owner;
        final boolean refresh;
        final boolean clearFirst;
        final String type;

        LoadMyGrabs(OrderAsyncTasks owner, boolean refresh, boolean clearFirst, String type) {
            this.owner = owner;
            this.refresh = refresh;
            this.clearFirst = clearFirst;
            this.type = type;
        }

        @Override
        protected void query(AsyncQueryTask<GrabArticleMetas>.QueryResult holder) throws Exception {
            // With refresh, clearFirst first clears the stored grabs for type. Count is then the
            // size of the freshly loaded meta, falling back to 0 on null.
            if (refresh) {
                if (clearFirst) {
                    owner.zhiyueModel.getMyGrabManager().clearMyGrab(type);
                }
                holder.result = owner.zhiyueModel.getMyGrabManager()
                        .loadMyGrabNew(type,
                                "20");
                holder.count = holder.result == null ? 0 : holder.result.size();
            } else {
                // Otherwise count comes from loadMyGrabMore, and the meta for type is fetched from
                // the manager afterwards rather than taken from the load call's return value.
                holder.count = owner.zhiyueModel.getMyGrabManager()
                        .loadMyGrabMore(type,
                                "20");
                holder.result = owner.zhiyueModel.getMyGrabManager().getMyGrabMetas(type);
            }
        }
    }
