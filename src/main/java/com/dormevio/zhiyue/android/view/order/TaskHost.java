/*
 * Extends OrderAsyncTasks with a base class for member-status loaders. A subclass supplies
 * loadMemberStatus, and the query method this base provides stores that value as the task's
 * result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;

/**
 * Order tasks that read the member, account and review state of the shop.
 */
public class TaskHost extends OrderAsyncTasks {

    public TaskHost(ZhiyueModel zhiyueModel) {
        super(zhiyueModel);
    }

    /**
     * This class is non-static, so every loader holds a reference to its TaskHost.
     */
    abstract class StatusLoaderBase extends AsyncQueryTask<OrderMemberStatusManager.Status> {

        protected abstract OrderMemberStatusManager.Status loadMemberStatus() throws Exception;

        @Override
        protected void query(QueryResult result) throws Exception {
            result.result = loadMemberStatus();
        }
    }
}
