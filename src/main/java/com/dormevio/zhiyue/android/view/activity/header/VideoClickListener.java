/*
 * Click listener for a local video row in the draft preview. It opens VideoPreviewActivity from
 * the preview's activity with the video path of the draft item captured when the row was bound.
 * The item itself is kept rather than a position, so the path is read from that same object on
 * each click.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
    final DraftPreview.ImageAdapter adapter;
    final ImageDraftImpl imageDraft;

    VideoClickListener(DraftPreview.ImageAdapter adapter, ImageDraftImpl imageDraft) {
        this.adapter = adapter;
        this.imageDraft = imageDraft;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VideoPreviewActivity.start(adapter.draftPreview.activity, imageDraft.getVideoPath());
        NBSEventTraceEngine.onClickEventExit();
    }
}
