/*
 * Saves a profile ad in the background for ProfileADEditStep2Activity. query first uploads the
 * draft's images through ImageIdCollector. A non-null result from that upload becomes the task
 * result and ends the save. Otherwise it calls userAdSave with the draft's title, text, link type
 * and link, the given image URL and the image id that was collected.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ProfileADSaveTask extends AsyncQueryTask<ActionMessage> {

    final ProfileADEditStep2Activity activity;
    final String imageUrl;
    ProfileADSaveTask(ProfileADEditStep2Activity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    protected void query(AsyncQueryTask<ActionMessage>.QueryResult output) throws Exception {
        ImageIdCollector idCollector = new ImageIdCollector();
        ActionMessage result = idCollector.uploadImages(activity.zhiyueModel,
                activity.draft.getImages());

        if (result != null) {
            output.result = result;
        } else {
            output.result = activity.zhiyueModel.userAdSave(activity.draft.getTitle(), activity.draft.getPostText(),
                    imageUrl, idCollector.imageId,activity.draft.getUrlType(),activity.draft.getUrl());
        }
    }

}
