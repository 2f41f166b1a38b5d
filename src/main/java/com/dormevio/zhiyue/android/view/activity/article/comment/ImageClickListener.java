/*
 * Opens the image viewer on a comment's image list, starting at the tapped image's index. Each
 * listener is built for one image and captures the list, that image's position and the row holder,
 * whose adapter supplies the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final ArticleCommentAdapter.CommentHolder holder;
    final List images;
    final int index;

    ImageClickListener(ArticleCommentAdapter.CommentHolder holder, List images, int index) {
        this.holder = holder;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The trailing three nulls and false are the same fixed arguments for every comment image.
        ImageViewerLauncher.openImageList(this.holder.adapter.activity, this.images, index, null,
            null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
