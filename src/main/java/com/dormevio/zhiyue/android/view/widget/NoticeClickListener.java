/*
 * Opens text as a URL through BrowserLauncher, titled with the article_share_title_h5 string, when
 * the notice is tapped.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NoticeClickListener implements View.OnClickListener {
  final Context context;
  /**
   * Receives ShareDialogHelper's previewUrl, which that helper only passes when it is not blank.
   */
  final String text;

  NoticeClickListener(String text, Context context) {
    this.text = text;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // A blank text opens nothing, though the trace enter and exit calls still run.
    if (StringUtils.isNotBlank(text)) {
      BrowserLauncher.openUrlWithTitle(context, text, context.getString(R.string.article_share_title_h5), false);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
