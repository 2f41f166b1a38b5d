/*
 * Returns true only for a present, non-anonymous user whose isAdmin is true; a null user yields
 * false without further calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

public class AdminChecker {

	public static boolean isAdmin(ZhiyueModel zhiyueModel) {
		User user = zhiyueModel.getUser();
		return user != null && !user.isAnonymous() && user.isAdmin();
	}
}
