/*
 * Serializable holder for a ranking result: a list of MasterRankUserBean entries, a separate
 * MasterRankUserBean in self, a share object, and the strings lastWeekTalentCount, talentIcon,
 * next, desc, peroid and ruleUrl. The accessors only read or assign the field, so a list passed to
 * setRank stays shared with the caller, and null is stored as given.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;
import java.util.List;

public class MasterRankData implements Serializable {
	/**
	 * Only rankShare is private. Classes in this package can read and write the other fields
	 * directly, bypassing the accessors.
	 */
	private MasterRankDataShare rankShare;
	List<MasterRankUserBean> rank;
	String lastWeekTalentCount;
	MasterRankUserBean self;
	String talentIcon;// 达人图标
	String next;
	String desc;
	String peroid;
	String ruleUrl;

	public MasterRankDataShare getRankShare() {
		return rankShare;
	}

	public void setRankShare(MasterRankDataShare rankShare) {
		this.rankShare = rankShare;
	}

	public List<MasterRankUserBean> getRank() {
		return rank;
	}

	public void setRank(List<MasterRankUserBean> rank) {
		this.rank = rank;
	}

	public String getLastWeekTalentCount() {
		return lastWeekTalentCount;
	}

	public void setLastWeekTalentCount(String lastWeekTalentCount) {
		this.lastWeekTalentCount = lastWeekTalentCount;
	}

	public MasterRankUserBean getSelf() {
		return self;
	}

	public void setSelf(MasterRankUserBean self) {
		this.self = self;
	}

	public String getTalentIcon() {
		return talentIcon;
	}

	public void setTalentIcon(String talentIcon) {
		this.talentIcon = talentIcon;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPeroid() {
		return peroid;
	}

	public void setPeroid(String peroid) {
		this.peroid = peroid;
	}

	public String getRuleUrl() {
		return ruleUrl;
	}

	public void setRuleUrl(String ruleUrl) {
		this.ruleUrl = ruleUrl;
	}

}
