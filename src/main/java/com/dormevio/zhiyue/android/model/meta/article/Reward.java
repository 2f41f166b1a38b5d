/*
 * Read-only serializable reward with an exp string and integer score, type and num values.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class Reward implements Serializable {

	String exp;
	int score;
	int type;
	int num;

	public String getExp() {
		return exp;
	}

	public int getScore() {
		return score;
	}

	public int getType() {
		return type;
	}

	public int getNum() {
		return num;
	}
}
