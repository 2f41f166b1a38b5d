/*
 * Runs an avatar update as an AsyncQueryTask: the query step reads the image and its width and
 * height from the GuideDialog it was built with and passes them to the application model.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AvatarUploadTask extends AsyncQueryTask<Integer> {

    final GuideDialog guideDialog;

    AvatarUploadTask(GuideDialog guideDialog) {
        this.guideDialog = guideDialog;
    }

    @Override
    protected void query(AsyncQueryTask<Integer>.QueryResult holder)
            throws Exception {
        // The Integer from updateUserAvatar goes into the holder, and any exception thrown by the
        // model propagates out of query as its throws clause allows.
        holder.result = ZhiyueApplication.getInstance().getModel()
                .updateUserAvatar(guideDialog.avator,
                        guideDialog.avatarWidth,
                        guideDialog.avatarHeight).getResult();
    }
}
