package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.LoadUserTask;

/**
 * Remote user load callback that only logs success.
 */
final class LoadUserSuccessListener implements LoadUserTask.LoadUserCallback {
	@Override
	public void success() {
		Logger.d("LoadingEssentialDialog", "load user remote success");
	}
}
