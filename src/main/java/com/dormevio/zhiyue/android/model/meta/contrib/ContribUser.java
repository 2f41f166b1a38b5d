/*
 * Holds a contribution user's account fields, all set once by the constructor and read through
 * getters.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

public class ContribUser {

	final String userId;
	final String name;
	final String avatar;
	final int role;
	final int vip;
	final long expireSeconds;
	final int block;


	/**
	 * block and blocked are separate int arguments stored in separate fields, so passing them in
	 * the wrong order swaps them without any error.
	 */
	public ContribUser(String userId, String name, String avatar, int role,
					   int vip, long expireSeconds, int block, int blocked) {
		this.userId = userId;
		this.name = name;
		this.avatar = avatar;
		this.role = role;
		this.vip = vip;
		this.expireSeconds = expireSeconds;
		this.block = block;
		this.blocked = blocked;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getRole() {
		return role;
	}

	public int getVip() {
		return vip;
	}

	public long getExpireSeconds() {
		return expireSeconds;
	}

	public int getBlock() {
		return block;
	}


	public int getBlocked() {
		return blocked;
	}

	final int blocked;


}
