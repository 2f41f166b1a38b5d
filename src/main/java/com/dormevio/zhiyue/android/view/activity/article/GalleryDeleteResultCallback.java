/*
 * Reports the outcome of a DestroyContribTask delete as a toast on the activity reached through
 * the outer MoreClickListener's owner; it changes no data or views.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DestroyContribTask;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class GalleryDeleteResultCallback implements DestroyContribTask.ResultListener {
    final MoreClickListener outer;

    GalleryDeleteResultCallback(MoreClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ActionMessage result) {
        // Code 0 shows a fixed success toast. Any other code shows the message carried by the
        // result.
        if (result.getCode() == 0) {
            ToastUtils.show(outer.owner.activity.getActivity(), "删除成功");
        } else {
            // The result's message is passed to ToastUtils as it is, whatever text the server
            // sent.
            ToastUtils.show(outer.owner.activity.getActivity(), result.getMessage());
        }
    }
}
