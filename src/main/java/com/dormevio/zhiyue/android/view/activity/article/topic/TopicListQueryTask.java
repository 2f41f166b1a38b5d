/*
 * Query task that fetches one page of topic items through zhiyueModel.subjectItems, using the
 * owner's clip, subject, cursor, list type, inform and sort values, and stores the response in
 * queryResult.result.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import org.apache.http.HttpException;

class TopicListQueryTask extends AsyncQueryTask<TopicListMainBean> {

    final TopicPageController owner;

    TopicListQueryTask(TopicPageController pageController) {
        this.owner = pageController;
    }

    @Override
    protected void query(QueryResult queryResult)
            throws Exception {
        try {
            queryResult.result = owner.zhiyueModel.subjectItems(
                    owner.clipId, owner.subjectId, owner.nextCursor, owner.listType,
                    owner.inform, owner.sort, "1");
        } catch (HttpException e) {
            // Only an HttpException is passed on through queryResult.e; an ApiException is printed
            // and leaves both fields as they were.
            queryResult.e = e;
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

}
