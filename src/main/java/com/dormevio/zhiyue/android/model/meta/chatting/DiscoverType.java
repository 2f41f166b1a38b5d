/*
 * Describes one discover category by id, name, show type and entity, with an optional user type.
 * The stored showType int is mapped onto the ShowType enum, and isConcat tells the display styles
 * apart.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

public class DiscoverType {
	public static final int INTEREST = 1;
	public static final int NEAREST = 2;
	/**
	 * NEW is 10002 and STRENGTH is 10001, just above the small ids INTEREST and NEAREST.
	 */
	public static final int NEW = 10000 * 1 + 2;
	public static final int STRENGTH = 10000 * 1 + 1;
	public static final int NEW_NEAREST = -9999;

	private String name;

	private int id, showType, entity;
	private String userType;

	public enum ShowType {
		NEXT, SWAP, MAX
	}


	public DiscoverType(int id, String name, int showType,int entity) {
		this.id = id;
		this.name = name;
		this.showType = showType;
		this.entity=entity;
	}
	public DiscoverType(int id, String name, int showType,int entity,String userType) {
		this(id,name,showType,entity);
		this.userType=userType;
	}

	public DiscoverType() {

	}

	/**
	 * Only SWAP returns false; NEXT and MAX both return true.
	 */
	public static boolean isConcat(ShowType type) {
		switch (type) {
		case SWAP:
			return false;
		default:
			return true;
		}
	}

	public int getEntity() {
		return entity;
	}

	public void setEntity(int entity) {
		this.entity = entity;
	}

	/**
	 * Maps the stored int to the enum, falling back to SWAP from the MAX ordinal upward; 0 gives
	 * NEXT, 1 gives SWAP, and 2 or 7 give SWAP.
	 */
	public ShowType showType() {

		return showType < ShowType.MAX.ordinal() ? ShowType.values()[showType]
				: ShowType.SWAP;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
