/*
 * Action result extended with a ShareArticleData payload that holds the reward.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

public class ShareArticleMeta extends VoActionResult {

	ShareArticleData data;

	public ShareArticleData getData() {
		return data;
	}

	public void setData(ShareArticleData data) {
		this.data = data;
	}

}
