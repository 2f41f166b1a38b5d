/*
 * Handles the reply to an unfavorite request for the collections screen. A null reply or a nonzero
 * code shows a failure toast. Code 0 shows a success toast and reloads the list from the start.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelFavoriteCallback  implements AsyncQueryTask.QueryCallback {
final  ServiceCollectionsActivity activity;

 CancelFavoriteCallback( ServiceCollectionsActivity serviceCollectionsActivity) {
    activity = serviceCollectionsActivity;
}

@Override
public void onBegin() {
}

    @Override
    public void handle(Exception exception, Object data, int tag) {
        handleCancelResult(exception, (ActionMessage) data, tag);
    }

    public void handleCancelResult(Exception exception, ActionMessage actionMessage, int tag) {
    // The exception argument is never read, so a failed request is detected only through a null
    // message or a nonzero code.
    if (actionMessage == null || actionMessage.getCode() != 0)
        ToastUtils.show(activity, "取消收藏失败");
else {
        ToastUtils.show(activity, "取消收藏成功");
        activity.load(true);
    }
}
}
