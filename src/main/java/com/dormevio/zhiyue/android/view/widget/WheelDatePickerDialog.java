/*
 * Shows a full-screen dialog with year, month and day wheels whose range ends at today. The year
 * wheel covers the current year and the 100 before it. Changing the year rebuilds the month
 * adapter, and changing the month or year rebuilds the day adapter, so later months and days
 * cannot be picked and each month shows its real length, leap years included. The fields year,
 * month and day hold wheel indices, not values. Confirming reports the three wheel texts to the
 * DateSelectListener; cancelling only dismisses.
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 支持随意拖动、结束时间不超过当前时间的滑动日期选择器
 */
@NBSInstrumented
public class WheelDatePickerDialog implements View.OnClickListener, OnWheelChangedListener,
        OnWheelScrollListener {

    private Context context;
    private Dialog dialog;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private int currentYear;
    private int currentMonth;
    private int currentDay;

    private int month = 0;
    private int day = 0;

    /**
     * Index of the last year-wheel item, the current year, in the 101-entry adapter running from
     * curYear - 100 to curYear.
     */
    private int year = 100;
    // Scrolling flag
    private boolean scrolling;

    // 供取用的日期
    private DateSelectListener listener;
    /**
     * Months are matched by their wheel text, so the 31-day and 30-day months are kept as strings;
     * month 2 is in neither list and goes to the leap-year check.
     */
    String[] longMonths = { "1", "3", "5", "7", "8", "10", "12" };

    String[] shortMonths = { "4", "6", "9", "11" };

    final List<String> longMonthList = Arrays.asList(longMonths);

    final List<String> shortMonthList = Arrays.asList(shortMonths);

    public interface DateSelectListener {
        public void onDateSelected(String year, String month, String day);
    }

    /**
     * Today is captured once here; Calendar.MONTH is zero-based, so one is added to compare with
     * the 1-based month text.
     */
    public WheelDatePickerDialog(Context context) {
        this.context = context;
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The dialog object is reused but the content view is inflated anew on each call, so every
     * show builds fresh wheels.
     */
    private void createDialog(int year, int month, int day) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.common_dialog);
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        View root = LayoutInflater.from(context).inflate(
                R.layout.dialog_cutt_style_datapicker, null);
        initWheels(root, year, month, day);
        dialog.setContentView(root);

        // Only an Activity exposes the window manager used to stretch the preview layout to at
        // least the display size.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            ((LinearLayout) root.findViewById(R.id.lay_preview))
                    .setMinimumHeight(display.getHeight());
            ((LinearLayout) root.findViewById(R.id.lay_preview))
                    .setMinimumWidth(display.getWidth());
        }
    }

    private void initWheels(View root, int y, int m, int d) {
        yearWheel = (WheelView) root.findViewById(R.id.wheel_year);
        monthWheel = (WheelView) root.findViewById(R.id.wheel_month);
        dayWheel = (WheelView) root.findViewById(R.id.wheel_day);

        RelativeLayout lay_cancel = (RelativeLayout) root
                .findViewById(R.id.cancel);
        RelativeLayout lay_delete = (RelativeLayout) root
                .findViewById(R.id.delete);
        TextView text_delete = (TextView) root.findViewById(R.id.text_delete);
        text_delete.setText("确定");
        yearWheel.setVisibility(View.VISIBLE);

        setupWheelStyle(yearWheel);
        setupWheelStyle(monthWheel);
        setupWheelStyle(dayWheel);

        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // y is a full year and becomes index 100 minus how many years back it is, e.g. 30 years
        // back gives index 70; a future year or one more than 100 years back falls back to index
        // 100, the current year.
        int defaultYear = curYear - y;
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(
                context, curYear - 100, curYear);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(
                context, 1, 12);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(
                context, 1, 31);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);

        // The dialog listens to all three wheels, and onChanged tells them apart by instance.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);

        yearWheel.setVisibleItems(5);
        monthWheel.setVisibleItems(5);
        dayWheel.setVisibleItems(5);

        yearWheel.setCyclic(false);
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);

        if (defaultYear < 0 || defaultYear > 100) {
            yearWheel.setCurrentItem(100);
        } else {
            yearWheel.setCurrentItem(100 - defaultYear);
        }
        // m and d are 1-based; the wheels are 0-based.
        monthWheel.setCurrentItem(m - 1);
        dayWheel.setCurrentItem(d - 1);

        lay_cancel.setOnClickListener(this);
        lay_delete.setOnClickListener(this);
    }

    private void setupWheelStyle(WheelView wheelView) {
        wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        wheelView.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
    }

    /**
     * While the scrolling flag is set, changes are skipped and onScrollingFinished applies them
     * once the wheel stops; a year change updates months before days so updateDays reads the new
     * month adapter.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == monthWheel) {
            // 月数改变要更新天数
            if (!scrolling) {
                month = wheel.getCurrentItem();
                updateDays(month);
            }
        } else if (wheel == dayWheel) {
            if (!scrolling) {
                day = wheel.getCurrentItem();
            }
        } else if (wheel == yearWheel) {
            if (!scrolling) {
                year = wheel.getCurrentItem();
                updateMonths(year);
                updateDays(month);
            }
        }
    }

    /**
     * The current year limits the month wheel to 1 through currentMonth and stops it wrapping;
     * other years get all 12 wrapping months. An index past the new count is wrapped by modulo,
     * e.g. with current month 3 a selected index of 7 becomes 7 % 3 = 1, February.
     */
    private void updateMonths(int yearIndex) {
        // The year-wheel index is turned into the displayed year.
        int curYear = Integer.parseInt((String) ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItemText(yearIndex));
        if (curYear == currentYear) {
            // 控制月数和天数，使之不大于当前时间
            monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1,
                    currentMonth));
            monthWheel.setCyclic(false);
        } else {
            monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1,
                    12));
            monthWheel.setCyclic(true);
        }

        if (monthWheel.getCurrentItem() >= monthWheel.getViewAdapter().getItemsCount()) {
            monthWheel.setCurrentItem(monthWheel.getCurrentItem()
                    % monthWheel.getViewAdapter().getItemsCount());
        }
    }

    /**
     * The month text comes from monthIndex, but the year text from the stored year index rather
     * than the year wheel's current item. In the current year and month, days end at today and
     * stop wrapping; otherwise a month has 31, 30, 28 or 29 days. A day index past the end wraps
     * by modulo: index 30 becomes 30 % 28 = 2, day 3, in a 28-day February.
     */
    private void updateDays(int monthIndex) {
        String monthText = (String) ((NumericWheelAdapter) monthWheel.getViewAdapter()).getItemText(monthIndex);
        String yearText = (String) ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItemText(year);
        if (yearText.equals(currentYear + "") && monthText.equals(currentMonth + "")) {
            // 控制月数和天数，使之不大于当前时间
            dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, currentDay));
            dayWheel.setCyclic(false);

            if (dayWheel.getCurrentItem() >= dayWheel.getViewAdapter().getItemsCount()) {
                dayWheel.setCurrentItem(dayWheel.getCurrentItem()
                        % dayWheel.getViewAdapter().getItemsCount());
            }
        } else {
            dayWheel.setCyclic(true);

            if (longMonthList.contains(monthText)) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
            } else if (shortMonthList.contains(monthText)) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
            } else {
                // 判断闰年
                int selectedYear = Integer.parseInt((String) ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItemText(year));
                // Divisible by 4 but not by 100, or divisible by 400; so a year divisible by 100
                // but not by 400 gets 28 days.
                if (((selectedYear % 4 == 0) && (selectedYear % 100 != 0)) || (selectedYear % 400 == 0)) {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
                } else {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
                }
            }

            if (dayWheel.getCurrentItem() >= dayWheel.getViewAdapter().getItemsCount()) {
                dayWheel.setCurrentItem(dayWheel.getCurrentItem()
                        % dayWheel.getViewAdapter().getItemsCount());
            }
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        scrolling = true;
    }

    /**
     * Applies, from the wheel's resting position, the updates that onChanged skipped while
     * scrolling.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        scrolling = false;
        if (wheel == monthWheel) {
            month = wheel.getCurrentItem();
            updateDays(month);
        } else if (wheel == dayWheel) {
            day = wheel.getCurrentItem();
        } else if (wheel == yearWheel) {
            year = wheel.getCurrentItem();
            updateMonths(year);
            updateDays(month);
        }
    }

    /**
     * Builds fresh content for the given date and shows it; the result only reaches a listener set
     * before confirming.
     */
    public void showWithDate(int y, int m, int d) {
        createDialog(y, m, d);
        dialog.show();
    }

    /**
     * The R.id.delete area serves as the confirm button, its label replaced in initWheels; it
     * sends the wheels' current texts and dismisses even when no listener is set.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.delete:
                if (listener != null) {
                    listener.onDateSelected(
                            (String) ((NumericWheelAdapter) yearWheel.getViewAdapter())
                                    .getItemText(yearWheel.getCurrentItem()),
                            (String) ((NumericWheelAdapter) monthWheel
                                    .getViewAdapter()).getItemText(monthWheel.getCurrentItem()),
                            (String) ((NumericWheelAdapter) dayWheel.getViewAdapter())
                                    .getItemText(dayWheel.getCurrentItem()));
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }
}
