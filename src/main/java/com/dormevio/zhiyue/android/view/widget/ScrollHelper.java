/*
 * Decides from list scrolling when to load and show an article recommendation view. The
 * constructor reads the user's login state and a stored "rec_tag" time to set the static
 * dailyShown flag and the anonymous flag; onResume enables a user who has logged in since. The
 * host forwards each onScroll. The helper records the first visible child's height and top per
 * position and sums them into a scroll offset. Between two and five screen heights it inflates the
 * view and starts a recommendation query. Beyond five it hides the view and sets the flag that
 * stops further checks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

/**
 * 推荐助手
 * 
 */
@NBSInstrumented
public class ScrollHelper implements View.OnClickListener {
	/**
	 * Last seen height and top of the first visible child, keyed by adapter position. getScrollY
	 * sums the heights of the positions above the current one.
	 */
	private SparseArray<ChildMetrics> itemMetrics = new SparseArray<>(0);
	/**
	 * First visible position from the latest recordItemMetrics call; getScrollY reads it.
	 */
	private int lastPosition = 0;

	ZhiyueModel zhiyueModel;
	/**
	 * True once the model's user is present and not anonymous. onScroll does nothing while it is
	 * false.
	 */
	boolean isLoggedIn;
	/**
	 * Set only for a user who is not logged in and whose current time is past the midnight after
	 * the stored tag. onResume uses it to let a later login enable the helper.
	 */
	boolean wasAnonymous;

	/**
	 * Static, so every instance shares it. When it is true, onScroll returns at once;
	 * hideRecommend sets it.
	 */
	private static boolean dailyShown;
	// UI
	RelativeLayout relativeLayout;
	View recommendView;

	Runnable runnable;
	Activity activity;

	/**
	 * The context must be an Activity, or the cast throws. A layout that is not a RelativeLayout
	 * leaves relativeLayout null.
	 */
	public ScrollHelper(Context context, ViewGroup layout) {
		activity = (Activity) context;
		if (layout instanceof RelativeLayout) {
			relativeLayout = (RelativeLayout) layout;
		}
		height = context.getResources().getDisplayMetrics().heightPixels;

		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		if (zhiyueModel != null) {
			User user = zhiyueModel.getUser();
			if (user != null && !user.isAnonymous()) {
				isLoggedIn = true;
				if (userSettings != null) {
					// The stored time is moved to the midnight that starts the next day: a tag at
					// 15:30 on the 10th becomes 00:00 on the 11th, and dailyShown stays true until
					// the current time passes that point. A missing tag defaults to 0.
					long time = userSettings.getLong("rec_tag", 0l);
					Calendar instance = Calendar.getInstance();
					long timeInMillis = instance.getTimeInMillis();
					instance.setTimeInMillis(time);
					instance.set(Calendar.HOUR_OF_DAY, 0);
					instance.set(Calendar.DAY_OF_MONTH,
							instance.get(Calendar.DAY_OF_MONTH) + 1);
					instance.set(Calendar.MINUTE, 0);
					instance.set(Calendar.SECOND, 0);
					instance.set(Calendar.MILLISECOND, 0);
					if (timeInMillis <= instance.getTimeInMillis()) {
						dailyShown = true;
					} else {
						dailyShown = false;
					}
				}
			} else {
				// For a user who is not logged in, the same midnight is computed, and only a
				// current time after it sets wasAnonymous.
				if (userSettings != null) {
					long time = userSettings.getLong("rec_tag", 0l);
					Calendar instance = Calendar.getInstance();
					long timeInMillis = instance.getTimeInMillis();
					instance.setTimeInMillis(time);
					instance.set(Calendar.HOUR_OF_DAY, 0);
					instance.set(Calendar.DAY_OF_MONTH,
							instance.get(Calendar.DAY_OF_MONTH) + 1);
					instance.set(Calendar.MINUTE, 0);
					instance.set(Calendar.SECOND, 0);
					instance.set(Calendar.MILLISECOND, 0);
					if (timeInMillis > instance.getTimeInMillis()) {
						wasAnonymous = true;
					}
				}
			}
		}
	}

	/**
	 * Call when the user returns to the Activity.
	 */
	public void onResume() {
		// The user is rechecked only when not logged in, not already shown and flagged
		// wasAnonymous. A login since construction enables the helper and clears dailyShown.
		if (isLoggedIn || dailyShown || !wasAnonymous) {
		} else {
			if (zhiyueModel != null) {
				User user = zhiyueModel.getUser();
				if (user != null && !user.isAnonymous()) {
					dailyShown = false;
					isLoggedIn = true;
					wasAnonymous = false;
				}
			}
		}
	}

	private void init() {
		// Inflation and the query happen only on the first call, because recommendView stays
		// non-null afterwards. Later calls in the two-to-five-screen range do nothing.
		if (recommendView == null) {
			recommendView = View.inflate(activity,
					R.layout.layout_article_recommend, null);
			new ArticleRecommendQuery(this)
					.setCallback(new ArticleRecommendCallback(this))
					.execute();
		}
	}

	/**
	 * Measured height and top offset of one list child. A fresh instance with both values zero is
	 * used for a position that was never measured.
	 */
	class ChildMetrics {
		int height = 0;
		int top = 0;
	}

	/**
	 * Sets the shared flag before hiding, so later onScroll calls return early even if the view
	 * was never inflated.
	 */
	final void hideRecommend() {
		dailyShown = true;
		if (null != recommendView)
			recommendView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Screen height in pixels, set in the constructor and used as the unit for the onScroll
	 * thresholds.
	 */
	int height;

	/**
	 * Stores the first visible child's height and top under its position, replacing any earlier
	 * entry, and returns the estimated offset. With no child it returns 0 but still updates
	 * lastPosition.
	 */
	private int recordItemMetrics(AbsListView view, int firstVisibleItem) {
		int scrollY = 0;
		lastPosition = firstVisibleItem;
		View firstChild = view.getChildAt(0);
		if (firstChild != null) {
			ChildMetrics childMetrics = itemMetrics.get(firstVisibleItem);
			if (childMetrics == null) {
				childMetrics = new ChildMetrics();
			}
			childMetrics.height = firstChild.getHeight();
			childMetrics.top = firstChild.getTop();
			itemMetrics.append(firstVisibleItem, childMetrics);
			scrollY = getScrollY();
		}
		return scrollY;
	}

	/**
	 * Adds up the heights of positions 0 to lastPosition minus one, then subtracts the first
	 * child's top; unmeasured positions add nothing. With heights 300 and 400 at positions 0 and 1
	 * and a top of -50 at position 2, the result is 700 + 50 = 750.
	 */
	private int getScrollY() {
		int height = 0;
		for (int i = 0; i < lastPosition; i++) {
			ChildMetrics childMetrics = itemMetrics.get(i);
			if (childMetrics != null) {
				height += childMetrics.height;
			}
		}
		ChildMetrics childMetrics = itemMetrics.get(lastPosition);
		if (childMetrics == null) {
			childMetrics = new ChildMetrics();
		}
		return height - childMetrics.top;
	}

	/**
	 * Field initializers run before the constructor body, so the constructor can read this even
	 * though it is declared further down.
	 */
	UserSettings userSettings = ZhiyueApplication.getInstance()
			.getUserSettings();

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Scrolling is tracked only for a logged-in user who has not already been shown the view.
		if (!isLoggedIn || dailyShown) {
			return;
		}
		int scrollY = recordItemMetrics(view, firstVisibleItem);
		// On a 2000-pixel screen, offsets from 4000 to 10000 load the view, anything above 10000
		// hides it, and anything below 4000 does nothing.
		int absY = Math.abs(scrollY);
		if (absY >= 2 * height && absY <= 5 * height) {
			init();
		} else if (absY > 5 * height) {
			hideRecommend();
			// Removes a posted runnable, if any, from the view's queue so it cannot run after
			// hiding.
			if (null != recommendView)
				recommendView.removeCallbacks(runnable);
		}

	}
}
