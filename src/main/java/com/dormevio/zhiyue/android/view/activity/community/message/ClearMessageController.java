/*
 * Attaches click handlers to a clear button and a close button for an activity, and holds the
 * callback that confirm clicks invoke.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.widget.Button;

public class ClearMessageController {
	
	public ClearMessageController(final Activity activity, final Button btnClear, final Button btnClose) {
		 
		btnClear.setOnClickListener(new ClearPromptClickListener(this, activity));
		
		btnClose.setOnClickListener(new CancelClickListener(this, activity));
	}
	
	ConfirmListener listener;
	
	public interface ConfirmListener {
		public void onConfirm();
	}
	
	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public ClearMessageController setListener(ConfirmListener listener) {
		this.listener = listener;
		return this;
	}

}
