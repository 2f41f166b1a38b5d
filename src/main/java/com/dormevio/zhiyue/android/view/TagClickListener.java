/*
 * Routes a click on one tag to TagListController.selectTag with the index fixed at creation,
 * wrapped in the NBS event-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener
    implements View.OnClickListener
{

	final TagListController outer;
    final int index;

    TagClickListener(TagListController outer, int index)
    {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        this.outer.selectTag(this.index);

        NBSEventTraceEngine.onClickEventExit();
    }
}
