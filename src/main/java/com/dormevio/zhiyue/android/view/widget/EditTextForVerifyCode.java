/*
 * Text field that ignores every touch until setActiveInput(true); while inactive,
 * dispatchTouchEvent returns false, so a tap gives no focus or cursor.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextForVerifyCode extends EditText {

	/**
	 * Starts false, so a new field blocks touches until it is enabled.
	 */
	private boolean activeInput;

	public EditTextForVerifyCode(Context context) {
		super(context);
	}

	public EditTextForVerifyCode(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextForVerifyCode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (activeInput) {
			return super.dispatchTouchEvent(event);
		}

		return false;
	}

	public void setActiveInput(boolean activeInput) {
		this.activeInput = activeInput;
	}
}
