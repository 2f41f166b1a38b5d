/*
 * Click handler for one tag cell in the pager grid. It keeps the adapter and the tag it was made
 * for, and on click hands that tag to the pager's listener through the adapter's pager reference.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipTagClickListener implements View.OnClickListener {
    final ClipTagPager.TagGridAdapter tagGridAdapter;
    final ClipMeta.Tag tag;

    ClipTagClickListener(ClipTagPager.TagGridAdapter tagGridAdapter, ClipMeta.Tag tag) {
        this.tagGridAdapter = tagGridAdapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the handling, so the exit call runs
        // whether or not a listener exists.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener set, the click is only traced and has no other effect.
        if (tagGridAdapter.pager.listener != null) {
            tagGridAdapter.pager.listener.onTagSelected(this.tag);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
