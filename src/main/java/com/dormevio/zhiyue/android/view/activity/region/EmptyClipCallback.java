/*
 * A clip meta load callback that does nothing, used when a region change starts a background clip
 * metadata load.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;

class EmptyClipCallback implements ClipMetaLoadTask.ClipMetaLoadCallback {

    final RegionSelectCallback parent;

    EmptyClipCallback(RegionSelectCallback parent) {
        this.parent = parent;
    }

    /**
     * Both the error and the loaded list are ignored.
     */
    @Override
    public void onClipMetasLoaded(Exception e, ClipMetaList clipMetas) {
    }
}
