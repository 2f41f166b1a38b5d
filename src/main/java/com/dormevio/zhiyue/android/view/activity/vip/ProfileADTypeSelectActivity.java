/*
 * Lets the user choose between two profile advertisement styles, each shown as a select box, and
 * then routes to the matching screen. On creation the card box shows its selected icon and the
 * write box its unselected one. A click on either box swaps the icons so that the tapped box looks
 * selected. The right header button reads isChecked on the boxes: the card style opens the user's
 * posts screen with 2, the write style opens a blank edit screen with entry flag 2, and with
 * neither box checked a toast asks for a choice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.ProfileADTypeSelectBox;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProfileADTypeSelectActivity extends FrameActivity implements View.OnClickListener {

	private String userId;
	private ProfileADTypeSelectBox cardTypeBox;
	private ProfileADTypeSelectBox writeTypeBox;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, ProfileADTypeSelectActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.activity_profile_ad_type_select);
		// The logged-in user's id is read once here and later passed to the posts screen.
		userId = ZhiyueApplication.getInstance().getModel().getUserId();
		bindViews();

		setHeaderTitleRes(R.string.profile_ad_type_select);
	}

	private void bindViews() {
		cardTypeBox = (ProfileADTypeSelectBox) findViewById(R.id.profile_ad_type_selectbox_1);
		writeTypeBox = (ProfileADTypeSelectBox) findViewById(R.id.profile_ad_type_selectbox_2);

		cardTypeBox.setText(getString(R.string.profile_ad_type_desc_1), getString(R.string.profile_ad_type_desc_2));
		writeTypeBox.setText(getString(R.string.profile_ad_type_desc_3), getString(R.string.profile_ad_type_desc_4));

		// These two calls set the starting state, with the card style shown as selected.
		cardTypeBox.setSelectedIcon(R.drawable.icon_profile_advertisement_card);
		writeTypeBox.setUnselectedIcon(R.drawable.icon_profile_advertisement_write_noselect);

		cardTypeBox.setOnClickListener(this);
		writeTypeBox.setOnClickListener(this);
	}

	@Override
	protected void setHeaderTitleRes(int resId) {
		super.setHeaderTitleRes(resId);
		TextView tv = (TextView) findViewById(R.id.btn_header_right_0);
		// This screen sets the right-button label from a literal instead of a string resource.
		tv.setText("下一步");
	}

	@Override
	public void onClick(View v) {
		// The agent's enter and exit calls bracket the click handling, so the exit call must stay
		// after the switch.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			// Each case gives the tapped box its selected icon and the other box its unselected
			// one; a click with any other id changes nothing.
			case R.id.profile_ad_type_selectbox_1:
				cardTypeBox.setSelectedIcon(R.drawable.icon_profile_advertisement_card);
				writeTypeBox.setUnselectedIcon(R.drawable.icon_profile_advertisement_write_noselect);
				break;
			case R.id.profile_ad_type_selectbox_2:
				cardTypeBox.setUnselectedIcon(R.drawable.icon_profile_advertisement_card_noselect);
				writeTypeBox.setSelectedIcon(R.drawable.icon_profile_advertisement_write);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void btnActionHeaderRight0(View v) {
		if (cardTypeBox.isChecked()) {
			// The card box is tested first, so if both boxes report checked, the card style wins.
			OtherProfilePostsActivity.start(this, userId, 2);
		} else if (writeTypeBox.isChecked()) {
			// A null draft with flag 2 opens the edit screen blank, with the URL field shown and
			// synced.
			ProfileADEditActivity.start(this, null, 2);
		} else {
			showToast("请选择一种样式");
		}
	}

	@Override
	public void initImmersionBar() {
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.fitsSystemWindows(true)
              .statusBarColor(R.color.iOS7_l__district)
              .keyboardMode(512)
              .statusBarDarkFont(true)
              .keyboardMode(512)
              .init();
		}
	}
}
