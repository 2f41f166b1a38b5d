/*
 * Opens the application's square activity from the page on click, and brings an existing instance
 * forward instead of stacking a new one.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenActivityClickListener implements View.OnClickListener {
        final FeedPageFactory fragment;
        final ZhiyueApplication application;

        OpenActivityClickListener(FeedPageFactory feedPageFactory, ZhiyueApplication zhiyueApplication) {
            fragment = feedPageFactory;
            application = zhiyueApplication;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            Intent intent = new Intent(fragment.getActivity(), application.getSquareActivityClass());
            // CLEAR_TOP finishes the activities above an existing square instance in the task.
            // SINGLE_TOP lets that instance receive the intent through onNewIntent instead of
            // being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.getActivity().startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
