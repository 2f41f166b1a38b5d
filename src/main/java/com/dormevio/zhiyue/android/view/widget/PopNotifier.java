/*
 * Shows a banner for a PopMeta along the top of the screen as a separate window added through the
 * WindowManager. It hides after five seconds, on a fast upward swipe or on a tap. show either
 * creates and adds the view or, if one is already showing, reuses it with the new text and click
 * target and restarts the timer; dismiss removes the view and cancels the timer. The handler given
 * to the constructor runs the timer, and the touch listener shares the velocity tracker and
 * minimum fling speed kept here.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.PopMeta;

public class PopNotifier {

	private View mView = null;
	private WindowManager mWindowManager = null;
	private Context mContext = null;
	/**
	 * True from the first show until dismiss; it decides whether show reuses the existing view.
	 */
	public Boolean isShowing = false;
	private String type;
	private boolean isFromRongyun;
	private Handler handler;
	private PopMeta popMeta;
	private Runnable runnable=null;
	/**
	 * Time in milliseconds before AutoDismissTask runs.
	 */
	private int displayDuration = 5000;
	/**
	 * Managed by PopTouchListener, which obtains it on touch down and recycles it on touch up.
	 */
	VelocityTracker velocityTracker = null;
	private TextView title;
	/**
	 * Minimum fling speed in pixels per second; 0 means it has not been read yet.
	 */
	int mMinimumVelocity;
	/**
	 * Reads the scaled minimum fling velocity only while the cached value is 0, so later calls do
	 * nothing.
	 */
	public void updateMinimumVelocity(Context context){
	    		if(mMinimumVelocity==0){
					final ViewConfiguration configuration = ViewConfiguration
							.get(context);
					mMinimumVelocity = configuration
							.getScaledMinimumFlingVelocity();
				}
		}
	public PopNotifier(Handler handler) {
		this.handler = handler;
	}

	public PopNotifier show(Context context, PopMeta popMeta) {
		this.popMeta = popMeta;
		type = popMeta.msgType;
		isFromRongyun = popMeta.isFromRongyun;
		// When the view is reused, the old click listener is replaced so a tap opens the newest
		// meta. The timer restarts, so each new message gets the full display time.
		if (isShowing) {
			title.setText(popMeta.content);
			mView.setOnClickListener(new PopClickListener(this, popMeta, context));
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, displayDuration);
		} else {
			updateMinimumVelocity(context);
			isShowing = true;
			// The application context is kept for the WindowManager, while the passed context
			// inflates the view and goes to the click listener.
			mContext = context.getApplicationContext();
			mWindowManager = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			mView = createView(context, popMeta);

			final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			// FLAG_NOT_FOCUSABLE lets key input reach the window below; top gravity, full width
			// and wrapped height place the banner along the top edge.
			params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
			params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.format = PixelFormat.RGBA_8888;
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.TOP;
			params.x = 0;
			params.y = 0;
			params.windowAnimations = R.style.AnimationPreview;
			mWindowManager.addView(mView, params);
			// One runnable per shown banner, reused when the text is replaced, so the
			// removeCallbacks calls in show and dismiss find it.
			runnable = new AutoDismissTask(this);
			handler.postDelayed(runnable, displayDuration);
		}
		return this;
	}

	public void dismiss() {
		// Does nothing when no banner is showing, so the timer, a tap and a swipe may each call
		// it.
		if (isShowing && mView != null) {
			mWindowManager.removeView(mView);
			handler.removeCallbacks(runnable);
			isShowing = false;
			mView = null;
		}
	}
	
	/**
	 * Returns true when info is the stored meta, when both share the isFromRongyun flag, or when
	 * both have the same noticeType other than 15. It reads the stored meta, so show must have
	 * been called first.
	 */
	public boolean matches(PopMeta info) {
		boolean rongMatch = popMeta == info ||  popMeta.isFromRongyun == info.isFromRongyun;
		return rongMatch || (popMeta.noticeType == info.noticeType && popMeta.noticeType !=15) ;
	}

	/**
	 * Inflates the banner, keeps its text view in title for later updates, and installs the tap
	 * and swipe listeners.
	 */
	private View createView(final Context context, final PopMeta popMeta) {
		View v = LayoutInflater.from(context).inflate(R.layout.popview, null);
		title = (TextView) v.findViewById(R.id.content);
		title.setText(popMeta.content);
		v.setOnClickListener(new PopClickListener(this, popMeta, context));
		v.setOnTouchListener(new PopTouchListener(this));
		return v;
	}

}
