/*
 * Base record for a contribution's identity, creator profile and placement. Creator fields and
 * creation time are fixed at construction, while target, location, role title and item id can
 * change. merge accepts another record only when its id matches, and then takes its target if
 * non-null.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

public class ContribMeta {

	final String id;
	final String creater;
	final String createrName;
	final int createrLevel;
	final int createrRole;
	String roleTitle;
	final String createrImageId;
	final long createTime;
	String target;
	String loc;
	/**
	 * Not set by the constructor; stays null until setItemId is called.
	 */
	String itemId;

	public ContribMeta(String id, String creater, String createrName,
			int createrLevel, int createrRole, String roleTitle, String createrImageId,
			long createTime, String target, String loc) {
		this.id = id;
		this.creater = creater;
		this.createrName = createrName;
		this.createrLevel = createrLevel;
		this.createrRole = createrRole;
		this.roleTitle = roleTitle;
		this.createrImageId = createrImageId;
		this.createTime = createTime;
		this.target = target;
		this.loc = loc;
	}

	public String getCreater() {
		return creater;
	}

	public String getLoc() {
		return loc;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * A record with a different id is rejected with false and leaves this one unchanged.
	 */
	public boolean merge(ContribMeta other) {
		if (id.equals(other.getId())) {
			if (other.getTarget() != null)
				this.target = other.getTarget();
			return true;
		} else
			return false;
	}

	public String getTarget() {
		return target;
	}

	public String getId() {
		return id;
	}

	public String getCreaterName() {
		return createrName;
	}

	public String getCreaterImageId() {
		return createrImageId;
	}

	public int getCreaterLevel() {
		return createrLevel;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getCreaterRole() {
		return createrRole;
	}

	public String getRoleTitle() {
		return roleTitle;
	}
}
