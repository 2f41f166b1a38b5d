/*
 * Background query behind the star action. It asks the model to star the listener's article with
 * the arguments true and false, and returns the LikeResult through holder.result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class StarArticleTask extends AsyncQueryTask<LikeResult> {
    final TopicShareClickListener action;

    StarArticleTask(TopicShareClickListener action) {
        this.action = action;
    }

    @Override
    protected void query(AsyncQueryTask<LikeResult>.QueryResult holder) throws Exception {
        System.out.println("id:" + action.article.getId());
        holder.result = action.topicFragment.instance.getModel().starArtcle(action.article, true, false);
    }
}
