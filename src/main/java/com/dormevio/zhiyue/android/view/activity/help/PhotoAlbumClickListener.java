/*
 * Forwards the tap to imageGrid.onImageAddClick, so this control and the grid's own add cell share
 * one image-picking path.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the grid's image chooser (camera or album), as its add cell does.
 */
@NBSInstrumented
class PhotoAlbumClickListener implements View.OnClickListener {
    final HelpTougaoActivity activity;

    PhotoAlbumClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.imageGrid.onImageAddClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
