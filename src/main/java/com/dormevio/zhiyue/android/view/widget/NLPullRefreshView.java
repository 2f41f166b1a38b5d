/*
 * Pull-to-refresh container that inserts a header as its first child and keeps it hidden with a
 * negative top margin equal to its height; the content laid out after the header is the second
 * child. onInterceptTouchEvent takes over a downward drag when that content is at its top, and
 * onTouchEvent then moves the header margin by a damped amount. On release it either starts a
 * refresh and calls the listener or hides the header again. Both animations run through one shared
 * Scroller, and computeScroll copies its current Y into the header's top margin. The caller ends a
 * refresh with finishRefresh2, and touches are refused until then.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NLPullRefreshView extends LinearLayout {
	private static final String TAG = "NLPullRefreshView";
	private View headerView; // 最顶部的headerView
	private Scroller scroller;// 进行平滑滚动的Scroller
	private ImageView arrowImage; // header中的箭头图片
	private ProgressBar progressBar; // header中的进度条
	private TextView timeText; // header中显示刷新时间的TextView
	private TextView hintText; // header中显示刷新状态的提示TextView
	private TextView refreshingText; // header中显示“正在刷新”的提示TextView

	/**
	 * This is in dp and converted to px in init. Both constructors call init.
	 * With either constructor, headerView is set.
	 */
	private int initialTopMargin = -40; // header初始的topMargin
	
	/**
	 * Raw screen Y of the last handled event, shared by the intercept and touch handlers so that
	 * deltas carry on across the hand-over.
	 */
	private int lastTouchY;//上次触屏点
	private float dragRemainder; // fractional part of the damped drag not yet applied
	private Context mContext;
	private OnPullRefreshListener refreshListener;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private String normalHint; // 初始状态下下拉刷新
	private String releaseHint; // 下拉距离大于header高度的状态
	/**
	 * Moves from NORMAL to DRAGGING on any drag, to REFRESHING when released past the threshold,
	 * and back to NORMAL on release below it or in finishRefresh2.
	 */
	private RefreshState state = RefreshState.NORMAL;
	
	static enum RefreshState{
		NORMAL,	//默认状态
		DRAGGING,	//下拉状态
		REFRESHING	//正在刷新
	}
	
	/**
	 * Adds 0.5 and then truncates toward zero, so negative values round up: -40 dp at density 2
	 * gives -79, not -80.
	 */
	public static int dpToPx(Context context, int dp){
		Resources res = context.getResources();
		return (int) (dp * res.getDisplayMetrics().density + 0.5f);
	}
	
	public NLPullRefreshView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public NLPullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	/**
	 * 初始化header
	 */
	private void init(){
		// Converts the field in place, so init must run exactly once per instance.
		initialTopMargin = dpToPx(mContext, initialTopMargin);
		scroller = new Scroller(mContext);
		headerView = LayoutInflater.from(mContext).inflate(R.layout.refresh_top_item2, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.nl_indicator);
		progressBar = (ProgressBar) headerView.findViewById(R.id.nl_progress);
		hintText = (TextView) headerView.findViewById(R.id.nl_refresh_hint);
		timeText = (TextView) headerView.findViewById(R.id.nl_refresh_time);
		updateRefreshTime();
		refreshingText = (TextView) headerView.findViewById(R.id.nl_refreshing);
		// The header height is the negated margin, so with a margin of -79 a 79 px header sits
		// just above the visible area.
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, -initialTopMargin);
		params.topMargin = initialTopMargin;
		params.gravity = Gravity.CENTER;
		// The header is added in the constructor before any children from XML, so it is child 0
		// and the content is child 1, as canScroll expects.
		addView(headerView, params);
		
		normalHint = "\u4e0b\u62c9\u5237\u65b0";
		releaseHint = "\u677e\u5f00\u7acb\u5373\u5237\u65b0";
	}

	/**
	 * 设置刷新的时间
	 */
	private void setTimeText(String refreshTime) {
		Log.i(TAG, "------>setRefreshText");
		timeText.setText(refreshTime);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a refresh runs, touches are refused until finishRefresh2 resets the state.
		if (state == RefreshState.REFRESHING) {
			return false;
		}

		int action = event.getAction();
		int y = (int) event.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i(TAG, "MotionEvent.ACTION_DOWN");
			lastTouchY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "MotionEvent.ACTION_MOVE");
			int deltaY = y - lastTouchY;
			dragHeader(deltaY); // 滑动headerView
			lastTouchY = y;
			break;

		case MotionEvent.ACTION_UP:
			Log.i(TAG, "MotionEvent.ACTION_UP");
			onRelease();
			break;
		}

		// Returning true keeps move and up events coming for the whole gesture.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int y = (int) ev.getRawY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastTouchY;
			lastTouchY = y;
			// Only a downward step of more than 5 px with the content at its top is taken; upward
			// drags stay with the child.
			if (deltaY > 5 && canScroll()) {
				Log.i(TAG, "canScroll");
				return true;
			}
			break;
		}

		return false;
	}

	/**
	 * 根据当前header 的topMargin判断让它回弹到那个位置
	 */
	private void onRelease() {
		LayoutParams headerViewParams = (LayoutParams) headerView.getLayoutParams();
		int top = headerViewParams.topMargin;

		// A margin above zero means the header has been pulled further than its full height.
		if (top > 0) {
			//header已完全拉出，松开后直接开始刷新，否则恢复初始状态
			state = RefreshState.REFRESHING;
			Log.i(TAG, "fling ----->REFRESHING");
			refresh();
		} else {
			Log.i(TAG, "fling ----->NORMAL");
			state = RefreshState.NORMAL;
			returnToInitState();
		}
	}

	/**
	 * 回到初始状态
	 */
	private void returnToInitState() {
		int top = ((LayoutParams) headerView.getLayoutParams()).topMargin;
		Log.i(TAG, "returnInitState top = " + top);
		// The scroll ends at top plus initialTopMargin, which is below the resting margin;
		// computeScroll clamps to initialTopMargin, so the header stops there. For example, from
		// -30 with a resting margin of -79 the target is -109, shown as -79.
		scroller.startScroll(0, top, 0, initialTopMargin);
	}

	private void refresh() {
		Log.i(TAG, " ---> refresh()");
		int top = ((LayoutParams) headerView.getLayoutParams()).topMargin;
		arrowImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.GONE);
		refreshingText.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.GONE);
		// Scrolls the margin from its current value to 0, leaving the header fully shown while the
		// refresh runs.
		scroller.startScroll(0, top, 0, 0 - top);
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	/**
	 * 根据Scroller的当前位置更新header的topMargin
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			Log.i(TAG, "----->computeScroll()");
			int y = scroller.getCurrY();
			LayoutParams headerViewParams = (LayoutParams) headerView.getLayoutParams();
			// Clamping keeps the header from moving above its resting position.
			headerViewParams.topMargin = Math.max(y, initialTopMargin);
			headerView.setLayoutParams(headerViewParams);
		}
	}

	/**
	 * 拖动header并更新箭头与提示文字
	 */
	private void dragHeader(int offsetY) {
		state = RefreshState.DRAGGING;
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// Damps the drag to 0.3 and carries the fractional remainder over: two moves of 7 px give
		// 2.1 and then 2.2, so 2 px each time and 0.2 px kept for the next move.
		float move = 0.3f * offsetY + dragRemainder;
		params.topMargin += (int) move;
		dragRemainder = move - (int) move;
		headerView.setLayoutParams(params);
		timeText.setVisibility(View.GONE);
		hintText.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		refreshingText.setVisibility(View.GONE);
		//进行箭头图标的旋转
		Drawable arrowDrawable = mContext.getResources().getDrawable(R.drawable.default_ptr_flip);
		int drbHeight = arrowDrawable.getIntrinsicHeight();
		int drbWidth = arrowDrawable.getIntrinsicWidth();
		ViewGroup.LayoutParams arrowParams = arrowImage.getLayoutParams();
		// Makes a square box the size of the drawable's larger side, so rotation about its centre
		// stays inside the view.
		arrowParams.height = arrowParams.width = Math.max(drbHeight, drbWidth);
		arrowImage.requestLayout();
		arrowImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (params.topMargin > 0) {
			//如果距离大于header高度
			hintText.setText(releaseHint);
			Matrix matrix = new Matrix();
			// The translate centres the drawable in the box; rotating 180 degrees about the box
			// centre flips the arrow once the release threshold is passed.
			matrix.postTranslate((arrowParams.width-drbWidth)/2.0f, (arrowParams.height-drbHeight)/2.0f);
			matrix.postRotate(180.0f, arrowParams.width / 2.0f, arrowParams.height / 2.0f);
			arrowImage.setImageMatrix(matrix);
		} else {
			//距离小于header高度
			hintText.setText(normalHint);
			Matrix matrix = new Matrix();
			matrix.postTranslate((arrowParams.width-drbWidth)/2.0f, (arrowParams.height-drbHeight)/2.0f);
			matrix.postRotate(0.0f, arrowParams.width / 2.0f, arrowParams.height / 2.0f);
			arrowImage.setImageMatrix(matrix);
		}
	}
	
	/**
	 * 设置刷新时间，不会主动更新刷新时间的
	 */
	public void setRefreshTime(String time) {
		// Uses the ptr_last_updated resource as a format pattern, with time as its argument.
		setTimeText(String.format(mContext.getString(R.string.ptr_last_updated), time));
	}

	public void setRefreshListener(OnPullRefreshListener listener) {
		refreshListener = listener;
	}
	
	/**
	 * 更新刷新时间 
	 */
	private void updateRefreshTime() {
		String time = dateFormat.format(new Date());
		setTimeText(String.format(mContext.getString(R.string.ptr_last_updated), time));
	}

	/**
	 * 结束刷新
	 */
	public void finishRefresh2() {
		Log.i(TAG, "------->finishRefresh()");
		int top = ((LayoutParams) headerView.getLayoutParams()).topMargin;
		arrowImage.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.GONE);
		hintText.setVisibility(View.VISIBLE);
		updateRefreshTime();
		progressBar.setVisibility(View.GONE);
		refreshingText.setVisibility(View.GONE);
		// From the refreshing margin of 0, this scrolls by initialTopMargin and ends exactly at
		// the hidden position.
		scroller.startScroll(0, top, 0,initialTopMargin);
		state = RefreshState.NORMAL;
	}
	
	private boolean canScroll() {
		// Returns false when there is no content child, or when the content is neither a ListView
		// nor a ScrollView.
		if (getChildCount() > 1) {
			View child = getChildAt(1);
			if (child instanceof ListView) {
				View firstChild = ((ListView) child).getChildAt(0);
				if (firstChild == null) {
					return false;
				}
				int top = firstChild.getTop();
				// Subtracting the list padding lets a padded list count as being at its top; 3 px
				// of slack allows for rounding.
				top = top - ((ListView) child).getListPaddingTop();
				if (Math.abs(top) < 3 && ((ListView) child).getFirstVisiblePosition() == 0) {
					//第二个布局为ListView,判断ListView是否已经到达头部
					return true;
				}
			}else if(child instanceof ScrollView){
				//第二个布局为ScrollView,判断ScrollView是否已经到达头部
				int top = ((ScrollView)child).getScrollY();
				if(top == 0){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 实现这个接口，用来处理当header达到一定高度就会回调的方法。
	 * 即手指抬起进行的自动回弹到正在刷新的高度会进行回调。
	 */
	public interface OnPullRefreshListener {
		void onRefresh(NLPullRefreshView view);
	}
}
