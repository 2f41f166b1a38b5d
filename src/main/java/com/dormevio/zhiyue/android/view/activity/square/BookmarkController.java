/*
 * Builds the bookmark page's list. It loads the bookmarks through the manager and shows them in an
 * AppListAdapter backed by the manager's bookmark items. Row clicks open the app's splash screen,
 * and star clicks toggle bookmarks through a BookmarkChangeListener that flips bookmarkChanged.
 * onDestroy releases the list's bitmaps.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

/**
 * 控制书签页的view内容
 * 
 */
public class BookmarkController {
	final Activity activity;
	final TrackingImageLoader imageLoader;
	final ListView listView;
	final AppListAdapter adapter;
	final PortalAppsManager portalAppsManager;

	/**
	 * Becomes true after any star toggle and never resets, so toggling an app off and on again
	 * still counts as a change.
	 */
	boolean bookmarkChanged = false;

	public BookmarkController(Activity activity, PortalAppsManager portalAppsManager) {
		ZhiyueApplication app = ((ZhiyueApplication) activity.getApplication());
		this.activity = activity;
		imageLoader = app.getImageDisplay();
		this.portalAppsManager = portalAppsManager;
		// Bookmarks are grabbed before getBookmarkApps is read, so the adapter is built from
		// loaded data.
		portalAppsManager.grabBookMarks();
		adapter = new AppListAdapter(activity, activity.getLayoutInflater(), imageLoader, portalAppsManager.getBookmarkApps()
				.items(), portalAppsManager);

		listView = (ListView) activity.findViewById(R.id.applist);
		init();
	}

	private void init() {
		listView.setAdapter(adapter);
		adapter.setItemClickListener(new BookmarkItemClickListener(this));
		// Passing a BookmarkChangeListener ties every star click on this page to the adapter
		// refresh and the change flag.
		adapter.setStarClickListener(new BookmarkToggleListener(new BookmarkChangeListener(this), activity, portalAppsManager));
	}

	public boolean isBookmarkChanged() {
		return bookmarkChanged;
	}

	public void onDestroy() {
		BitmapRecycler.recycleViews(listView);
	}

}
