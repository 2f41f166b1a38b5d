/*
 * Click handler for a feed page's header search. It opens square search with the clip id from the
 * page's feed parameters, and the work is wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same behaviour as SquareSearchHeaderClickListener: opens square search keyed by the current clip
 * id.
 */
@NBSInstrumented
class HeaderSearchClickListener implements View.OnClickListener {
        final FeedPageFactory fragment;

        HeaderSearchClickListener(FeedPageFactory feedPageFactory) {
            fragment = feedPageFactory;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The clip id is read at click time, so it follows whatever parameters the page holds
            // at that moment.
            SquareSearchActivity.startWithKeyword(fragment.activity, fragment.feedParams.getClipId());
            NBSEventTraceEngine.onClickEventExit();
        }
    }
