/*
 * Click listener for one wrapped clip that opens it as a subject page through the adapter's
 * navigator, where ArticleClickListener opens the same kind of wrapper as a link.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipItemClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;
    final ClipMetaWrapper item;

    ClipItemClickListener(MoreNavView.MoreItemAdapter moreActionHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActionHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Four meta fields are passed in openSubject's order: url, id, name and template; template
        // is the field the link path does not pass.
        this.handler.navigator.openSubject(
                this.item.getMeta().getUrl(),
                this.item.getMeta().getId(),
                this.item.getMeta().getName(),
                this.item.getMeta().getTemplate()
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
