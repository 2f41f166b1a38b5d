/*
 * Opens the grab result screen from a winner list row, passing the article's item id, id and
 * status. It does so only for certain rows, and only while the article's status is 4.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.grab.GrabResultActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabResultClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleWinnerAdapter holder;
    final int position;

    GrabResultClickListener(ArticleForumNewActivity.ArticleWinnerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A row qualifies if it is at position 9 or is the last in the list. In a 5-item list
        // position 4 qualifies, and in a 20-item list positions 9 and 19 do. Other rows do
        // nothing.
        if ((this.position == 9 || this.position == this.holder.list.size() - 1) && this.holder.owner.article.getStatus() == 4) {
            GrabResultActivity.launch(this.holder.owner.getActivity(), this.holder.owner.article.getItemId(), this.holder.owner.article.getId(), this.holder.owner.article.getStatus());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
