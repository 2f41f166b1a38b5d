/*
 * On click, opens the page's draft editor and then reports action code "20001" with the current
 * clip id, through a CallAction built from the application.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReportClickListener implements View.OnClickListener {
        final FeedPageFactory fragment;
        final ZhiyueApplication application;

        ReportClickListener(FeedPageFactory feedPageFactory, ZhiyueApplication zhiyueApplication) {
            fragment = feedPageFactory;
            application = zhiyueApplication;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The editor opens before the report call, so an exception from the report cannot stop
            // it from opening.
            fragment.openDraftEditor();

            CallAction callAction = new CallAction(application);
            callAction.report("20001",fragment.feedParams.getClipId());
            NBSEventTraceEngine.onClickEventExit();
        }
    }
