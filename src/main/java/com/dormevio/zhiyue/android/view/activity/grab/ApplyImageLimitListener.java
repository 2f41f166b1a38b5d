/*
 * Shows the images-reach-limit message each time the attachment count changes and has reached the
 * maximum.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;

class ApplyImageLimitListener implements ImageAttachmentView.ImageCountChangeListener {
    final ApplyGrabActivity activity;

    ApplyImageLimitListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageCountChanged(int maxNumImages, int numImages) {
        // With a maximum of 9, a count of 9 shows the message and 8 does not. A count above the
        // maximum also triggers it.
        if (numImages >= maxNumImages) {
            activity.showMessageRes(R.string.images_reach_limit);
        }
    }
}
