/*
 * On click, asks the page to notify its controller to resume, between the click trace enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
    final FeedPageFactory fragment;

    ReloadClickListener(FeedPageFactory feedPageFactory) {
      fragment = feedPageFactory;
    }

    @Override
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      fragment.notifyControllerResume();
      NBSEventTraceEngine.onClickEventExit();
    }
  }
