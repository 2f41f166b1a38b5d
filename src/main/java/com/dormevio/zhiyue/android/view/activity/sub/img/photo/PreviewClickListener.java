/*
 * Preview button handler for PhotoActivity. It does nothing without a selection, plays a selected
 * video looped in VideoPreviewActivity, and otherwise opens ImageDialog over all selected images,
 * starting at the first.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ImageDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PreviewClickListener(PhotoActivity photoActivity) {
        activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.selectedImages == null || activity.selectedImages.size() == 0) {
            // The early return must close the click trace itself, since the exit call at the end
            // is skipped.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ImageDraftImpl img = activity.selectedImages.get(0);
        // Only the first pick's type is checked, because the adapter limits a selection to images
        // only or to one video.
        if (img.getType() == ImageDraftImpl.TYPE.VIDEO) {
            String videoPath = img.getVideoPath();
            VideoPreviewActivity.startLooped(activity.getActivity(), videoPath, true);
        } else {
            ImageDialog.show(activity.getActivity(), activity.getLayoutInflater(), activity.selectedImages, 0, null);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
