/*
 * Groups three counts, a paging flag and two user lists into one serializable record. Each setter
 * stores the value as given, so the list setters keep the caller's list object rather than a copy,
 * and unset lists stay null.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.Serializable;
import java.util.List;

public class MutualRankBeanData implements Serializable {
	
	private int agreedCnt; //获赞数
	private int helpCnt; //感谢数
	/**
	 * Kept as a plain int, so values other than 0 and 1 are stored unchanged.
	 */
	private int next;  //0 没有 1 有
	private int replyedCnt; //被回复数
	
	private List<VoUserMe> rank;  //上面排名记录
	private List<VoUserMe> self;  //用户记录
	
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
	public int getNext() {
		return next;
	}
	public void setNext(int next) {
		this.next = next;
	}
	public int getReplyedCnt() {
		return replyedCnt;
	}
	public void setReplyedCnt(int replyedCnt) {
		this.replyedCnt = replyedCnt;
	}
	public List<VoUserMe> getRank() {
		return rank;
	}
	public void setRank(List<VoUserMe> rank) {
		this.rank = rank;
	}
	public List<VoUserMe> getSelf() {
		return self;
	}
	public void setSelf(List<VoUserMe> self) {
		this.self = self;
	}
}
