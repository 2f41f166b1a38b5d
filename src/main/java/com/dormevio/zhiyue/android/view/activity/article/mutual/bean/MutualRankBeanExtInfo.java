/*
 * Serializable record of two counts and a position, each an int that starts at 0 and is read or
 * overwritten directly by its accessors without range checks.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;

public class MutualRankBeanExtInfo implements Serializable {

	private int agreedCnt;
	private int helpCnt;
	private int position;
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public int getAgreedCnt() {
		return agreedCnt;
	}
	public void setAgreedCnt(int agreedCnt) {
		this.agreedCnt = agreedCnt;
	}
	public int getHelpCnt() {
		return helpCnt;
	}
	public void setHelpCnt(int helpCnt) {
		this.helpCnt = helpCnt;
	}
}
