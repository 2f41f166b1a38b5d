/*
 * Shows a screen titled with the expr-behoof description. Its header back button closes the screen
 * through GradeEffectBackListener, and start opens it with a plain intent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class VipGradeEffectActivity extends FrameActivity {

	TextView textView;
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gradeeffect);

		setStatusBarImmersive(true);

		ZhiyueApplication application = (ZhiyueApplication) getApplication();
		textView = (TextView) findViewById(R.id.header_title);
		backButton = (ImageButton) findViewById(R.id.btn_header_left);

		textView.setText(R.string.vip_expr_behoof_des);
		// The listener is given this activity and can call back, which finishes it.
		backButton.setOnClickListener(new GradeEffectBackListener(this));
	}

	public static void start(Activity from) {
		Intent intent = new Intent(from, VipGradeEffectActivity.class);
		from.startActivity(intent);
	}

	/**
	 * Package-visible so that GradeEffectBackListener, which is given this activity, can call it.
	 */
	final void back() {
		finish();
	}

}
