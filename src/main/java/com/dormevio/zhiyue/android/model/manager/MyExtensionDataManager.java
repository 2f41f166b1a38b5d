/*
 * Groups a coupon manager and a member card manager built on the same ApiFacade, exposes each
 * through a getter, and clears both together.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;

/**
 * <p/>
 * 我的动态
 * 
 */
public class MyExtensionDataManager {

	MyCouponManager myCouponManager;
	MyMemberCardManager myMemberCardManager;

	public MyExtensionDataManager(ApiFacade api) {
		myCouponManager = new MyCouponManager(api);
		myMemberCardManager = new MyMemberCardManager(api);
	}

	public void clear() {
		myCouponManager.clear();
		myMemberCardManager.clear();
	}

	public MyCouponManager getMyCouponManager() {
		return myCouponManager;
	}

	public MyMemberCardManager getMyMemberCardManager() {
		return myMemberCardManager;
	}

}
