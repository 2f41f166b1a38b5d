/*
 * Query task that loads the topic index for the owner's clipId through zhiyueModel.subjectIndex
 * and stores it in queryResult.result.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

class TopicTopQueryTask extends AsyncQueryTask<TopicTopBean> {
    final TopicPageController owner;

    TopicTopQueryTask(TopicPageController topicPageController) {
        this.owner = topicPageController;
    }

    @Override
    protected void query(final QueryResult queryResult) {
        try {
            queryResult.result = owner.zhiyueModel.subjectIndex(owner.clipId);
        } catch (HttpException e) {
            // An HttpException is recorded in queryResult.e; an ApiException is only printed, so
            // this call leaves both fields unset.
            queryResult.e = e;
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
