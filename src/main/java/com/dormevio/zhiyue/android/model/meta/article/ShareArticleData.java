/*
 * Serializable holder for the Reward carried in a share-article result.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ShareArticleData implements Serializable {
	Reward reward;

	public Reward getReward() {
		return reward;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

}
