/*
 * Click handler for a star button that flips an app's bookmark state. It reads the AppInfo stored
 * in the button's tag and branches on isMarked. It notifies the optional callback, updates the
 * portal apps manager and then swaps the icon to match the new state.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击和取消书签
 * 
 * 
 */
@NBSInstrumented
public class BookmarkToggleListener implements View.OnClickListener {
	/**
	 * Both methods are invoked before the manager applies the change, so implementations still see
	 * the old bookmark state.
	 */
	public interface BookmarkToggleCallback {
		void onUnbookmarked(AppInfo a);

		void onBookmarked(AppInfo a);
	}

	final Context context;
	final PortalAppsManager portalAppsManager;
	final BookmarkToggleCallback callback;

	public BookmarkToggleListener(BookmarkToggleCallback callback, Context context, PortalAppsManager portalAppsManager) {
		super();
		this.callback = callback;
		this.context = context;
		this.portalAppsManager = portalAppsManager;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ImageButton imageButton = (ImageButton) v;
		// The AppInfo must already be stored in the button's tag, as bindAppInfo and the adapter
		// setup do.
		AppInfo appInfo = (AppInfo) imageButton.getTag();
		if (appInfo.isMarked()) {
			// A null callback is allowed; the bookmark and icon still update.
			if (callback != null) {
				callback.onUnbookmarked(appInfo);
			}
			portalAppsManager.unBookmark(appInfo);
			// The plain star shows after unbookmarking and the active star after bookmarking,
			// matching the icon choice in bindAppInfo.
			imageButton.setImageDrawable(StarIcons.getStarIcon(context));
		} else {
			if (callback != null) {
				callback.onBookmarked(appInfo);
			}
			portalAppsManager.bookmark(appInfo);
			imageButton.setImageDrawable(StarIcons.getStarActiveIcon(context));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
