/*
 * Serializable bean carrying a word, a tag name, help and agreed counts and a position, each with
 * a getter and setter.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class HelpUser implements Serializable {
	String word;
	String tagName;
	/**
	 * The counts and position are plain ints that stay 0 when never set.
	 */
	int helpCnt;
	int agreedCnt;
	int position;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getHelpCnt() {
		return helpCnt;
	}

	public void setHelpCnt(int helpCnt) {
		this.helpCnt = helpCnt;
	}

	public int getAgreedCnt() {
		return agreedCnt;
	}

	public void setAgreedCnt(int agreedCnt) {
		this.agreedCnt = agreedCnt;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
