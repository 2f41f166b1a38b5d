/*
 * Records one sign-in entry in primitive fields, though several accessors take or return boxed
 * types.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class UserSignLog {
	private long userId;
	private long day;
	private int type;
	private long time;
	private int continueDays;
	private int score;
	private int expr;
	private String partnerId;
	
	/**
	 * Boxes the primitive, so the result is never null and reads 0 when unset.
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * Unboxes on assignment, so passing null throws NullPointerException.
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public long getDay() {
		return day;
	}

	public void setDay(long day) {
		this.day = day;
	}

	/**
	 * Boxes a primitive int, so this returns 0 rather than null when unset; getContinueDays works
	 * the same way.
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * Passing null here, or to setContinueDays, throws NullPointerException during unboxing.
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Integer getContinueDays() {
		return continueDays;
	}

	public void setContinueDays(Integer continueDays) {
		this.continueDays = continueDays;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public int getExpr() {
		return expr;
	}

	public void setExpr(int expr) {
		this.expr = expr;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
