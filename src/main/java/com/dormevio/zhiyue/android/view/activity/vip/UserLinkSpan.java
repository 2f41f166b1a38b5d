/*
 * A clickable text span that opens the given id with openLinkWithMode through a new ArticleOpener
 * on the adapter's activity. It drops taps that come too soon after the last accepted one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserLinkSpan extends ClickableSpan {

    final MessageCenterAdapter.SystemUpdateHolder holder;
    final String userId;
    /**
     * Time of the last accepted click in milliseconds; starting at zero lets the first click
     * through.
     */
    long lastClickTime = 0L;

    UserLinkSpan(MessageCenterAdapter.SystemUpdateHolder holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        long cur = System.currentTimeMillis();
        // ignore repeated clicks within one second
        if (cur <= lastClickTime || cur - lastClickTime >= 1000L) {
            // Reached when the clock reads at or before lastClickTime, or at least 1000 ms past
            // it. For example, with lastClickTime 5000, a click at 5600 is dropped (600 < 1000),
            // while one at 6000 opens the link.
            new ArticleOpener(holder.adapter.activity).openLinkWithMode(userId, false, 1);
            // Only accepted clicks update the time, so a burst of rapid taps is measured from the
            // last accepted one.
            lastClickTime = cur;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
