/*
 * A callback pair a loader calls once before loading and once after, with the error and the count.
 */
package com.dormevio.zhiyue.android.view.order;

public class LoadTask {

    public interface LoadCallback {
        void onBeginLoad();
        void onLoaded(Exception e, int count);
    }
}
