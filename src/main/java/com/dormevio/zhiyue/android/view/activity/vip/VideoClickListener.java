/*
 * Plays the video of a commented article. The feed adapter installs it on the reference area only
 * when the first video has an mp4 address, and it captures that address with the item, article and
 * row position at bind time.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
    final CommentFeedAdapter adapter;
    final MixFeedItemBvo feedItem;
    final MixFeedItemBvo.RefArticle refArticle;
    final ItemAdapterBase.BindInfo info;
    final String videoUrl;

    VideoClickListener(CommentFeedAdapter commentFeedAdapter, String videoUrl, MixFeedItemBvo mixFeedItemBvo, MixFeedItemBvo.RefArticle refArticle, ItemAdapterBase.BindInfo bindInfo) {
        this.adapter = commentFeedAdapter;
        this.videoUrl = videoUrl;
        this.feedItem = mixFeedItemBvo;
        this.refArticle = refArticle;
        this.info = bindInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Starts the preview from the profile activity, passing the feed item's clip id, the
        // article id and the bound row position, with the action kind left as UNKNOW.
        VideoPreviewActivity.startAndShare(this.adapter.profileActivity, this.videoUrl, this.feedItem.getClipId(), this.refArticle.getId(), this.info.getPosition(), ActionRecords.ActionKind.UNKNOW);
        NBSEventTraceEngine.onClickEventExit();
    }
}
