/*
 * Transfer form of the app resources. It has the same splash and ad fields as AppResource, but
 * headlines arrive as mixed-feed items in hl. Here the splash size has setters and starts at 0
 * instead of defaulting.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class AppResourceBvo {
	String splash;
	LinkBvo splashLink;
	int splashTime;
	/**
	 * No default is applied, so an unset size reads as 0, unlike the 640 by 1136 defaults of
	 * AppResource.
	 */
	int splashHeight;
	int splashWidth;

	AdBvo ad;

	/**
	 * Headline entries as mixed-feed items, where AppResource uses HeadLine.
	 */
	List<MixFeedItemBvo> hl;
	String naviTitleImg;

	public String getNaviTitleImg() {
		return naviTitleImg;
	}

	public void setNaviTitleImg(String naviTitleImg) {
		this.naviTitleImg = naviTitleImg;
	}

	public String getSplash() {
		return splash;
	}

	public void setSplash(String splash) {
		this.splash = splash;
	}

	public int getSplashTime() {
		return splashTime;
	}

	public void setSplashTime(int splashTime) {
		this.splashTime = splashTime;
	}

	public int getSplashHeight() {
		return splashHeight;
	}

	public void setSplashHeight(int splashHeight) {
		this.splashHeight = splashHeight;
	}

	public int getSplashWidth() {
		return splashWidth;
	}

	public void setSplashWidth(int splashWidth) {
		this.splashWidth = splashWidth;
	}

	public List<MixFeedItemBvo> getHl() {
		return hl;
	}

	public void setHl(List<MixFeedItemBvo> hl) {
		this.hl = hl;
	}

	public AdBvo getAd() {
		return ad;
	}

	public void setAd(AdBvo ad) {
		this.ad = ad;
	}

	public LinkBvo getSplashLink() {
		return splashLink;
	}

	public void setSplashLink(LinkBvo splashLink) {
		this.splashLink = splashLink;
	}

}
