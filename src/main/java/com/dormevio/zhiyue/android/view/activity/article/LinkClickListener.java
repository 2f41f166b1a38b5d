/*
 * Click listener that opens an ItemLink's URL through BrowserLauncher with two false flags, adding
 * an http scheme when the URL lacks one.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {
    final ItemLink             itemLink;
    final ArticleForumActivity activity;

    LinkClickListener(ArticleForumActivity activity, ItemLink itemLink2) {
        this.activity = activity;
        itemLink = itemLink2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String url = itemLink.getLinkUrl();
        if (StringUtils.isNotBlank(url) && !url.startsWith("http")) {
            url = "http://" + url;
        }
        BrowserLauncher.startBrowserUrl(activity.getActivity(), url, false, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
