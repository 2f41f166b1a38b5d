/*
 * Runs the main app square screen. It shows a list of apps that holds search results, a single
 * fetched app or the user's bookmarks, driven through one AppListController. Searches check the
 * local app set first and fall back to a remote task, and every list change goes through setApps,
 * which also refreshes the search suggestions. The header's colours mark which mode is active.
 * Bookmark changes are flushed when the screen stops. A second back press within two seconds exits
 * the whole application.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * app广场主页面
 * 
 */
public class AppSquareActivity extends FrameActivity {
	ZhiyueModel zhiyueModel;
	PortalAppsManager portalAppsManager;
	AppListController pullList;
	AutoCompleteTextView searchInput;

	/**
	 * Names the three header states, each of which paints a different part of the header red in
	 * setHeaderStyle.
	 */
	static enum HeaderStyle {
		SEARCH, TITLE, MARK
	}

	static final int redColor = Color.parseColor("#ffFF0000");
	static final int white = Color.parseColor("#ffffffff");

	@Override
	protected void onDestroy() {
		pullList.onDestroy();
		super.onDestroy();
	};

	@Override
	protected void onResume() {
		super.onResume();
		((ZhiyueApplication) getApplication()).resetToDefaultApp();
	};

	@Override
	public void onStop() {
		super.onStop();
		// Persists bookmark toggles made on this screen each time it leaves the foreground.
		portalAppsManager.flushBookmarks();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ZhiyueApplication) getApplication()).resetToDefaultApp();
		setContentView(R.layout.app_square);
		findViewById(R.id.qrscan).setOnClickListener(new QrScanClickListener(this));
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText("一个");
		headerTitle.setOnClickListener(new TitleClickListener(this));

		AppSquareResultHandler handler = new AppSquareResultHandler(this);
		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
		portalAppsManager = zhiyueModel.getPortalAppsManager();
		// The same result handler is passed for two of the controller's callback roles.
		pullList = new AppListController(this, portalAppsManager, new AppListLoader(portalAppsManager), null, handler, handler);
		// Pull-to-refresh is off; the list changes only through setApps.
		pullList.setPullToRefreshEnabled(false);
		initSearchViews();
	}

	/**
	 * Exactly one header element is red per style: TITLE colours the title, MARK colours the right
	 * button, and SEARCH leaves both white.
	 */
	void setHeaderStyle(HeaderStyle style) {
		switch (style) {
		case SEARCH:
			((TextView) findViewById(R.id.header_title)).setTextColor(white);
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(white);
			break;

		case TITLE:
			((TextView) findViewById(R.id.header_title)).setTextColor(redColor);
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(white);
			break;

		case MARK:
			((TextView) findViewById(R.id.header_title)).setTextColor(white);
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(redColor);
			break;

		default:
			break;
		}
	}

	// search ***************
	final void updateSearchSuggestions() {
		// Suggestions are rebuilt from the manager's current search filter after each list change,
		// so newly seen apps become suggestable.
		String[] items = portalAppsManager.getSearchFilter();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, items);
		searchInput.setAdapter(adapter);

	}

	private void initSearchViews() {
		searchInput = (AutoCompleteTextView) findViewById(R.id.app_id_input);
		searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		((ImageButton) findViewById(R.id.enter)).setOnClickListener(new SearchClickListener(this));
		((ImageButton) findViewById(R.id.get_info)).setOnClickListener(new SearchAppClickListener(this));
	}

	/**
	 * Blank keywords only show a toast. Otherwise a local match is shown at once and skips any
	 * network call, and only a miss starts the remote search task.
	 */
	final void searchApp(String kw) {
		if (StringUtils.isBlank(kw)) {
			showToast("搜索关键字不能为空");
		} else {
			AppInfo app = portalAppsManager.searchLocalApp(kw);
			if (app != null) {
				showApp(app);
			} else {
				searchRemoteApp(kw);
			}
		}
	}

	private void searchRemoteApp(String kw) {
		new SearchAppsTask(this, kw).execute();
	}

	// **** app info
	final void fetchAppById(String appId) {
		new FetchAppByIdTask(this, appId).execute();
	}

	/**
	 * Wraps one app in a singleton list so a single result goes through the same setApps path as a
	 * full list.
	 */
	void showApp(AppInfo app) {
		ArrayList<AppInfo> list = new ArrayList<AppInfo>(1);
		list.add(app);
		setApps(list);
	}

	private void loadBookmarks() {
		// If the manager returns null for bookmarks, the list keeps its previous contents.
		BookmarkApps bookmarkApps = portalAppsManager.grabBookMarks();
		if (bookmarkApps != null) {
			setApps(bookmarkApps.getItems());
		}
	}

	/**
	 * mark
	 * 
	 * @param view
	 */
	public void btnActionHeaderRight0(View view) {
		setHeaderStyle(HeaderStyle.MARK);
		loadBookmarks();
	}

	/**
	 * Marks the list as having no more data, because each call supplies the complete set and there
	 * is no paging to load.
	 */
	final void setApps(List<AppInfo> apps) {
		pullList.updateApps(apps);
		pullList.setNoMoreData();
		updateSearchSuggestions();
	}

	@Override
	public void btnActionHeaderLeft(View v) {
		// Request code 1 is the one onActivityResult checks to refresh the list after settings.
		startActivityForResult(new Intent(AppSquareActivity.this, AppSquareSettingActivity.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only result code 1 triggers a redraw; any other result leaves the list as it is.
			if (1 == resultCode)
				pullList.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * Time of the last back press that showed the exit hint, in milliseconds; 0 means none yet.
	 */
	long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at t=0 shows the hint and records 0, and a press at t=1500 exits. A
			// press at t=2500 instead shows the hint again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
				((ZhiyueApplication) getApplication()).exitAll();
			} else {
				ToastUtils.showExitHint(this);
				lastBackPressTime = System.currentTimeMillis();
			}

			// The back key is always consumed here, so the activity is never finished by the
			// default back handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
