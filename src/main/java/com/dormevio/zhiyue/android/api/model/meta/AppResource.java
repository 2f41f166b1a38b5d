/*
 * Resources for splash, ad, headlines and navigation title image. The splash size defaults to 640
 * wide by 1136 high.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class AppResource {
	/**
	 * Defaults used by the field initialisers below.
	 */
	public static final int DEFAULT_SPLASH_HEIGHT = 1136;
	public static final int DEFAULT_SPLASH_WIDTH = 640;
	String splash;
	LinkBvo splashLink;
	/**
	 * Plain int with no default, so it is 0 until set.
	 */
	int splashTime;
	/**
	 * There are no setters for height or width, so these defaults hold unless the fields are
	 * written directly.
	 */
	int splashHeight = DEFAULT_SPLASH_HEIGHT;
	int splashWidth = DEFAULT_SPLASH_WIDTH;

	AdBvo ad;

	List<HeadLine> headLines;
	String naviTitleImg;

	public List<HeadLine> getHeadLines() {
		return headLines;
	}

	public void setHeadLines(List<HeadLine> headLines) {
		this.headLines = headLines;
	}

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

	public int getSplashWidth() {
		return splashWidth;
	}

	public int getSplashHeight() {
		return splashHeight;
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
