/*
 * Holds one serializable record tying a user and an article to a text description and a creation
 * time. Every accessor reads or overwrites its field directly with no validation, so unset object
 * fields stay null and createTime stays 0.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.Serializable;

public class MutualNewThankItem implements Serializable {

	private long createTime;
	private VoUserMe user;	
	private ArticleBvo article;
	private String desc;
	
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public VoUserMe getUser() {
		return user;
	}
	public void setUser(VoUserMe user) {
		this.user = user;
	}
	public ArticleBvo getArticle() {
		return article;
	}
	public void setArticle(ArticleBvo article) {
		this.article = article;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
