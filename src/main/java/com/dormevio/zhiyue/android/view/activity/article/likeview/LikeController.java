/*
 * Builds a LikeManager with no callback; like then stores the given callback in the inherited
 * listener field before calling agreeArticle with the area id "0", so each like reports to the
 * caller of that call.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Likes the article of the page that is open.
 */
public class LikeController extends LikeManager {

	public LikeController(Context context, LikeView likeCounter, ZhiyueModel zhiyueModel) {
		super(context, zhiyueModel, likeCounter, null);
	}

	public void like(Article article, boolean debugMode, LikeCallback callback) {
		listener = callback;
		agreeArticle(article, "0");
	}
}
