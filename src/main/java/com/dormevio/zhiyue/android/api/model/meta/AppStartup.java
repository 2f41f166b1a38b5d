/*
 * Collects everything one startup response delivers: token, resources, counters, build parameters,
 * user, columns, feeds, styling, settings, score rules, pay items and several int flags, along
 * with result and message. It only stores values through plain getters and setters. Nothing is
 * derived or checked, so any field that is not set stays null, 0 or false.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

public class AppStartup {

	String token;
	/**
	 * Resources in transfer form, with 0 as the default splash size rather than the AppResource
	 * defaults.
	 */
	AppResourceBvo resources;
	/**
	 * Counter snapshot of the kind that AppCounts.clipModified compares with a newer one to find
	 * changed timestamps.
	 */
	AppCounts counts;
	BuildParam buildParam;
	ContribWithUserBvo contrib;
	/**
	 * Plain long that stays 0 when not set; this class does no comparison with the current time.
	 */
	long vipExpTime;
	AppVersion version;
	VoUserMe user;
	List<ClipMeta> columns;
	VoUserFeeds feed;
	CoverBvo cover;
	VoCss css;
	VoSetting setting;
	List<ScoreRuleItem> scoreRules;
	/**
	 * Mixed feed held apart from the user feed in feed.
	 */
	MixFeedBvo items;
	/**
	 * A single ad typed as a mixed-feed entry, unlike the AdBvo inside resources.
	 */
	MixFeedItemBvo ad;
	/**
	 * Int flag with no meaning assigned here; it stays 0 unless set.
	 */
	int auth;
	/**
	 * Outcome of the call, stored apart from the rest of the payload; this class does not read it.
	 */
	int result;
	String message;
	List<AppPayItem> pay;
	String digest;
	String downloadUrl;
	String talentRuleUrl;
	/**
	 * Kept as an int rather than a boolean, so callers compare it against numbers.
	 */
	int hasHelpClip;
	ScoreTaskMete scoreTask;
	/**
	 * Int flag, 0 unless set.
	 */
	private int isCity;

	private int hasBanner;// 是否显示底部Banner按钮 1
	private int homeBanner;// 未登录时 首页是展示出Banner还是Vertical

	public MixFeedItemBvo getAd() {
		return ad;
	}

	public void setAd(MixFeedItemBvo ad) {
		this.ad = ad;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setBuildParam(BuildParam buildParam) {
		this.buildParam = buildParam;
	}

	public AppResourceBvo getResources() {
		return resources;
	}

	public void setResources(AppResourceBvo resources) {
		this.resources = resources;
	}

	public AppCounts getCounts() {
		return counts;
	}

	public void setCounts(AppCounts counts) {
		this.counts = counts;
	}

	public BuildParam getBuildParam() {
		return buildParam;
	}

	public ContribWithUserBvo getContrib() {
		return contrib;
	}

	public void setContrib(ContribWithUserBvo contrib) {
		this.contrib = contrib;
	}

	public int getAuth() {
		return auth;
	}

	public void setAuth(int auth) {
		this.auth = auth;
	}

	public long getVipExpTime() {
		return vipExpTime;
	}

	public void setVipExpTime(long vipExpTime) {
		this.vipExpTime = vipExpTime;
	}

	public AppVersion getVersion() {
		return version;
	}

	public void setVersion(AppVersion version) {
		this.version = version;
	}

	public VoUserMe getUser() {
		return user;
	}

	public void setUser(VoUserMe user) {
		this.user = user;
	}

	public List<ClipMeta> getColumns() {
		return columns;
	}

	/**
	 * The list is stored as given, with no copy or null check.
	 */
	public void setColumns(List<ClipMeta> columnCat) {
		this.columns = columnCat;
	}

	public VoUserFeeds getFeed() {
		return feed;
	}

	public void setFeed(VoUserFeeds feed) {
		this.feed = feed;
	}

	public CoverBvo getCover() {
		return cover;
	}

	public void setCover(CoverBvo cover) {
		this.cover = cover;
	}

	public VoCss getCss() {
		return css;
	}

	public void setCss(VoCss css) {
		this.css = css;
	}

	public VoSetting getSetting() {
		return setting;
	}

	public void setSetting(VoSetting setting) {
		this.setting = setting;
	}

	public List<ScoreRuleItem> getScoreRules() {
		return scoreRules;
	}

	public void setScoreRules(List<ScoreRuleItem> scoreRules) {
		this.scoreRules = scoreRules;
	}

	public MixFeedBvo getItems() {
		return items;
	}

	public void setItems(MixFeedBvo items) {
		this.items = items;
	}

	public List<AppPayItem> getPay() {
		return pay;
	}

	public void setPay(List<AppPayItem> pay) {
		this.pay = pay;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getTalentRuleUrl() {
		return talentRuleUrl;
	}

	public void setTalentRuleUrl(String talentRuleUrl) {
		this.talentRuleUrl = talentRuleUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getHasHelpClip() {
		return hasHelpClip;
	}

	public void setHasHelpClip(int hasHelpClip) {
		this.hasHelpClip = hasHelpClip;
	}

	public ScoreTaskMete getScoreTask() {
		return scoreTask;
	}

	public void setScoreTask(ScoreTaskMete scoreTask) {
		this.scoreTask = scoreTask;
	}

	public int getIsCity() {
		return isCity;
	}

	public void setIsCity(int isCity) {
		this.isCity = isCity;
	}

	public int getHasBanner() {
		return hasBanner;
	}

	public void setHasBanner(int hasBanner) {
		this.hasBanner = hasBanner;
	}

	public int getHomeBanner() {
		return homeBanner;
	}

	public void setHomeBanner(int homeBanner) {
		this.homeBanner = homeBanner;
	}

}
