/*
 * Opens the given url in a browser through BrowserLauncher, using the ScoreDingDialogFragment's
 * context, and leaves the dialog open.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreLinkClickListener
  implements View.OnClickListener
{
  final ScoreDingDialogFragment dialogFragment;
  final String url;

  ScoreLinkClickListener(ScoreDingDialogFragment dialogFragment, String url)
  {
    this.dialogFragment = dialogFragment;
    this.url = url;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // A blank url is ignored, so the click then only records its trace events.
    if (StringUtils.isNotBlank(this.url)) {
      BrowserLauncher.openUrl(this.dialogFragment.getContext(), this.url, "");
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
