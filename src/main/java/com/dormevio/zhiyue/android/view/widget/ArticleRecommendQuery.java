/*
 * Supplies the query step of an AsyncQueryTask: it asks the application's model for a recommended
 * article and stores either the ArticleBvo or the caught HTTP or API exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import org.apache.http.HttpException;

class ArticleRecommendQuery extends AsyncQueryTask<ArticleBvo> {
	final ScrollHelper scrollHelper;

	ArticleRecommendQuery(ScrollHelper scrollHelper) {
		this.scrollHelper = scrollHelper;
	}

	@Override
	protected void query(AsyncQueryTask<ArticleBvo>.QueryResult queryResult) throws Exception {
		try {
			queryResult.result = ZhiyueApplication.getInstance().getModel()
					.recommendArticle();
			// Cleared on success so no error sits beside the result; on HttpException or
			// ApiException the result is left unset and e carries the failure, while other
			// exceptions propagate out of query.
			queryResult.e = null;
		} catch (HttpException e) {
			queryResult.e = e;
			e.printStackTrace();

		} catch (ApiException e) {
			e.printStackTrace();
			queryResult.e = e;
		}
	}
}
