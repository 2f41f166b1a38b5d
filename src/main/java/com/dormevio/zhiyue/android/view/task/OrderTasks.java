/*
 * Holds only the LikeStatusCallback interface; the class has no state or behaviour.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;

/**
 * Callbacks of the shop's order tasks.
 */
public class OrderTasks {

    public interface LikeStatusCallback {
        void onBegin();

        void onResult(Exception ex, OrderStatusManager.Status status);
    }
}
