/*
 * Carries a user's score, experience and sign-in figures together with two link strings, all as
 * package-private fields with plain accessors. IsSignedToday is the only derived value.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoScore implements Serializable {
	int score;
	int expr; // 经验值
	int level; // 等级, 和经验有关
	int gap; // 经验升级所需差值
	/**
	 * Kept as text; nothing here parses it or compares it with signedToday.
	 */
	String lastSignedDate;
	int signedDays;
	/**
	 * Int flag read by IsSignedToday, where only 1 means signed; it is 0 by default.
	 */
	int signedToday;
	int scoreToday;
	int exprToday; // 当天应得的经验奖励
	String mallUrl;
	String historyUrl;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getExpr() {
		return expr;
	}

	public void setExpr(int expr) {
		this.expr = expr;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public int getSignedDays() {
		return signedDays;
	}

	public void setSignedDays(int signedDays) {
		this.signedDays = signedDays;
	}

	public String getLastSignedDate() {
		return lastSignedDate;
	}

	public void setLastSignedDate(String lastSignedDate) {
		this.lastSignedDate = lastSignedDate;
	}

	public int getSignedToday() {
		return signedToday;
	}

	public void setSignedToday(int signedToday) {
		this.signedToday = signedToday;
	}

	public int getScoreToday() {
		return scoreToday;
	}

	public void setScoreToday(int scoreToday) {
		this.scoreToday = scoreToday;
	}

	public int getExprToday() {
		return exprToday;
	}

	public void setExprToday(int exprToday) {
		this.exprToday = exprToday;
	}

	public boolean IsSignedToday() {
		return (signedToday == 1);
	}

	public String getMallUrl() {
		return mallUrl;
	}

	public void setMallUrl(String mallUrl) {
		this.mallUrl = mallUrl;
	}

	public String getHistoryUrl() {
		return historyUrl;
	}

	public void setHistoryUrl(String historyUrl) {
		this.historyUrl = historyUrl;
	}
}
