/*
 * Ties the video view's controller visibility to the preview's close button: show makes it
 * visible, hide removes it from layout with GONE, and taps on the video are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class PreviewControllerListener implements CustomPLVideoView.ControllerListener {
    final VideoPreviewActivity previewActivity;

    PreviewControllerListener(VideoPreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void show() {
        previewActivity.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        previewActivity.closeButton.setVisibility(View.GONE);
    }

    @Override
    public void onVideoTap() {

    }
}
