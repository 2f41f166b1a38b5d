/*
 * Shows the bookmarked apps through a BookmarkController. When the screen closes after any
 * bookmark was toggled, it saves the bookmarks and reports result code 1 to its caller.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * 书签页
 * 
 */
public class AppSquareBookmarkAcivity extends FrameActivity {

	PortalAppsManager portalAppsManager;

	BookmarkController bookmarkController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_square_collection);
		portalAppsManager = ((ZhiyueApplication) getApplication()).getModel().getPortalAppsManager();
		bookmarkController = new BookmarkController(this, portalAppsManager);
	}

	@Override
	public void finish() {
		// The flush and the result are skipped when nothing changed, so an untouched visit causes
		// no write and no caller refresh.
		if (bookmarkController.isBookmarkChanged()) {
			portalAppsManager.flushBookmarks();
			setResult(1);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Lets the controller release the bitmaps in its list before the activity goes away.
		bookmarkController.onDestroy();
		super.onDestroy();
	}

}
