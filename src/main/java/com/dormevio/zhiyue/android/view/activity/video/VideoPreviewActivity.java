/*
 * Plays one video full screen from the path or URL in the path extra, optionally looping. doCreate
 * finishes at once when the path is empty. Otherwise it hides the view's controls, links the
 * controller's show and hide to the close button through PreviewControllerListener, makes that
 * button finish the screen, and hands the source to the video view. Resume, pause and destroy are
 * forwarded to the video view.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

public class VideoPreviewActivity extends ZhiyueSlideActivity {

	private CustomPLVideoView videoView;
	ImageView closeButton;

	public static void start(Context context, String previewUrl) {
		Intent intent = new Intent(context, VideoPreviewActivity.class);
		intent.putExtra("path", previewUrl);
		context.startActivity(intent);
	}

	/**
	 * Launches like start, then records an action of kind actionKind with the item and author ids,
	 * 0 and the video tag through EventTracker, right after the launch request.
	 */
	public static void startAndShare(Context context, String previewUrl, String itemId, String authorId, int rowIdx, ActionRecords.ActionKind actionKind) {
		Intent intent = new Intent(context, VideoPreviewActivity.class);
		intent.putExtra("path", previewUrl);
		context.startActivity(intent);
        EventTracker.track(ActionRecords.create(itemId, authorId, 0, actionKind, "video"));
	}

	/**
	 * doCreate reads the loop flag with a default of false, so start and startAndShare play
	 * without looping.
	 */
	public static void startLooped(Context context, String path, boolean loop) {
		Intent intent = new Intent(context, VideoPreviewActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("loop", loop);
		context.startActivity(intent);
	}

	@Override
	protected void doCreate(Bundle savedInstanceState) {
		super.doCreate(savedInstanceState);
		// Title and fullscreen flags must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video_preview);
		String path = getIntent().getStringExtra("path");
		boolean loop = getIntent().getBooleanExtra("loop", false);
		if (TextUtils.isEmpty(path)) {
			finish();
		} else {
			videoView = (CustomPLVideoView) findViewById(R.id.custom_video_view);
			videoView.setFullScreenButtonVisible(false);
			videoView.setControlsVisible(false);
			videoView.setOnControllerListener(new PreviewControllerListener(this));
			closeButton = (ImageView)findViewById(R.id.vmc_iv_close);
			closeButton.setOnClickListener(new CloseClickListener(this));
			videoView.setVideoSource(path, 0, false, true, loop);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null) {
			videoView.onDestroy();
		}
	}
}
