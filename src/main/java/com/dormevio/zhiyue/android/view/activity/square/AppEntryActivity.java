/*
 * Provides a screen where the user types an app id and either opens that app through the square
 * splash screen or shows its details in a single app row. onCreate wires the enter button to
 * EnterAppClickListener and the info button to an OpenAppClickListener. bindAppInfo fills the row
 * from a given AppInfo. It reuses the row's view holder and hooks the star button up to bookmark
 * toggling. Bitmaps held by the row are recycled when it is rebound and when the activity is
 * destroyed.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class AppEntryActivity extends FrameActivity {

	ZhiyueApplication app;
	ZhiyueModel zhiyueModel;
	TrackingImageLoader imageLoader;
	EditText appIdInput;
	boolean needResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_entry);
		app = (ZhiyueApplication) getApplication();
		zhiyueModel = app.getModel();
		imageLoader = app.getImageDisplay();

		appIdInput = ((EditText) findViewById(R.id.app_id_input));
		// The phone input type brings up a numeric-style keypad, since the field expects an id
		// rather than free text.
		appIdInput.setInputType(InputType.TYPE_CLASS_PHONE);

		Button enterBtn = ((Button) findViewById(R.id.enter));
		// The enter listener reads the field's raw text itself instead of going through
		// getInputAppId.
		enterBtn.setOnClickListener(new EnterAppClickListener(this));
		enterBtn.setText("进入app");

		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
		((TextView) findViewById(R.id.header_title)).setText("app神入口");
		initHeader();

		Button getInfoBtn = ((Button) findViewById(R.id.get_info));
		getInfoBtn.setText("获取app信息");
		getInfoBtn.setOnClickListener(new OpenAppClickListener(this));
	}

	/**
	 * Returns null for empty or blank input, so callers need only a null check; non-blank text is
	 * returned untrimmed.
	 */
	final String getInputAppId() {
		String value = appIdInput.getText().toString();
		return StringUtils.isNotBlank(value) ? (value) : null;
	}

	final void bindAppInfo(AppInfo appInfo) {
		View appInfoItem = findViewById(R.id.app_info);
		// The row keeps its AppViewHolder in its tag, so the first bind creates one and later
		// binds reuse it.
		AppListAdapter.AppViewHolder avh = (AppListAdapter.AppViewHolder) appInfoItem.getTag();
		if (avh == null) {
			avh = new AppListAdapter.AppViewHolder(appInfoItem);
			appInfoItem.setTag(avh);
		} else {
			// On a rebind the old bitmaps in the row are released before the new icon is
			// requested.
			BitmapRecycler.recycleViews(appInfoItem);
		}
		avh.app = appInfo;
		imageLoader.displayImage(appInfo.getIcon(), 0, 0, avh.avatarView);
		avh.nameView.setText(appInfo.getName());
		avh.descView.setText(appInfo.getDesc());
		if (appInfo.isMarked())
			avh.starButton.setImageDrawable(StarIcons.getStarActiveIcon(getActivity()));
		else
			avh.starButton.setImageDrawable(StarIcons.getStarIcon(getActivity()));
		// BookmarkToggleListener reads the AppInfo back from this tag on click, so the tag must be
		// set before the listener can fire.
		avh.starButton.setTag(appInfo);
		appInfoItem.setOnClickListener(new AppDetailClickListener(this));
		avh.starButton.setOnClickListener(new BookmarkToggleListener(new BookmarkStateListener(this), getActivity(),
				zhiyueModel.getPortalAppsManager()));
	}

	@Override
	public void finish() {
		if (needResult) {
			setResult(1);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Releases the row's bitmaps whether or not bindAppInfo ever ran.
		BitmapRecycler.recycleViews(findViewById(R.id.app_info));
		super.onDestroy();
	}

}
