/*
 * Click handler for one thumbnail. It puts the item's holder on the clicked view's tag, then calls
 * every PhotoClickListener registered on the bar. Listeners therefore read the draft back from the
 * tag.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.bar;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoItemHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhotoItemClickListener implements View.OnClickListener {
    final PhotoBar photoBar;
    final PhotoItemHolder photoHolder;

    PhotoItemClickListener(PhotoBar photoBar, PhotoItemHolder photoHolder) {
        this.photoBar = photoBar;
        this.photoHolder = photoHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Overwrites any existing tag on the clicked view so that each listener can cast it back
        // to the holder.
        v.setTag(photoHolder);
        for (PhotoClickListener listener : photoBar.clickListeners) {
            listener.onPhotoClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
