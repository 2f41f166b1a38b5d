/*
 * The second step of the profile advertisement: it fills the phone field from the draft's contact
 * and, when the right header button is pressed, starts a ProfileADSaveTask with the typed phone.
 * The task's callback is given this activity. The draft arrives as a serialised intent extra from
 * the first step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ProfileADEditStep2Activity extends FrameActivity {

	ZhiyueModel zhiyueModel;
	TougaoDraft draft;
	Dialog progressDialog;

	public static void start(Activity activity, TougaoDraft draft) {
		Intent intent = new Intent(activity, ProfileADEditStep2Activity.class);
		intent.putExtra("draft", draft);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.activity_profile_ad_edit_step_2);
		initFrame(false);
		// The title is set through the override below, so the right button also gets the next-step
		// label.
		setHeaderTitleRes(R.string.add_tel);
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		draft = (TougaoDraft) getIntent().getSerializableExtra("draft");
		initView();
	}

	private void initView() {
		// The field is filled only when both the draft and its contact exist; otherwise it keeps
		// the layout's default text.
		if (draft != null && draft.getContact() != null) {
			EditText phoneTxt = (EditText) findViewById(R.id.post_phone);
			phoneTxt.setText(draft.getContact().getPhone());
		}
	}

	@Override
	protected void setHeaderTitleRes(int resId) {
		super.setHeaderTitleRes(resId);
		TextView tv = (TextView) findViewById(R.id.btn_header_right_0);
		tv.setText(R.string.btn_next);
	}

	public void btnActionHeaderRight0(View v) {
		EditText phoneTxt = (EditText) findViewById(R.id.post_phone);
		// The phone is trimmed and passed as typed, even if empty; this method checks nothing
		// before the task runs.
		String phone = phoneTxt.getText().toString().trim();
		ProfileADSaveTask task = new ProfileADSaveTask(this, phone);
		task.setCallback(new ProfileADSaveCallback(this));
		task.execute();
	}

	@Override
	public void initImmersionBar() {
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			// Unlike the first step, this screen also sets fitsSystemWindows before it applies the
			// status-bar colour.
			immersionBar.fitsSystemWindows(true)
					.statusBarColor(R.color.iOS7_l__district)
					.statusBarDarkFont(true).init();
		}
	}
}
