/*
 * Runnable that refreshes the badge for the callback page's clip id, reading the context and id
 * only when run.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ClipOpener implements Runnable {
	final PostLoginCallback holder;

	ClipOpener(PostLoginCallback callback) {
		holder = callback;
	}

	@Override
	public void run() {
		BadgeUpdater.updateBadge(holder.page.host.context,
				holder.page.listParams.clipId);
	}
}
