/*
 * Completion callback for a remote user load; success only writes a debug log line.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.UserInfoTask;

final class LoadUserSuccessListener implements UserInfoTask.LoadCallback {
	@Override
	public void success() {
		Logger.d("LoadingEssentialDialog", "load user remote success");
	}
}
