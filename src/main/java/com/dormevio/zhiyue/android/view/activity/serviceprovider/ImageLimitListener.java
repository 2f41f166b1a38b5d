/*
 * Warns on the evaluation screen when attachments reach the cap. On each image count change, a
 * count at or above the limit shows the images_reach_limit notice. For example, with limit 5, 5
 * images warn and 4 stay silent.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;

class ImageLimitListener implements ImageAttachmentView.ImageCountChangeListener {

    final ServiceEvaluteActivity activity;

    ImageLimitListener(ServiceEvaluteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageCountChanged(int limit, int imgNum) {
        if (imgNum >= limit) {
            activity.showNoticeRes(R.string.images_reach_limit);
        }
    }
}
