/*
 * Carries an invite count as an int and an invite amount kept as an unparsed string, exposed
 * through plain getters and setters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class ShareStatMeta {
	int inviteCount;
	String inviteAmount;
	
	public int getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}
	
	public String getInviteAmount() {
		return inviteAmount;
	}

	public void setInviteAmount(String inviteAmount) {
		this.inviteAmount = inviteAmount;
	}
}
