/*
 * Opens the comment-filter popup when the header is clicked. It then plays the arrow animation
 * that matches whether the popup is now showing. NBS trace calls wrap the click.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterButtonClickListener implements View.OnClickListener {

    final CommentFilterController owner;

    FilterButtonClickListener(CommentFilterController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.filterPopup.show();
        owner.animateArrow(owner.filterPopup.isShowing());
        NBSEventTraceEngine.onClickEventExit();
    }

}
