package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the image chooser with the grid in from-album mode, so picked images are added.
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
        activity.imageGrid.setCanceled(true);
        activity.imageGrid.onImageAddClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
