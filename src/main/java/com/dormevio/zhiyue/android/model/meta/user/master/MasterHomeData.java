/*
 * Serializable holder that pairs one MasterRankUserBean and one MasterHomeShare with a rule URL
 * string. Each setter stores the reference it is given as is, and every field starts out null.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;

public class MasterHomeData implements Serializable {
	MasterRankUserBean talentUser;
	MasterHomeShare talentShare;
	String ruleUrl;

	public MasterRankUserBean getTalentUser() {
		return talentUser;
	}

	public void setTalentUser(MasterRankUserBean talentUser) {
		this.talentUser = talentUser;
	}

	public MasterHomeShare getTalentShare() {
		return talentShare;
	}

	public void setTalentShare(MasterHomeShare talentShare) {
		this.talentShare = talentShare;
	}

	public String getRuleUrl() {
		return ruleUrl;
	}

	public void setRuleUrl(String ruleUrl) {
		this.ruleUrl = ruleUrl;
	}
}
