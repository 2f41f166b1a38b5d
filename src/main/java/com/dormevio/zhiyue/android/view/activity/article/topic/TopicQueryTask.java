/*
 * Background query for the hot topic list. It calls subjectList with "hot", 0, 20 and the
 * activity's targetId, and stores the outcome in the QueryResult that AsyncQueryTask hands on.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import org.apache.http.HttpException;

class TopicQueryTask extends AsyncQueryTask<TopicAttentionMain> {

    final SubjectPostActivity activity;

    TopicQueryTask(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<TopicAttentionMain>.QueryResult result) {
        try {
            result.result = ZhiyueApplication
                    .getInstance()
                    .getModel()
                    .subjectList("hot", 0,
                            20,
                            activity.targetId);
        } catch (HttpException e1) {
            result.e = e1;
            e1.printStackTrace();
        } catch (ApiException e2) {
            e2.printStackTrace();
        }
    }
}
