/*
 * Opens the grab result screen for a row's article. It passes the article's item id, article id
 * and status. GrabListHost attaches one to every bound row's result button.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.grab.GrabResultActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResultClickListener implements View.OnClickListener {
    final GrabListHost owner;
    final Article article;

    ResultClickListener(GrabListHost owner, Article article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The status is passed along with both ids, so the result screen receives the same status
        // value that the row was bound with.
        GrabResultActivity.launch(this.owner.host.getActivity(), this.article.getItemId(), this.article.getId(), article.getStatus());
        NBSEventTraceEngine.onClickEventExit();
    }
}
