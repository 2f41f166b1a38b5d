/*
 * Background runnable that fetches one order's detail synchronously by activity.orderId. It hands
 * the result to the activity's handler as a message with what 1 and the detail in obj, so the UI
 * thread can apply it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Message;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;

import org.apache.http.HttpException;

class OrderFetchTask implements Runnable {
    final ServiceOrderDetailActivity activity;

    OrderFetchTask(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            OrderDetailMeta orderDetail = ZhiyueApplication.getInstance().getModel().getServiceAccountManager().getOrder(activity.orderId);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = orderDetail;
            activity.handler.sendMessage(msg);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
