/*
 * Opens the square search screen when the header is clicked, with the page's activity as context
 * and the current clip id passed as the keyword argument of startWithKeyword. The click trace
 * enter and exit calls wrap the work.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchHeaderClickListener implements View.OnClickListener {
        final FeedPageFactory fragment;

        SquareSearchHeaderClickListener(FeedPageFactory feedPageFactory) {
            fragment = feedPageFactory;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Same behaviour as HeaderSearchClickListener: opens square search keyed by the
            // current clip id.
            SquareSearchActivity.startWithKeyword(fragment.activity, fragment.feedParams.getClipId());
            NBSEventTraceEngine.onClickEventExit();
        }
    }
