/*
 * Layout container that uses a touch to close an open input bar instead of passing the touch on.
 * When the host is a FixNavActivity, TopicMainActivity or TopicListActivity and that activity's
 * inputBar is showing, the touch hides the bar and is consumed. Otherwise the touch is dispatched
 * to the children as usual.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class EliminateInputView extends RelativeLayout{

	/**
	 * Taken from the constructor's context, which must be an Activity; any other context makes the
	 * cast throw.
	 */
	Activity activity;
	public EliminateInputView(Context context) {
		super(context);
		activity = (Activity)context;
	}

	public EliminateInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity)context;
	}

	public EliminateInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity)context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The activity types are tried in order, and a consumed touch does not reach any child
		// view.
		if(activity instanceof FixNavActivity && ((FixNavActivity)activity).inputBar.isShowing()) {
			((FixNavActivity)activity).inputBar.hide();
			return true;
		} else if(activity instanceof TopicMainActivity && ((TopicMainActivity)activity).inputBar.isShowing()) {
			((TopicMainActivity)activity).inputBar.hide();
			return true;
		} else if(activity instanceof TopicListActivity && ((TopicListActivity)activity).inputBar.isShowing()) {
			((TopicListActivity)activity).inputBar.hide();
			return true;
		}
		else{
			return super.dispatchTouchEvent(event);
		}
	}
}
