/*
 * Handles a tap on an article link by its numeric type. Type 0 dials the target as a phone number
 * and records the call against the current article and sourceId. Type 1 opens the target through
 * BrowserLauncher, and any other type does nothing. The NBSEventTraceEngine enter and exit calls
 * bracket the handling for click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleLink;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLinkClickListener implements View.OnClickListener {
    final ArticleGallaryActivity activity;
    final ArticleLink link;
    final String sourceId;

    ArticleLinkClickListener(ArticleGallaryActivity activity, ArticleLink link, String sourceId) {
        this.activity = activity;
        this.link = link;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (link.getType()) {
            // phone number link
            case 0:
                // The target gets the tel: scheme prefixed, so it has to hold a bare number.
                ViewUtils.dialNumber(activity, "tel:" + link.getTarget());

                // The article id is read from the activity at tap time, not when the listener was
                // built.
                new CallAction(activity.zhiyueApplication).recordCall(link.getTarget(),
                        activity.getArticle().getId(), sourceId);

                break;
            // web link
            case 1:
                BrowserLauncher.startBrowserWithParams(activity, " ", link.getTarget(), false, true, null, true);
                break;
            default:
                break;
        }

        // Reached for every type, unknown ones included, so each enter call is paired with an
        // exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}
