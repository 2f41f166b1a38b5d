/*
 * Contract for models that can give the id of an article to open.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public interface ArticleJumpable {
	public String getJumpingArticleId();
}
