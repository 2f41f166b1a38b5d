/*
 * On click, opens the second-level search screen for the clip currently set in the page's feed
 * parameters, between the click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.region.SecondSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSearchClickListener implements View.OnClickListener {
        final FeedPageFactory fragment;

        RegionSearchClickListener(FeedPageFactory feedPageFactory) {
            fragment = feedPageFactory;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            SecondSearchActivity.start(fragment.controllerContext.getContext(), fragment.feedParams.getClipId());
            NBSEventTraceEngine.onClickEventExit();
        }
    }
