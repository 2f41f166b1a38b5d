/*
 * Hosts a screen for one clip. The ClipMeta arrives as a serializable intent extra written by
 * start(), and all content work is handed to a MutualManager built over the inflated layout. The
 * activity forwards destroy, pause, finish and activity-result events to that manager, each
 * guarded by a null check, and wires up a visible back button that finishes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

public class MutualActivity extends ZhiyueSlideActivity {

	private ClipMeta clipMeta;
	MutualManager controller;

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_mutual_main,
				null);
		setContentView(contentView);
		initSlidingMenu();
		// Same key that start() writes; this is null if the activity was launched without that
		// extra.
		clipMeta = (ClipMeta) getIntent().getSerializableExtra("tag_clipmeta");
		controller = new MutualManager(this, contentView, 0);
		controller.setClipMeta(clipMeta);
		// inflateViewStub runs after setClipMeta, so the manager already has the clip when it starts.
		controller.inflateViewStub(savedInstanceState, null);

		ImageView backView = (ImageView) findViewById(R.id.iv_amw_back);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new BackClickListener(this));
	}

	public static final void start(Context context, ClipMeta clipMeta) {
		Intent intent = new Intent(context, MutualActivity.class);
		intent.putExtra("tag_clipmeta", clipMeta);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (controller != null) {
			controller.onPause();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The manager's finish runs after the activity's own finish call.
		if (controller != null)
			controller.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (controller != null) {
			controller.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void initImmersionBar() {
		// Without dark status-bar font support the bar is left as it is; otherwise it is white
		// with dark icons.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.bg_white)
					.statusBarDarkFont(true).init();
		}
	}
}
