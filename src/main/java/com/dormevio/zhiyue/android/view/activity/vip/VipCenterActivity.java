/*
 * A thin shell that hosts VipProfileFragment and forwards lifecycle calls to it: resume, finish,
 * destroy and activity results. An optional integer type travels through the INTENT_TYPE extra and
 * is rebuilt into IntentParams in onCreate. If the fragment cannot inflate its view, the activity
 * closes at once.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class VipCenterActivity extends FrameActivity {
	VipProfileFragment delegate;
	IntentParams params;

	/**
	 * hasType tells "no type given" apart from a type whose value is 0.
	 */
	public static class IntentParams {
		boolean hasType = false;
		int type;

		public IntentParams() {
		}

		public IntentParams(int type) {
			this.hasType = true;
			this.type = type;
		}
	}

	public static void start(Activity activity, IntentParams params,
			int requestCode) {
		Intent intent = new Intent(activity, VipCenterActivity.class);
		// A null params, or one built with the no-argument constructor, starts the screen with no
		// type extra.
		if (params != null && params.hasType)
			intent.putExtra("INTENT_TYPE", params.type);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity activity, PushVO push, int requestCode) {
		Intent intent = new Intent(activity, VipCenterActivity.class);
		intent.putExtra("INTENT_TYPE", push.getType());
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_personal_center);
		params = new IntentParams();
		params.hasType = getIntent().hasExtra("INTENT_TYPE");
		if (params.hasType)
			params.type = getIntent().getIntExtra("INTENT_TYPE", 0);
		delegate = new VipProfileFragment(getActivity());

		// A false return from inflateViewStub ends the activity before the close button is wired.
		if (!delegate.inflateViewStub(savedInstanceState, params))
			finish();
		else
			findViewById(R.id.header_finish).setOnClickListener(
					new VipCenterCloseClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.setLoading(params, false);
		// The intent params are passed only on the first resume; later resumes pass null.
		params = null;
	}

	@Override
	public void finish() {
		// The fragment is finished first, then the activity itself.
		delegate.finish();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		delegate.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		delegate.onActivityResult(requestCode, resultCode, data);
	}
}
