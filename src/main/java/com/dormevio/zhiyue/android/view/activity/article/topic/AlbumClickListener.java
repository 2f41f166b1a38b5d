/*
 * Click listener for the post screen's add-image control. The activity is fixed at construction,
 * but imageGrid is read at each tap, so it must be set before the first click.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards an add-image tap to the post screen's image grid.
 */
@NBSInstrumented
class AlbumClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    AlbumClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.imageGrid.onImageAddClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
