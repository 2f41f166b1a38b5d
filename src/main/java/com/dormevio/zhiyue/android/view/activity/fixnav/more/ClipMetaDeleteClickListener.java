/*
 * Click listener holding a bare ClipMeta; each tap calls openUserArticles on the adapter's
 * navigator with that clip and true.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipMetaDeleteClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;
    final ClipMeta clip;

    ClipMetaDeleteClickListener(MoreNavView.MoreItemAdapter moreActionHandler, ClipMeta clipMeta) {
        this.handler = moreActionHandler;
        this.clip = clipMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The clip fixed at construction is only passed on, and this listener changes no state
        // itself.
        this.handler.navigator.openUserArticles(this.clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
