/*
 * Groups the pieces of one portal startup result: a region, a region list, build parameters and
 * AppStartup info. Each is stored by reference through plain accessors, with no checks or copying
 * in this class.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;

public class PortalStartup {

	PortalRegion region;
	PortalRegions regions;
	BuildParam buildParam;
	AppStartup info;

	public PortalRegion getRegion() {
		return region;
	}

	public void setRegion(PortalRegion region) {
		this.region = region;
	}

	public PortalRegions getRegions() {
		return regions;
	}

	public void setRegions(PortalRegions regions) {
		this.regions = regions;
	}

	public BuildParam getBuildParam() {
		return buildParam;
	}

	public void setBuildParam(BuildParam buildParam) {
		this.buildParam = buildParam;
	}

	public AppStartup getInfo() {
		return info;
	}

	public void setInfo(AppStartup info) {
		this.info = info;
	}

}
