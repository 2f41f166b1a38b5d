/*
 * Forwards the result of a clip-meta load, the error and the list unchanged, to the menu
 * activity's onAppClipsLoaded, which decides how to react.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;

class ClipLoadCallback implements ClipMetaLoadTask.ClipMetaLoadCallback {

    private final AbstractMenuActivity activity;

    ClipLoadCallback(AbstractMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClipMetaLoaded(Exception e, ClipMetaList result) {
        activity.onAppClipsLoaded(e, result);
    }
}
