/*
 * Click listener bound to one gallery cell. It keeps that cell's image ID and, on click, passes it
 * to the adapter's configured image click listener. The call sits between click-tracing enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageClickHandler implements View.OnClickListener {
    final GalleryImageAdapter adapter;
    final String imageId;

    ImageClickHandler(GalleryImageAdapter adapter, String imageId) {
        this.adapter = adapter;
        this.imageId = imageId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.adapter.params.imageClickListener.onImageClick(this.imageId);
        NBSEventTraceEngine.onClickEventExit();

    }
}
