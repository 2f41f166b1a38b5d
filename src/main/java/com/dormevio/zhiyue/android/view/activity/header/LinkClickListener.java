/*
 * Click listener for the draft preview's link bar. It opens the draft link's URL through
 * BrowserLauncher, using the preview's activity.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener
{
    final DraftPreview preview;

    LinkClickListener(DraftPreview preview)
    {
        this.preview = preview;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the link from the draft at click time; DraftPreview attaches this listener only
        // when the link and its URL are present.
        BrowserLauncher.startBrowserUrl(preview.activity, preview.draft.getItemLink().getLinkUrl(),false,false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
