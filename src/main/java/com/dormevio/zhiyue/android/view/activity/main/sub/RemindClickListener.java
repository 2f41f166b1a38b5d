/*
 * Handles the remind button of a status 2 row. An article already subscribed only gets a toast.
 * Otherwise the article is queued with its row holder in the fragment's pendingArticles. The
 * reminder is then submitted right away for a signed-in user. An anonymous user is first sent to
 * login under requestSubscribeLogin, and onActivityResult submits the queue when the result code
 * is 1.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemindClickListener implements View.OnClickListener {
    final GrabListHost owner;
    final Article article;
    final GrabFragment.GrabViewHolder holder;

    RemindClickListener(GrabListHost owner, Article article, GrabFragment.GrabViewHolder holder) {
        this.owner = owner;
        this.article = article;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(this.article.getSubscribed() == 1) {
            this.owner.host.showToast("您已设置过提醒");
        } else {
            // The article is queued before the branch, so it is waiting in the map when either
            // path calls submitPendingRemind.
            this.owner.host.pendingArticles.put(this.holder, this.article);
            if(this.owner.host.zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.startForResultDefault(this.owner.host.getActivity(), this.owner.host.requestSubscribeLogin);
            } else {
                this.owner.host.submitPendingRemind();
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
