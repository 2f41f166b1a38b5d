/*
 * Guide step that asks for a birthday as a month and a day on two cyclic wheels, with no year.
 * onChanged, b and c read the wheels into the cached month and day fields, and a month change
 * rebuilds the day wheel's range through updateDayOptions so its length fits that month. Callers
 * read the final choice through getMonth and getDay, which read the wheel positions directly
 * rather than the cached fields.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 引导中，设置出生日期
 * 
 */
public class FragmentGuideDate extends FragmentGuideBase implements
		DatePicker.OnDateChangedListener, OnWheelChangedListener, OnWheelScrollListener {
	DatePicker datePicker;

	private WheelView dayWheel;
	private WheelView monthWheel;
	/**
	 * Set by b and cleared by c; while it is set, onChanged leaves the cached month and day and
	 * the day range alone, and c does that work once instead.
	 */
	private boolean scrolling;

	private int month = 1;
	private int day = 1;

	@Override
	protected void initContent(FrameLayout contentContainer, TextView text) {
		super.initContent(contentContainer, text);
		text.setText("生日的当天会有特殊惊喜哦");
		View view = View.inflate(getActivity(),
				R.layout.content_fragment_date, null);
		initWheels(view);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		contentContainer.addView(view, layoutParams);
	}

	/**
	 * The day wheel starts with 31 entries, which matches the initial month of 1; only a later
	 * month change narrows it.
	 */
	private void initWheels(View view) {
		monthWheel = (WheelView) view.findViewById(R.id.wheel_month);
		dayWheel = (WheelView) view.findViewById(R.id.wheel_day);

		styleWheel(monthWheel);
		styleWheel(dayWheel);

		monthWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 1,
				12));
		dayWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 1,
				31));

		monthWheel.a((OnWheelChangedListener) this);
		dayWheel.a((OnWheelChangedListener) this);


		monthWheel.setVisibleItems(5);
		dayWheel.setVisibleItems(5);
		monthWheel.setCyclic(true);
		dayWheel.setCyclic(true);
	}

	private void styleWheel(WheelView wheel) {
		wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel.setWheelForeground(R.drawable.wheel_val_holo);
		wheel.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
	}

	/**
	 * Wheel items are zero-based, so index 0 gives month 1 and index 11 gives month 12.
	 */
	public int getMonth() {
		return this.monthWheel.getCurrentItem() + 1;
	}

	public int getDay() {
		return this.dayWheel.getCurrentItem() + 1;
	}

	/**
	 * Re-initialises datePicker with the reported date and registers this fragment as its listener
	 * again.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		datePicker.init(year, monthOfYear, dayOfMonth, this);

	}

	/**
	 * Only month changes resize the day wheel; for example, moving the month wheel to index 3 sets
	 * month 4 and narrows the days to 30.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == monthWheel) {

			if (!scrolling) {
				month = wheel.getCurrentItem() + 1;
				updateDayOptions(month);
			}
		} else if (wheel == dayWheel) {
			if (!scrolling)
				day = wheel.getCurrentItem() + 1;
		}

	}

	/**
	 * The default label shares the 31-day branch, so any month outside 1 to 12 gets 31 days;
	 * February always gets 29 since no year is chosen here.
	 */
	private void updateDayOptions(int month) {
		switch (month) {
		default:
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			// A day picked before the adapter shrinks (e.g. 31 then April) is clamped after the
			// switch to the last day of the new range.
			dayWheel.setViewAdapter(new NumericWheelAdapter(
					getActivity(), 1, 31));
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			dayWheel.setViewAdapter(new NumericWheelAdapter(
					getActivity(), 1, 30));
			break;
		case 2:
			dayWheel.setViewAdapter(new NumericWheelAdapter(
					getActivity(), 1, 29));
		}
		int days = dayWheel.getViewAdapter().getItemsCount();
		if (dayWheel.getCurrentItem() >= days)
			dayWheel.setCurrentItem(days - 1);

	}

	@Override
	public void b(WheelView wheel) {
		scrolling = true;

	}

	/**
	 * Clears scrolling, then does the month or day update that onChanged skipped while the flag
	 * was set.
	 */
	@Override
	public void c(WheelView wheel) {
		scrolling = false;
		if (wheel == monthWheel) {
			month = wheel.getCurrentItem() + 1;
			updateDayOptions(month);
		} else if (wheel == dayWheel) {
			day = wheel.getCurrentItem() + 1;
		}

	}

}
