/*
 * Wraps OrderStreetFragment in a thin activity shell. launch packs the clip id, name and group
 * flag into the intent; onCreate reads them back and builds the presenter, and finishes at once if
 * the presenter's view stub cannot be inflated. Resume, state saving, activity results and destroy
 * are all forwarded to the presenter.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

public class StreetActivity extends ZhiyueActivity {
	String clipName;
	boolean isGroup;
	String clipId;	
	OrderStreetFragment presenter;
	
	public static void launch(Context context, String clipId, String clipName, boolean isGroup) {
		Intent intent = new Intent(context, StreetActivity.class);
		intent.putExtra("IsGroup", isGroup);
		intent.putExtra("ClipId", clipId);
		intent.putExtra("ClipName", clipName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.street);
		// IsGroup falls back to true when the intent lacks it.
		isGroup = getIntent().getBooleanExtra("IsGroup", true);
		clipId = getIntent().getStringExtra("ClipId");
		clipName = getIntent().getStringExtra("ClipName");
		presenter = new OrderStreetFragment(getActivity(), clipId, clipName, isGroup); 
		// The presenter is already assigned when finish is called, so the forwarded lifecycle
		// calls still have a target.
		if (!presenter.inflateViewStub(savedInstanceState, null))
			finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume calls setLoading(null, false) on the presenter.
		presenter.setLoading(null, false);
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.onSaveInstanceState(outState);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		presenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		presenter.onDestroy();
	}

}
