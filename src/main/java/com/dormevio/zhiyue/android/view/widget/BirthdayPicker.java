/*
 * Shows a month and day picker in a full-screen dialog built from two cyclic wheels. show inflates
 * a new layout each time into a reused Dialog and positions the wheels on the given one-based
 * month and day. While a wheel scrolls its changes are ignored; when scrolling finishes, the month
 * is read back and the day wheel's range is narrowed to that month's length, clamping the selected
 * day. The confirm button reports the wheels' current one-based values to the listener and closes
 * the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

@NBSInstrumented
public class BirthdayPicker implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {
	private WheelView monthWheel;
	private WheelView dayWheel;
	private boolean scrolling;

	private Dialog dialog;
	private Context context;
	private int month = 1;
	private int day = 1;
	private DateSelectedListener listener;

	public BirthdayPicker(Context context) {
		this.context = context;
	}

	private void showDialog(int month, int day) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.common_dialog);
		}
		// The dialog window is stretched to fill the screen, and when the context is an Activity
		// the preview layout is also given the display size as its minimum.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_cutt_style_datapicker, null);
		initViews(view, month, day);
		dialog.setContentView(view);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			Display mDisplay = activity.getWindowManager().getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview)).setMinimumHeight(mDisplay.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview)).setMinimumWidth(mDisplay.getWidth());
		}
	}

	private void initViews(View view, int month, int day) {
		monthWheel = ((WheelView) view.findViewById(R.id.wheel_month));
		dayWheel = ((WheelView) view.findViewById(R.id.wheel_day));
		RelativeLayout cancelBtn = (RelativeLayout) view.findViewById(R.id.cancel);
		RelativeLayout deleteBtn = (RelativeLayout) view.findViewById(R.id.delete);
		TextView btnText = (TextView) view.findViewById(R.id.text_delete);
		btnText.setText("确定");
		setupWheel(monthWheel);
		setupWheel(dayWheel);
		// Wheel items are zero-based indexes into these ranges, so month 3 is index 2; the +1 and
		// -1 conversions in this class follow from that.
		monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12));
		dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
		monthWheel.addChangingListener(this);
		dayWheel.addChangingListener(this);
		monthWheel.setVisibleItems(5);
		dayWheel.setVisibleItems(5);
		// Cyclic wheels wrap around, so scrolling past 12 comes back to 1.
		monthWheel.setCyclic(true);
		dayWheel.setCyclic(true);
		// The day wheel starts with 31 entries regardless of the month, because the range is only
		// narrowed when the month wheel reports a change.
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);
		cancelBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
	}

	private void setupWheel(WheelView wheelView) {
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(-1, -1996488705, 16777215);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == monthWheel) {
			if (!scrolling) {
				month = wheel.getCurrentItem() + 1;
				updateDayRange(month);
			}
		} else if (wheel == dayWheel && !scrolling) {
			day = wheel.getCurrentItem() + 1;
		}
	}

	private void updateDayRange(int month) {
		// February always gets 29 days, as no year is chosen; April, June, September and November
		// get 30, and every other month gets 31.
		switch (month) {
		case 2:
			dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
			break;

		case 4:
		case 6:
		case 9:
		case 11:
			dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
			break;

		default:
			dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
			break;
		}
		int dayCount = dayWheel.getViewAdapter().getItemsCount();
		// If day 31 (index 30) was selected and the month becomes April, 30 items remain, so the
		// index is clamped to 29, which is day 30.
		if (dayWheel.getCurrentItem() >= dayCount) {
			dayWheel.setCurrentItem(dayCount - 1);
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		scrolling = false;
		if (wheel == monthWheel) {
			month = wheel.getCurrentItem() + 1;
			updateDayRange(month);
		} else if (wheel == dayWheel) {
			day = wheel.getCurrentItem() + 1;
		}
	}

	public void show(int month, int day) {
		showDialog(month, day);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.delete:
			if (listener != null) {
				// The result is read from the wheels rather than from the month and day fields,
				// and it is sent before the dialog closes; the confirm button is the one with id
				// delete, which initViews relabels.
				listener.onDateSelected(monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
			}
			dismiss();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public interface DateSelectedListener {
		public void onDateSelected(int month, int day);
	}

	public void setListener(DateSelectedListener listener) {
		this.listener = listener;
	}
}
