/*
 * Click listener bound to one adapter and one wrapped clip; a tap opens the clip as a link through
 * the adapter's navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;
    final ClipMetaWrapper item;

    ArticleClickListener(MoreNavView.MoreItemAdapter moreActionHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActionHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The url, id and name are read from the wrapper's meta when the tap arrives, in the order
        // openLink takes them, so the wrapper needs a non-null meta.
        this.handler.navigator.openLink(
                this.item.getMeta().getUrl(),
                this.item.getMeta().getId(),
                this.item.getMeta().getName()
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
