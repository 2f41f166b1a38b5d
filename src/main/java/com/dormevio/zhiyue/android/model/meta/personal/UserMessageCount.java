/*
 * Holds a set of per-user counters as serializable ints, each defaulting to 0 and each exposed
 * through a plain getter and setter. Only one method derives a value, combining two of the
 * counters. The rest are stored and returned unchanged.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.io.Serializable;

/**
 * Serializable, and every field is a primitive int, so an instance can be written with Java
 * serialization as is.
 */
public class UserMessageCount implements Serializable {

	private int badge;

	private int msg;

	private int messages;

	private int comments;

	private int level;
	private int levelGap;
	private int shops;

	private int orders;

	private int myService;

	private int helpWaitReply;

	public int getBadge() {
		return badge;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}

	public int getMsg() {
		return msg;
	}

	public void setMsg(int msg) {
		this.msg = msg;
	}

	public int getMessages() {
		return messages;
	}

	public void setMessages(int messages) {
		this.messages = messages;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	/**
	 * Adds only messages and comments. For example, with messages 3 and comments 2 it returns 5.
	 * Badge, msg, level and the other counters are left out, and a very large sum would overflow
	 * int silently.
	 */
	public int totalPersonalCount() {
		return messages + comments;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevelGap() {
		return levelGap;
	}

	public void setLevelGap(int levelGap) {
		this.levelGap = levelGap;
	}

    public int getShops() {
        return shops;
    }

    public void setShops(int shops) {
        this.shops = shops;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

	public int getMyService() {
		return myService;
	}

	public void setMyService(int myService) {
		this.myService = myService;
	}

	public int getHelpWaitReply() {
		return helpWaitReply;
	}

	public void setHelpWaitReply(int helpWaitReply) {
		this.helpWaitReply = helpWaitReply;
	}
}
