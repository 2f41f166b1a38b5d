/*
 * Forwards progress task events to an audio holder. Any error, whether reported at start or later,
 * is shown as a toast when not blank, and the holder is reset. Completion only resets the holder.
 * A blank message at start is treated as no error and changes nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ProgressTask;

class ProgressCallbackForwarder implements ProgressTask.ProgressListener {

    final AudioHolderBase.LoadingCallback callback;

    ProgressCallbackForwarder(AudioHolderBase.LoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStarted(String error) {
        if (StringUtils.isNotBlank(error)) {
            onError(error);
        }
    }

    @Override
    public void onCompleted() {
        callback.holder.reset();
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotBlank(error)) {
            // A blank error still resets the holder; it just shows no toast.
            ToastUtils.show(callback.context, error);
        }
        callback.holder.reset();
    }
}
