/*
 * Listens for UI update broadcasts and clears the host feed view's uploading flag when certain
 * statuses arrive for the host's clip.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;

class UploadStatusReceiver extends BroadcastReceiver {
	final FeedPageFactory host;

	UploadStatusReceiver(FeedPageFactory host) {
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions and other clips are ignored, so a page reacts only to uploads for its own
		// clip.
		if (StringUtils.equals(intent.getAction(), "post.intent.action.UiUpdateService")
				&& StringUtils.equals(host.feedParams.getClipId(),
						UiUpdateIntentHelper.getClipId(intent))) {
			int type = UiUpdateIntentHelper.getStatus(intent);
			Logger.d("uploadstat", "" + type);
			// Statuses 2 and 4 both clear the uploading flag, and any other status is only logged.
			switch (type) {
			case 2:
				host.getFeedView().setUploading(false);
				break;
			case 4:
				host.getFeedView().setUploading(false);
				break;
			default:
				break;
			}
		}
	}
}
