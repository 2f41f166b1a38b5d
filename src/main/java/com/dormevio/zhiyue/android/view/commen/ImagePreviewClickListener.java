/*
 * Handles a click on a thumbnail in a comment's image grid. It opens the image viewer on the grid
 * adapter's whole URL list, starting at this thumbnail's position, from the list adapter's
 * activity.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {

    final int position;

    final CommentListAdapter.ImageGridAdapter _this;

    ImagePreviewClickListener(CommentListAdapter.ImageGridAdapter _this, int position) {
        this._this = _this;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImageViewerLauncher.openImageList(_this.listAdapter.activity, _this.imageUrls, position,
                null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
