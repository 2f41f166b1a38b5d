/*
 * Touch handler for comment rows that calls the keyboard toggle helper each time a press begins.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class ItemTouchListener implements View.OnTouchListener
{
	final ProductMessageAdapter adapter;
	ItemTouchListener(ProductMessageAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			ViewUtils.toggleKeyboard(v, adapter.context.getApplicationContext(), true);
		// Returning false leaves the event unconsumed, so the row's click handling still runs.
		return false;
	}

}
