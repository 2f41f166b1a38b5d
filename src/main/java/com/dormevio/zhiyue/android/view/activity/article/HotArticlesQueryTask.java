/*
 * Background query that fetches hot articles for the activity's clip id and current page. It
 * stores them in the task result, which the load callback then receives.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class HotArticlesQueryTask extends AsyncQueryTask<TopicListMainBean> {

	final HotArticlesActivity activity;

	HotArticlesQueryTask(HotArticlesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<TopicListMainBean>.QueryResult result) throws Exception {
		result.result = activity.zhiyueModel.getHotArticles(activity.clipId,
				activity.page);// 热门
	}

}
