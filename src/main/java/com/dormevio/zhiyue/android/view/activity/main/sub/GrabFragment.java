/*
 * Shows a list of grab articles with live per-row countdowns. inflateViewStub builds the list
 * adapter, with GrabListHost as its row binder, and wires the header buttons. GrabListHost
 * registers each row whose status counts down into countdownItems, keyed by article id, and calls
 * scheduleCountdown. That starts a Handler chain that runs CountdownTask every 1000 ms. Each tick
 * rebinds every registered row, drops rows whose status no longer counts down, and stops the chain
 * once none remain. Login, phone-binding and reminder flows leave through other activities and
 * come back through onActivityResult, using the request-code fields and the pendingArticles queue.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class GrabFragment extends NavManager {

	public final static Map<String, ClipMeta> clipMetaCache = new HashMap<String, ClipMeta>();

	/**
	 * Background colours for the row action button: GrabListHost uses amber for status 2 rows and
	 * coral for status 3 rows.
	 */
	final static int colorCoral = Color.parseColor("#f26641");
	final static int colorAmber = Color.parseColor("#f6bb37");

	/**
	 * Holds one entry per article id, so putting the same id again replaces the old row. It stays
	 * null until the first countdown row registers, and stopCountdown sets it back to null.
	 */
	TreeMap<String, CountdownItem> countdownItems = null;
	Runnable runnable;
	Handler handler;
	/**
	 * A true value means no tick chain is running. It starts true so that the first
	 * scheduleCountdown call can start the chain, and CountdownTask checks it before doing any
	 * work.
	 */
	boolean cancel = true;

	String clipId;
	ZhiyueApplication app;
	ZhiyueModel zhiyueModel;
	Article currentArticle;
	/**
	 * Reminder requests waiting to be submitted, keyed by row holder; RemindClickListener fills it
	 * and submitPendingRemind empties it.
	 */
	Map<GrabViewHolder, Article> pendingArticles;
	LoadMoreAdapter listView;
	/**
	 * Set only at the end of inflateViewStub, so handleBack reports false until the views are
	 * wired.
	 */
	boolean ready = false;
	AsyncQueryTask.QueryCallback<VoActionResult> callback;

	@Override
	public boolean handleBack() {
		return ready;
	}

	/**
	 * Request codes passed to the login and bind-phone screens; onActivityResult tells the
	 * returning flows apart by these values.
	 */
	int requestLogin = 3;
	int requestSubscribeLogin = 4;
	int requestBindPhone = 5;

	/**
	 * Only the clip id is kept here; the views, model and list are set up later in
	 * inflateViewStub.
	 */
	public GrabFragment(Activity context, String clipId, String source, boolean hasBottomTab) {
		super(context, null);

		this.clipId = clipId;
	}

	@Override
	public boolean inflateViewStub(Bundle savedInstanceState, Object container) {
		super.inflateViewStub(savedInstanceState, container);

		// When the enabled flag is set, a sliding menu is created with touch mode 0.
		if (getEnabledFlag()) {
			new SlidingMenuFactory(getActivity()).createMenuWithTouchMode(0);
		}

		// The model and the pending map are set before any listener is attached, because the click
		// handlers read zhiyueModel and pendingArticles.
		app = (ZhiyueApplication) getApplication();
		zhiyueModel = app.getModel();
		pendingArticles = new HashMap<GrabViewHolder, Article>();

		// initList must run before the refresh listener is attached, because RefreshClickListener
		// calls listView directly.
		initList();

		findViewById(R.id.text_add_grab).setOnClickListener(new GrabButtonClickListener(this));
		findViewById(R.id.btn_header_refresh).setOnClickListener(new RefreshClickListener(this));

		// The back button is shown and wired only when the visible flag is set; otherwise it is
		// hidden and gets no listener.
		if (getVisibleFlag()) {
			findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
		} else {
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}

		this.ready = true;
		return true;
	}

	/**
	 * Reached from the add-grab button and from onActivityResult after a successful login or phone
	 * binding.
	 */
	final void startGrabActivity() {
		ApplyGrabActivity.start(getActivity());
	}

	class GrabViewHolder extends ItemAdapterBase.ItemViewHolder {
		public TextView title;
		public TextView descText;
		public TextView statusText;
		public TextView statusDetailText;
		public TextView infoText;
		public Button resultButton;
		public Button actionButton;
		public TextView subscribeText;
		public TextView noteText;
		public ImageView imageView;
		public ImageView doneIcon;
		public View divider;
		public TextView hintText;
		public LinearLayout countdownLayout;
		public TextView hourText;
		public TextView minText;
		public TextView secText;
		/**
		 * The id this recycled row was last registered under in countdownItems, so that rebinding
		 * the row to another article can remove the stale entry first.
		 */
		public String articleId;
	}

	// A countdown row in the list and the article whose times it shows
	class CountdownItem {
		LinearLayout layout;
		Article article;

		CountdownItem(LinearLayout layout, Article article) {
			this.layout = layout;
			this.article = article;
		}

	}

	// Starts the once-a-second countdown ticks while there are countdowns to show
	final void scheduleCountdown() {
		// An empty or null map takes the else branch and tears everything down instead.
		if (countdownItems != null && countdownItems.size() > 0) {
			// Returning while a chain is already running avoids posting a second chain, which
			// would tick twice per second.
			if (!cancel)
				return;

			cancel = false;

			// The handler and runnable are created lazily, because stopCountdown nulls both.
			if (handler == null) {
				handler = new Handler();
			}

			if (runnable == null) {
				runnable = new CountdownTask(this);
			}

			postCountdownTick();
		} else {
			stopCountdown();
		}
	}

	/**
	 * Posts a single tick; the chain keeps going only because CountdownTask calls this again after
	 * each successful refresh.
	 */
	final void postCountdownTick() {
		if (handler != null && runnable != null)
			handler.postDelayed(runnable, 1000);
	}

	/**
	 * Clears the map and removes any queued tick, then nulls the handler and runnable so that the
	 * next scheduleCountdown builds fresh ones.
	 */
	final void stopCountdown() {
		cancel = true;
		countdownItems = null;

		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}

	/**
	 * Returns true only if at least one row still counts down after the refresh; a null or empty
	 * map gives false without any work.
	 */
	final boolean refreshCountdowns() {
		boolean result = false;
		if ((countdownItems != null) && (countdownItems.size() > 0)) {
			for (Iterator<Map.Entry<String, CountdownItem>> it = countdownItems.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, CountdownItem> entry = it.next();
				if (bindCountdown(entry.getValue())) {
					continue;
				}

				// Rows that bindCountdown rejects are removed through the iterator, because
				// removing through the map while iterating would throw
				// ConcurrentModificationException.
				it.remove();

			}

			result = countdownItems.size() > 0;
		}

		return result;
	}

	/**
	 * Writes day, hour, minute and second, each padded to two digits, into the row's four counter
	 * views. It returns false only when the status is neither 2 nor 3. For example, 90061 seconds
	 * left gives 1 day (90061/86400), 1 hour (3661/3600), 1 minute (61/60) and 1 second, shown as
	 * 01 01 01 01.
	 */
	final boolean bindCountdown(CountdownItem countdownItem) {
		Article article = countdownItem.article;
		LinearLayout counter = countdownItem.layout;
		int status = article.getStatus();
		long currentTime = System.currentTimeMillis();
		// Both values are whole seconds, cut toward zero by the integer division, measured from
		// the article's client-side start and end times.
		long secTimeToStart = (article.getClientStartTime() - currentTime) / 1000;
		long secTimeToEnd = (article.getClientEndTime() - currentTime) / 1000;

		// Status 2 counts down to the start time, and once the start has passed it counts down to
		// the end time.
		if (status == 2) {

			if (secTimeToStart > 0) {
				long day = secTimeToStart / 86400;
				long hour = (secTimeToStart % 86400) / 3600;
				long min = (secTimeToStart % 3600) / 60;
				long sec = (secTimeToStart % 60) / 1;

				((TextView) counter.findViewById(R.id.day_grab_item)).setText(day < 10 ? "0" + Long.toString(day)
						: Long.toString(day));
				((TextView) counter.findViewById(R.id.hour_grab_item)).setText(hour < 10 ? "0" + Long.toString(hour)
						: Long.toString(hour));
				((TextView) counter.findViewById(R.id.min_grab_item)).setText(min < 10 ? "0" + Long.toString(min) : Long
						.toString(min));
				((TextView) counter.findViewById(R.id.sec_grab_item)).setText(sec < 10 ? "0" + Long.toString(sec) : Long
						.toString(sec));
			} else {
				long day = secTimeToEnd / 86400;
				long hour = (secTimeToEnd % 86400) / 3600;
				long min = (secTimeToEnd % 3600) / 60;
				long sec = (secTimeToEnd % 60) / 1;

				((TextView) counter.findViewById(R.id.day_grab_item)).setText(day < 10 ? "0" + Long.toString(day)
						: Long.toString(day));
				((TextView) counter.findViewById(R.id.hour_grab_item)).setText(hour < 10 ? "0" + Long.toString(hour)
						: Long.toString(hour));
				((TextView) counter.findViewById(R.id.min_grab_item)).setText(min < 10 ? "0" + Long.toString(min) : Long
						.toString(min));
				((TextView) counter.findViewById(R.id.sec_grab_item)).setText(sec < 10 ? "0" + Long.toString(sec) : Long
						.toString(sec));
			}
		} else if (status == 3) {

			// Status 3 updates the digits only while the end time is still ahead, but it still
			// returns true, so the row stays registered.
			if (secTimeToEnd > 0) {
				long day = secTimeToEnd / 86400;
				long hour = (secTimeToEnd % 86400) / 3600;
				long min = (secTimeToEnd % 3600) / 60;
				long sec = (secTimeToEnd % 60) / 1;

				((TextView) counter.findViewById(R.id.day_grab_item)).setText(day < 10 ? "0" + Long.toString(day)
						: Long.toString(day));
				((TextView) counter.findViewById(R.id.hour_grab_item)).setText(hour < 10 ? "0" + Long.toString(hour)
						: Long.toString(hour));
				((TextView) counter.findViewById(R.id.min_grab_item)).setText(min < 10 ? "0" + Long.toString(min) : Long
						.toString(min));
				((TextView) counter.findViewById(R.id.sec_grab_item)).setText(sec < 10 ? "0" + Long.toString(sec) : Long
						.toString(sec));
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * The adapter binds rows through GrabListHost and reports loads to LoadCallback;
	 * setHasMore(false) turns off load-more paging.
	 */
	private void initList() {
		listView = new GrabListAdapter(this, getActivity(), R.layout.item_grab_list,
				(LoadMoreListView) findViewById(R.id.list), null, new GrabListHost(this), new LoadCallback(this));
		listView.setHasMore(false);
	}

	/**
	 * Each call builds a new loader from the model and delivers the results to GrabLoadCallback.
	 */
	final void loadClip(String articleId, boolean refresh, boolean loadNew) {
		OrderItemLoader itemLoader = new OrderItemLoader(zhiyueModel);
		itemLoader.load(articleId, refresh, loadNew, new GrabLoadCallback(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The login returns need result code 1. The bind-phone return ignores the result code and
		// checks instead that the model now holds a signed-in user with a bound phone.
		if (requestCode == requestLogin && resultCode == 1) {
			startGrabActivity();
		} else if (requestCode == requestSubscribeLogin && resultCode == 1) {
			submitPendingRemind();
		} else if (requestCode == requestBindPhone && !zhiyueModel.isUserAnonymous()
				&& zhiyueModel.getUser().isBinded()) {
			startGrabActivity();
		}
	}

	/**
	 * Submits a queued reminder. The loop leaves currentArticle and callback holding the values of
	 * the last entry visited, and one subscribe call is then made for that article. The pending
	 * map is then replaced with an empty one.
	 */
	final void submitPendingRemind() {

		for (Map.Entry<GrabViewHolder, Article> entry : pendingArticles.entrySet()) {
			GrabViewHolder vh = entry.getKey();
			currentArticle = entry.getValue();
			callback = new SubscribeCallback(this, vh);
		}
		// The loader is built from the model that the application holds at this point.
		OrderItemLoader itemLoader = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
		itemLoader.subscribe(currentArticle.getId(), callback);
		pendingArticles = new HashMap<GrabViewHolder, Article>();
	}

	@Override
	public void setLoading(Object containerView, boolean loadMoreButton) {
		// Rebinding first drops finished rows, so that scheduleCountdown then sees only live
		// entries and can decide whether to start the chain or stop it.
		refreshCountdowns();
		scheduleCountdown();
	}

	@Override
	public void finish() {
	}

	@Override
	public void onDestroy() {
		BitmapRecycler.recycleViews(this.getActivity().findViewById(R.id.lay_list));

		// Stops the tick chain so that no posted tick touches views after the fragment is
		// destroyed.
		stopCountdown();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// A tick that is already queued will see cancel set and return without reposting, which
		// ends the chain; a later scheduleCountdown call can start it again.
		cancel = true;
	}

}
