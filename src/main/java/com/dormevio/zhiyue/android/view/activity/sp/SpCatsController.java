/*
 * Controls the service-provider category screen. inflateViewStub sets up the header and buttons,
 * adds a refresh footer to the category list and starts a load; CatsLoadListener then fills the
 * list. Every refresh, from the button or from each resume, reuses the single catsCallback, so
 * list and header updates happen in one place. The selected list position is saved into the
 * instance-state bundle and read back on the next inflate for restoring. handleBack reports
 * whether setup has finished.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

public class SpCatsController extends NavManager {

	/**
	 * Both onSaveInstanceState and inflateViewStub use this key, so the saved position is only
	 * found again if they match.
	 */
	private static String OLD_POSITION_KEY = "SP_OLD_POSITION";

	/**
	 * Scroll position read back from saved state in inflateViewStub; zero means no restore, and any value
	 * above zero is applied when the categories arrive.
	 */
	int oldPosition;

	/**
	 * Assigned in inflateViewStub; loadCats, onRefresh and the follow-up query in CatsLoadListener
	 * all build SpActionDialog from it, so they depend on that assignment.
	 */
	ZhiyueModel zhiyueModel;
	/**
	 * One listener shared by the initial load and every refresh.
	 */
	SpActionDialog.ActionListener catsCallback;
	/**
	 * Set to true only at the end of inflateViewStub, so handleBack reports false while it is still running.
	 */
	boolean loaded;

	@Override
	public boolean handleBack() {
		return loaded;
	}

	/**
	 * Both constructors create the shared category listener and start with loaded false.
	 */
	public SpCatsController(Activity activity) {
		super(activity, null);
		catsCallback = new CatsLoadListener(this);
		loaded = false;
	}

	public SpCatsController(Activity activity, View view, int type) {
		super(activity, view);
		catsCallback = new CatsLoadListener(this);
		loaded = false;
	}

	@Override
	public boolean inflateViewStub(Bundle savedInstanceState, Object args) {
		super.inflateViewStub(savedInstanceState, args);
		if (getEnabledFlag()) {
			SlidingMenuFactory menuFactory = new SlidingMenuFactory(getActivity());
			menuFactory.createMenuWithTouchMode(0);
		}

		// The title is set only from CatsMeta arguments; any other argument leaves the header
		// title unchanged.
		if (args instanceof SpCatsActivity.CatsMeta) {
			SpCatsActivity.CatsMeta catsMeta = (SpCatsActivity.CatsMeta) args;
			TextView vTitle = (TextView) this.findViewById(R.id.header_title);
			vTitle.setText(catsMeta.title);
		}

		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();

		ListView listView = (ListView) activity.findViewById(R.id.sp_cat_list);
		// Adding a footer makes ListView wrap its adapter in a HeaderViewListAdapter, which the
		// cast in onSaveInstanceState depends on.
		listView.addFooterView(activity.getLayoutInflater().inflate(R.layout.list_footer_item_for_refresh, null));

		// The load starts before oldPosition is read below; CatsLoadListener reads oldPosition
		// only when the categories arrive.
		loadCats();

		this.findViewById(R.id.btn_header_refresh).setOnClickListener(new RefreshClickListener(this));
		this.findViewById(R.id.btn_header_right_0).setOnClickListener(new LikedFeedClickListener(this));

		if (savedInstanceState != null) {
			oldPosition = savedInstanceState.getInt(OLD_POSITION_KEY);
		}

		if (getVisibleFlag()) {
			this.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
			this.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
		} else {
			this.findViewById(R.id.btn_back).setVisibility(View.GONE);
		}

		loaded = true;
		return true;
	}

	final void onRefresh() {
		new SpActionDialog(zhiyueModel).queryCats(true, catsCallback);
	}

	final void openLikedFeed() {
		// Builds arguments for a liked-items feed of the SP sub type with no clip id, no cache,
		// login required and lbs off, then starts the main frame without a splash.
		ClipArgs clipArgs = new ClipArgs();
		clipArgs.setTitle(activity.getString(R.string.spcat_liked_title));
		clipArgs.setFeedType(HomeLayout.HomeLayoutType.MYLIKE_FEED);
		clipArgs.setShowType(((ZhiyueApplication) activity.getApplication()).getListStyle());
		clipArgs.setClipId(null);
		clipArgs.setSub(ClipMeta.SubType.SP.ordinal());
		clipArgs.setHasCache(false);
		clipArgs.setNeedLogin(true);
		clipArgs.setLbs(false);
		MainFrameLauncher.startMainFrameNoSplash(activity, clipArgs);
	}

	private void loadCats() {
		new SpActionDialog(zhiyueModel).loadCats(catsCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void finish() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (activity.isFinishing() || activity == null)
			return;

		// Stores the adapter's selected position; the footer wrapper has to be unwrapped to reach
		// CatItemAdapter.
		ListView listView = (ListView) activity.findViewById(R.id.sp_cat_list);
		if (listView != null && listView.getAdapter() != null) {
			HeaderViewListAdapter wrapperAdapter = (HeaderViewListAdapter) listView.getAdapter();
			CatItemAdapter adapter = (CatItemAdapter) wrapperAdapter.getWrappedAdapter();
			if (adapter != null) {
				int position = adapter.getSelectedPosition();
				outState.putInt(OLD_POSITION_KEY, position);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume issues another category query through the shared listener.
		onRefresh();
	}

	@Override
	public void setLoading(Object target, boolean isInit) {
	}
}
