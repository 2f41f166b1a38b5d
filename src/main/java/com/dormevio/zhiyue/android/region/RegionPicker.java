/*
 * Shows a bottom popup of three linked wheels after the area data has loaded in the background.
 * Changing the province refills the city wheel and resets it to the first entry, which in turn
 * refills the district wheel. Each wheel's adapter holds its current list, and the selection is
 * read back from it. OK passes the current entries to the listener; both buttons close the popup.
 */
package com.dormevio.zhiyue.android.region;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Popup with three wheels (province, city, district) filled from the server's area tables; OK
 * hands the chosen entries to the listener. A level with no entries is handed on as null.
 */
public class RegionPicker implements View.OnClickListener, OnWheelChangedListener {

	public interface RegionPickListener {
		void onRegionSelected(IdNameMeta zone, IdNameMeta city, IdNameMeta region);
	}

	final Activity activity;
	final View parentView;
	final ServiceAccountManager accountManager;
	/**
	 * May be null; OK then just closes the popup.
	 */
	RegionPickListener listener;
	/**
	 * Created anew on each successful load, so each show builds a fresh view and fresh wheels.
	 */
	PopupWindow popupWindow;
	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView regionWheel;

	public RegionPicker(Activity activity, View parentView) {
		this.activity = activity;
		this.parentView = parentView;
		accountManager = ((ZhiyueApplication) activity.getApplication()).getModel()
				.getServiceAccountManager();
	}

	public void setRegionSelectListener(RegionPickListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads the area tables when they are not held yet, then shows the popup.
	 */
	public void show() {
		// A task is started on every call. The popup appears only from the task's result on the
		// main thread.
		new AreaLoadTask(this).execute();
	}

	void showLoaded() {
		View view = LayoutInflater.from(activity).inflate(R.layout.pop_region_wheel, null);
		// The final true makes the popup focusable, so it takes key input such as back while
		// shown.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		view.findViewById(R.id.btn_ok).setOnClickListener(this);
		provinceWheel = (WheelView) view.findViewById(R.id.wheel_province);
		cityWheel = (WheelView) view.findViewById(R.id.wheel_city);
		regionWheel = (WheelView) view.findViewById(R.id.wheel_region);
		provinceWheel.setViewAdapter(new AreaWheelAdapter(activity, accountManager.getProvinceList()));
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		// Runs after the province adapter is set, so the first province's cities and districts are
		// filled before the popup appears.
		updateCities();
		popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only the province and city wheels have this listener. A district change needs no refill.
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateRegions();
		}
	}

	private void updateCities() {
		IdNameMeta province = selected(provinceWheel);
		cityWheel.setViewAdapter(new AreaWheelAdapter(activity,
				province != null ? accountManager.getCityList(province.getId()) : null));
		// Resetting to 0 keeps the city index valid for the new, possibly shorter, list.
		cityWheel.setCurrentItem(0);
		updateRegions();
	}

	private void updateRegions() {
		IdNameMeta city = selected(cityWheel);
		regionWheel.setViewAdapter(new AreaWheelAdapter(activity,
				city != null ? accountManager.getAreaList(city.getId()) : null));
		regionWheel.setCurrentItem(0);
	}

	private IdNameMeta selected(WheelView wheel) {
		List<IdNameMeta> items = ((AreaWheelAdapter) wheel.getViewAdapter()).items;
		int index = wheel.getCurrentItem();
		// Index or list problems give null rather than an exception. This is why an empty level
		// reaches the listener as null.
		return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_ok && listener != null) {
			listener.onRegionSelected(selected(provinceWheel), selected(cityWheel),
					selected(regionWheel));
		}
		// Runs for both buttons, so cancel closes without notifying.
		popupWindow.dismiss();
	}

	static class AreaLoadTask extends AsyncTask<Void, Void, Boolean> {
		final RegionPicker picker;

		AreaLoadTask(RegionPicker picker) {
			this.picker = picker;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// The return value decides whether the popup is shown. An exception counts as a
				// failed load.
				return picker.accountManager.addressesAreas();
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean loaded) {
			// Stops a popup from being attached to an activity that is closing.
			if (picker.activity.isFinishing()) {
				return;
			}
			if (loaded) {
				picker.showLoaded();
			} else {
				// A failed load only shows a toast; the popup is not opened.
				ToastUtils.show(picker.activity, "获取地区失败");
			}
		}
	}

	static class AreaWheelAdapter extends AbstractWheelTextAdapter {
		/**
		 * May be null; the adapter then reports zero items and no text.
		 */
		final List<IdNameMeta> items;

		AreaWheelAdapter(Activity activity, List<IdNameMeta> items) {
			super(activity, R.layout.layout_wheel_text, 0);
			this.items = items;
			setItemTextResource(R.id.tv_wheel_name);
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items != null && index >= 0 && index < items.size() ? items.get(index).getName() : null;
		}

		@Override
		public int getItemsCount() {
			return items == null ? 0 : items.size();
		}
	}
}
