/*
 * Preview button handler. It does nothing for an empty selection. If the first selected item is a
 * video, it plays that video looped; otherwise it opens the image dialog over the whole selection
 * starting at index 0.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ImageDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {
    final AlbumActivity albumActivity;

    PreviewClickListener(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit so that every enter trace is matched by an
        // exit.
        if (albumActivity.selectedImages == null || albumActivity.selectedImages.size() == 0) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ImageDraftImpl image = albumActivity.selectedImages.get(0);
        // Only the first item decides the mode. For example, [video, image] opens just the video
        // preview.
        if (image.getType() == ImageDraftImpl.TYPE.VIDEO) {
            String videoPath = image.getVideoPath();
            VideoPreviewActivity.startLooped(albumActivity.getActivity(), videoPath, true);
        } else {
            ImageDialog.show(albumActivity.getActivity(), albumActivity.getLayoutInflater(), albumActivity.selectedImages, 0, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
