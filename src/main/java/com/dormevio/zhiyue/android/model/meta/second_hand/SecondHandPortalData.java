/*
 * Read-only holder of a list of VoArticleDetail articles, which may be null.
 */
package com.dormevio.zhiyue.android.model.meta.second_hand;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import java.util.List;
import java.io.Serializable;

public class SecondHandPortalData implements Serializable {

	List<VoArticleDetail> articles;

	public List<VoArticleDetail> getArticles() {
		return articles;
	}
}
