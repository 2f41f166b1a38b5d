/*
 * Clickable text span that opens its text as a link with ArticleOpener, from the adapter's
 * activity. It drops clicks that come less than 1000 ms after the last accepted one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ThrottledLinkSpan extends ClickableSpan {

    final MessageCenterAdapter.SystemMessageHolder holder;
    final String text;
    long lastClickTime = 0;

    ThrottledLinkSpan(MessageCenterAdapter.SystemMessageHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        long t = System.currentTimeMillis();
        // A clock at or before the last accepted click also passes. Example: with the last
        // accepted click at 5000, a click at 5600 is dropped and one at 6000 opens. The first
        // click passes because lastClickTime starts at 0.
        if (t <= lastClickTime || t - lastClickTime >= 1000) {
            new ArticleOpener(holder.adapter.activity)
                    .openLinkWithMode(text, false, 1);
            lastClickTime = t;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
