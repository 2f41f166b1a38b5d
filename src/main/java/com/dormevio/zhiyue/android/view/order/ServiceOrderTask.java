/*
 * Both loaders run a one-off AsyncQueryTask whose query stores the order in result.result. They
 * differ only in whether they call getOrder or getInOrder on the service account manager.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;

/**
 * Loads a service order's details off the main thread, as its buyer or as the provider who
 * received it; the callback gets them on the main thread.
 */
public class ServiceOrderTask {
    final ZhiyueApplication application;

    public ServiceOrderTask(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * The callback is passed as a raw type, so nothing checks at compile time that it expects an
     * OrderDetailMeta.
     */
    public void loadOrderDetail(final String orderId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<OrderDetailMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().getServiceAccountManager().getOrder(orderId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Same as loadOrderDetail, but it reads the order through getInOrder, for orders the user
     * received.
     */
    public void loadReceivedOrderDetail(final String orderId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<OrderDetailMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().getServiceAccountManager().getInOrder(orderId);
            }
        }.setCallback(callback).execute();
    }
}
