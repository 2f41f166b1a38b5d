/*
 * Touch hook for the load-more list that calls the keyboard toggle helper on the list view
 * whenever a press begins.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ProductMessageTouchListener implements LoadMoreListView.LoadMoreTouchListener
{
	final ProductMessageListActivity activity;
	
	ProductMessageTouchListener(ProductMessageListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
		    ViewUtils.toggleKeyboard(activity.listView, activity.getActivity().getApplicationContext(), true);
		}
		// Returning false lets the list keep handling the event, so scrolling and clicks still
		// work.
		return false;
	}

}
