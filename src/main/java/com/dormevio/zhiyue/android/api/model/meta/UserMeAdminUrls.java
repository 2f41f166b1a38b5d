/*
 * Groups link strings for user-management pages as plain Serializable properties. Nothing here
 * checks that a value is a well-formed URL or non-null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserMeAdminUrls implements Serializable {
	private String blocking; // 拉黑名单列表URL
	
	private String articleMC; // MC文章列表URL
	private String move; // 转让用户列表URL
	/**
	 * Its getter and setter use the same spelling, so bean-style property lookup sees this as
	 * invateUrl; renaming means changing the field and both accessors together.
	 */
	private String invateUrl;
	private String informUrl;
	private String scoreRulesUrl; // 用户积分规则
	private String exprRulesUrl; // 用户经验规则
	/**
	 * Sits beside blocking and, like the others, is stored as given and may be null.
	 */
	private String removeBlocking;

	public String getBlocking() {
		return blocking;
	}

	public void setBlocking(String blocking) {
		this.blocking = blocking;
	}

	public String getArticleMC() {
		return articleMC;
	}

	public void setArticleMC(String articleMC) {
		this.articleMC = articleMC;
	}

	public String getMove() {
		return move;
	}

	public void setMove(String move) {
		this.move = move;
	}

	public String getInvateUrl() {
		return invateUrl;
	}

	public void setInvateUrl(String invateUrl) {
		this.invateUrl = invateUrl;
	}

	public String getInformUrl() {
		return informUrl;
	}

	public void setInformUrl(String informUrl) {
		this.informUrl = informUrl;
	}

	public String getScoreRulesUrl() {
		return scoreRulesUrl;
	}

	public void setScoreRulesUrl(String scoreRulesUrl) {
		this.scoreRulesUrl = scoreRulesUrl;
	}

	public String getExprRulesUrl() {
		return exprRulesUrl;
	}

	public void setExprRulesUrl(String exprRulesUrl) {
		this.exprRulesUrl = exprRulesUrl;
	}

    public String getRemoveBlocking() {
        return removeBlocking;
    }

    public void setRemoveBlocking(String removeBlocking) {
        this.removeBlocking = removeBlocking;
    }
}
