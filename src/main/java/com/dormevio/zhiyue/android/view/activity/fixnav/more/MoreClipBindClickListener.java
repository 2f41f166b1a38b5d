/*
 * Click listener holding a bare ClipMeta that opens the user feed for it through the activity
 * handler's navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreClipBindClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;
    final ClipMeta clip;

    MoreClipBindClickListener(MoreActivity.MoreActivityHandler moreActivityHandler, ClipMeta clipMeta) {
        this.handler = moreActivityHandler;
        this.clip = clipMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // ClipMetaBindClickListener calls openMyLikeFeed, while this calls openUserFeed; both pass
        // the clip fixed at construction together with true.
        this.handler.navigator.openUserFeed(this.clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
