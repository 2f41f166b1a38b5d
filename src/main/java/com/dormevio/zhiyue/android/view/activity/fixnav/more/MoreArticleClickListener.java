/*
 * Twin of ArticleClickListener for the activity handler: a tap opens the wrapped clip as a link
 * through the activity handler's navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreArticleClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;
    final ClipMetaWrapper item;

    MoreArticleClickListener(MoreActivity.MoreActivityHandler moreActivityHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActivityHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // openLink receives the url, id and name, all read from the wrapped meta when the tap
        // arrives, not when the listener is built.
        this.handler.navigator.openLink(
                this.item.getMeta().getUrl(),
                this.item.getMeta().getId(),
                this.item.getMeta().getName()
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
