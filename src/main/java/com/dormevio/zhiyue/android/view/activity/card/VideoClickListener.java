/*
 * Handles a click on a card's video cover by opening the video preview with everything captured
 * when the card was bound: the MP4 URL, clip id, article id, position and the article's action
 * kind. CardViewHolder creates a new one at each binding, so the values match the card that holder
 * currently shows.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
    final CardViewHolder holder;
    final String videoUrl;
    final String clipId;
    final String articleId;
    final int position;
    /**
     * Holds the kind that CardViewHolder gets from ActionRecords.kindOf for the article, forwarded
     * to the preview as is.
     */
    final ActionRecords.ActionKind callback;

    VideoClickListener(CardViewHolder cardViewHolder,
                       String videoUrl, String clipId, String articleId,
                       int position, ActionRecords.ActionKind kind) {
        this.holder = cardViewHolder;
        this.videoUrl = videoUrl;
        this.clipId = clipId;
        this.articleId = articleId;
        this.position = position;
        this.callback = kind;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The context is read from the holder at click time; when CardViewHolder creates this
        // listener, the position is always 0.
        VideoPreviewActivity.startAndShare(holder.context,videoUrl,clipId,articleId,position,callback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
