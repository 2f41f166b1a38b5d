/*
 * Opens a category screen whose title travels as JSON and whose work is handed to an
 * SpCatsController. launch serializes a CatsMeta into the "META" extra, and onCreate parses it
 * back before giving it to the controller. Resume, state saving, activity results and destroy are
 * all forwarded to that controller.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.gyf.barlibrary.ImmersionBar;

public class SpCatsActivity extends ZhiyueActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_cats);
		// The controller must exist before the lifecycle methods below forward to it.
		delegate = new SpCatsController(getActivity());
		// When the controller reports it could not inflate its view, the screen closes at once.
		if (!delegate.inflateViewStub(savedInstanceState, parseMeta(getIntent()))) {
			finish();
		}
	}

	public static class CatsMeta {
		String title;

		public CatsMeta() {
		}

		public CatsMeta(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}
	}

	SpCatsController delegate;

	public static void launch(Context context, String title) {
		Intent intent = new Intent(context, SpCatsActivity.class);
		// If serialization throws, the empty string is sent and parseMeta's fallback applies.
		String json = "";
		try {
			json = JsonUtils.JsonSerializer.serialize(new CatsMeta(title));
		} catch (Exception e) {
		}
		intent.putExtra("META", json);
		context.startActivity(intent);
	}

	private static CatsMeta parseMeta(Intent intent) {
		try {
			return JsonUtils.JsonParser.parse(intent.getStringExtra("META"), CatsMeta.class);
		} catch (Exception e) {
			// Any parse failure yields an empty title rather than null, so the controller always
			// gets a CatsMeta.
			return new CatsMeta("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		delegate.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the controller, without calling the superclass first.
		delegate.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		delegate.onDestroy();
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

}
