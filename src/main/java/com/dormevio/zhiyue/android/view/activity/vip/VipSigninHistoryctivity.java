/*
 * Shows one month of the user's sign-in history as a calendar grid and lets the user step backward
 * or forward a month at a time. updateMonth stores the year and the zero-based month, updates the
 * header, and fills historyList with one placeholder record per day. The previous and next buttons
 * rebuild that list before calling updateMonth, and then refreshHistory, which requests the user's
 * score through ActionRequest. SignInDayAdapter draws a fixed block of cells, colours each one by
 * its record's status, and attaches a click listener per record. A VoUserSign passed by start
 * fills in the remedy notice texts.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VipSigninHistoryctivity extends FrameActivity {
	private int year;
	private int month;
	int daysInMonth;
	TextView dateText;
	ImageView prevButton;
	ImageView nextButton;
	ZhiyueModel zhiyueModel;
	SignInDayAdapter adapter;
	List<UsersignHistory> historyList;
	VoScore userScore;
	Integer selectedIndex = 0;
	Integer signAllDays = 0;
	VoUserSign userSign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_signin_history);
		super.initFrame();
		// Reads the extra under the same key that start writes; it stays null when the activity is
		// opened without it.
		userSign = (VoUserSign) getIntent().getSerializableExtra("VOUSER_SIGN");
		dateText = (TextView) findViewById(R.id.date_text);
		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(getText(R.string.text_signin_log));
		initNavButtons();

		GridViewForEmbed grid = (GridViewForEmbed) findViewById(R.id.grid_calendar);
		adapter = new SignInDayAdapter();
		// Must exist before updateMonth below, which only appends to historyList; dateText is also
		// looked up first so the month label gets set.
		historyList = new ArrayList<UsersignHistory>();
		Calendar cal = Calendar.getInstance();
		int initYear = cal.get(Calendar.YEAR);
		int initMonth = cal.get(Calendar.MONTH);
		grid.setAdapter(adapter);
		updateMonth(initYear, initMonth);
		refreshHistory();
		if(userSign!=null){
			TextView remedyView = (TextView)findViewById(R.id.notice_text2);
			// Only shown when a VoUserSign arrived; the remedy score goes into the format string,
			// and the second notice always gets the fixed value 7.
			remedyView.setText(String.format(getString(R.string.noice_text_remedy_signin_2), userSign.getRemedyScore()));
			TextView dayView = (TextView)findViewById(R.id.notice_text3);
			dayView.setText(String.format(getString(R.string.noice_text_remedy_signin_3), 7));
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	final void refreshHistoryView() {
		// month is zero-based, so month 8 gives "09" and month 9 gives "10"; a year of 2024 with
		// month 8 yields "2024-09" for loadMonthHistory.
		String month2digit = (this.month < 9) ? "0" + (this.month + 1) : ""
				+ (this.month + 1);
		String month = this.year + "-" + month2digit;

		ActionRequest req = new ActionRequest(zhiyueModel);
		req.loadMonthHistory(month, new SignInHistoryCallback(this));
	}

	private void fetchSignStatus() {
		ActionRequest req = new ActionRequest(zhiyueModel);
		req.loadUserScore(new UserScoreCallback(this));
	}

	private void initNavButtons() {
		prevButton = (ImageView) findViewById(R.id.iv_left);
		nextButton = (ImageView) findViewById(R.id.iv_right);
		prevButton.setOnClickListener(new HistoryTopClickListener(this));
		nextButton.setOnClickListener(new HistoryBottomClickListener(this));
	}

	/**
	 * Opens the history for a result and stores userSign under "VOUSER_SIGN", the key that
	 * onCreate reads.
	 */
	public static void start(Activity activity, VoUserSign userSign, int requestCode) {
		Intent intent = new Intent(activity, VipSigninHistoryctivity.class);
		intent.putExtra("VOUSER_SIGN",userSign);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Steps back one month and wraps across the year boundary: year 2024 with month 0 becomes year
	 * 2023 with month 11.
	 */
	public void onTopButtonClick() {
		int newYear = this.year;
		int newMonth = this.month;
		if (this.month == 0) {
			newYear--;
			newMonth = 11;
		} else {
			newMonth--;
		}

		// A fresh list is needed because updateMonth appends; without it, the new month's days
		// would be added after the old month's.
		this.historyList = new ArrayList<UsersignHistory>();
		updateMonth(newYear, newMonth);
		refreshHistory();
	}

	public void onBottomButtonClick() {
		int newYear = this.year;
		int newMonth = this.month;
		// Month 11 wraps forward to month 0 of the next year.
		if (this.month == 11) {
			newYear++;
			newMonth = 0;
		} else {
			newMonth++;
		}

		this.historyList = new ArrayList<UsersignHistory>();
		updateMonth(newYear, newMonth);
		refreshHistory();
	}

	private void refreshHistory() {
		fetchSignStatus();
	}

	/**
	 * 设置当前月份，并生成当月每一天的默认签到记录
	 */
	private void updateMonth(int year, int month) {
		this.year = year;
		this.month = month;

		if (dateText != null) {
			dateText.setText(year + "年" + (month + 1) + "月");
		}

		// Receives the zero-based month as it is stored, and its result limits both the
		// placeholder loop and the numbered cells in the adapter.
		this.daysInMonth = DateUtils.getDaysInMonth(this.year, month);

		List<Integer> indexs = new ArrayList<Integer>();
		for (int i = 0; i < daysInMonth; i++) {
			int index = i;
			indexs.add(index);

			UsersignHistory usersignHistory = new UsersignHistory();
			String month2digit = (this.month < 9) ? "0" + (this.month + 1) : ""
					+ (this.month + 1);
			// Days are zero-based in the loop: index 8 gives "09" and index 9 gives "10", so a
			// record dated "2024-03-10" is produced.
			String day2digit = (index < 9) ? "0" + (index + 1) : ""
					+ (index + 1);
			usersignHistory.setDate(this.year + "-" + month2digit + "-"
					+ day2digit);
			// Every day starts at status 2, which the adapter draws with bg_disable_sigin.
			usersignHistory.setStatus(2);
			this.historyList.add(usersignHistory);
		}
	}

	/**
	 * Its list is set only through setList; until then it is null, and getView shows day numbers
	 * without any status backgrounds.
	 */
	class SignInDayAdapter extends BaseAdapter {
		final VipSigninHistoryctivity outer = VipSigninHistoryctivity.this;
		List<UsersignHistory> list;

		public void setList(List<UsersignHistory> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Always 35 cells, whatever the month's length; cells at or beyond daysInMonth have
			// their number hidden.
			return 35;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Views are reused, so the visibility of the day number is set in both branches to
			// clear the state left by a previous position.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.grid_calendar_item, null);
			}
			if (position >= daysInMonth) {
				View dayInMonthNum = convertView
						.findViewById(R.id.day_in_month);
				dayInMonthNum.setVisibility(View.GONE);
			} else {
				TextView dayInMonthNum = (TextView) convertView
						.findViewById(R.id.day_in_month);
				dayInMonthNum.setText(position + 1 + "");
				View dayInMonthNum2 = convertView
						.findViewById(R.id.day_in_month);
				dayInMonthNum2.setVisibility(View.VISIBLE);
			}
			// Positions 28 to 34 show the bottom line.
			if (position > 27) {
				View myline = convertView
						.findViewById(R.id.line_item_bottom);
				myline.setVisibility(View.VISIBLE);
			}
			if (list != null && position <= list.size() - 1) {
				UsersignHistory usersignHistory = list.get(position);
				if (usersignHistory != null) {

					// Status -1 uses bg_able_sigin, 0 or 1 uses bg_sigined, and 2 uses
					// bg_disable_sigin; any other value leaves the reused view's background as it
					// was.
					if (usersignHistory.getStatus() == -1) {
						TextView dayInMonthStatus = (TextView) convertView
								.findViewById(R.id.day_in_month);
						dayInMonthStatus
								.setBackgroundResource(R.drawable.bg_able_sigin);
					} else if (usersignHistory.getStatus() == 0
							|| usersignHistory.getStatus() == 1) {

						TextView dayInMonthStatus = (TextView) convertView
								.findViewById(R.id.day_in_month);
						dayInMonthStatus
								.setBackgroundResource(R.drawable.bg_sigined);
					} else if (usersignHistory.getStatus() == 2) {
						TextView dayInMonthStatus = (TextView) convertView
								.findViewById(R.id.day_in_month);
						dayInMonthStatus
								.setBackgroundResource(R.drawable.bg_disable_sigin);
					}

					// Each cell that has a record gets a new listener bound to this adapter and
					// that day's record.
					convertView.setOnClickListener(new SignInDayClickListener(
							this, usersignHistory));

				}

			}

			return convertView;
		}

	}

}
