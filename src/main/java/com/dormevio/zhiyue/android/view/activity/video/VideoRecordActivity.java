/*
 * Runs a full-screen camera recording screen. doCreate picks timestamped output paths under
 * CacheConstants.VIDEO_DIR, finds the views, creates recorder and registers this activity with it
 * as both an o and a j listener, then configures the recorder and the CaptureLayout in that order.
 * The activity also implements ac, j and o callbacks; those with code update the capture layout or
 * the focus indicator, or show toasts. The toasts and onReady's enabling step go through
 * runOnUiThread. onResume disables the capture layout until onReady enables it again.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.qncamera.camera.CaptureLayout;
import com.dormevio.zhiyue.android.qncamera.config.CacheConstants;
import com.dormevio.zhiyue.android.qncamera.config.RecordConfig;
import com.dormevio.zhiyue.android.qncamera.view.FocusIndicator;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.shortvideo.e_2;

import java.util.Stack;

public class VideoRecordActivity extends ZhiyueSlideActivity implements com.qiniu.pili.droid.shortvideo.ac,
		com.qiniu.pili.droid.shortvideo.j, com.qiniu.pili.droid.shortvideo.o {
	ImageView capturedFrameView;
	PLVideoView playbackView;
	GLSurfaceView previewView;
	View switchCameraButton;
	FocusIndicator focusIndicator;
	ImageView backButton;

	private boolean flashOn;
	private e_2 cameraConfig;
	private com.qiniu.pili.droid.shortvideo.m audioConfig;
	private com.qiniu.pili.droid.shortvideo.z videoEncodingConfig;
	private com.qiniu.pili.droid.shortvideo.a_2 audioEncodingConfig;
	private com.qiniu.pili.droid.shortvideo.i filterConfig;
	private com.qiniu.pili.droid.shortvideo.n recordConfig;
	com.qiniu.pili.droid.shortvideo.p recorder;
	private double speedRatio = 1.0;
	/**
	 * Pushed once on the first multi-finger touch on the preview, and popped in b for segment
	 * indexes above 0 while it is not empty.
	 */
	Stack<Long> segmentDurations = new Stack<>();
	CaptureLayout captureLayout;
	/**
	 * Both paths use millisecond timestamps taken by separate calls, so their numbers may differ.
	 */
	public String recordPath;
	public String capturedFramePath;
	String pendingPath = "";
	String pendingName = "";
	String captureType;
	private boolean recordStarted = false;
	/**
	 * Last touch position on previewView, read by bK to place the focus indicator.
	 */
	int focusX;
	int focusY;
	GestureDetector mGestureDetector;

	/**
	 * Launches for a result without a btnFeature extra, so setupCaptureLayout falls back to 259.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, VideoRecordActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Passes btnFeature, which setupCaptureLayout hands to captureLayout.setButtonFeatures.
	 */
	public static void startWithFeatures(Activity activity, int btnFeature, int requestCode) {
		Intent intent = new Intent(activity, VideoRecordActivity.class);
		intent.putExtra("btnFeature", btnFeature);
		activity.startActivityForResult(intent, requestCode);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void doCreate(Bundle savedInstanceState) {
		super.doCreate(savedInstanceState);
		// Title and fullscreen flags must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video_record);
		recordPath = CacheConstants.VIDEO_DIR
				+ System.currentTimeMillis() + "record.mp4";
		capturedFramePath = CacheConstants.VIDEO_DIR
				+ System.currentTimeMillis() + "captured_frame.jpg";
		backButton = (ImageView) findViewById(R.id.avr_iv_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		capturedFrameView = (ImageView) findViewById(R.id.imageView);
		playbackView = (PLVideoView) findViewById(R.id.videoView);
		previewView = (GLSurfaceView) findViewById(R.id.preview);
		switchCameraButton = findViewById(R.id.switch_camera);
		focusIndicator = (FocusIndicator) findViewById(R.id.focus_indicator);
		recorder = new com.qiniu.pili.droid.shortvideo.p();
		recorder.a((com.qiniu.pili.droid.shortvideo.o) this);
		recorder.a((com.qiniu.pili.droid.shortvideo.j) this);
		// speedRatio must be set before setupRecorder, which scales the record config by it and
		// passes it to recorder.l.
		speedRatio = RecordConfig.RECORD_SPEEDS[2];
		setupRecorder();
		setupCaptureLayout();
	}

	/**
	 * Applies the caller's button features, a 60000 ms duration and two listeners,
	 * RecordStateListener and RecordActionListener, both built with this activity.
	 */
	private void setupCaptureLayout() {
		int btnFeature = getIntent().getIntExtra("btnFeature", 259);
		captureLayout = (CaptureLayout) findViewById(R.id.capture_layout);
		captureLayout.setDuration(60000L);
		captureLayout.setIconSrc(0, 0);
		captureLayout.setButtonFeatures(btnFeature);
		captureLayout.setCaptureLisenter(new RecordStateListener(this));
		captureLayout.setTypeLisenter(new RecordActionListener(this));
	}

	/**
	 * Returns the controls to an idle layout: back and switch-camera buttons visible, tip cleared
	 * and capture layout reset, between the recorder.anK() and recorder.anL() calls.
	 */
	public void onRecordStopped() {
		backButton.setVisibility(View.VISIBLE);
		recorder.anK();
		captureLayout.setTip("");
		switchCameraButton.setVisibility(View.VISIBLE);
		captureLayout.reset();
		recorder.anL();
	}

	/**
	 * Fills each config object, then passes all of them with previewView to recorder.a in one
	 * call, so every setter above must run first.
	 */
	private void setupRecorder() {
		/** Camera Setting */
		cameraConfig = new e_2();
		cameraConfig.a(getCameraFacing());
		cameraConfig.a(RecordConfig.PREVIEW_SIZE_RATIOS[1]);
		cameraConfig.a(RecordConfig.PREVIEW_SIZE_LEVELS[3]);
		/** Audio Setting */
		audioConfig = new com.qiniu.pili.droid.shortvideo.m();
		// The channel mask comes from the same AUDIO_CHANNEL_NUMS[0] entry passed to gW below, so
		// both audio configs agree: 1 gives mono, any other value stereo.
		audioConfig
				.hb(RecordConfig.AUDIO_CHANNEL_NUMS[0] == 1 ? AudioFormat.CHANNEL_IN_MONO
						: AudioFormat.CHANNEL_IN_STEREO);
		/** Video Setting */
		videoEncodingConfig = new com.qiniu.pili.droid.shortvideo.z(this);
		videoEncodingConfig
				.a(com.qiniu.pili.droid.shortvideo.z.b_2.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
		videoEncodingConfig.he(RecordConfig.ENCODING_BITRATES[5]);
		videoEncodingConfig.cK(true);
		videoEncodingConfig.hd(25);
		/** Audio Setting */
		audioEncodingConfig = new com.qiniu.pili.droid.shortvideo.a_2();
		audioEncodingConfig.cG(true);
		audioEncodingConfig.gW(RecordConfig.AUDIO_CHANNEL_NUMS[0]);
		/** Record Setting */
		recordConfig = new com.qiniu.pili.droid.shortvideo.n();
		// The 60000 ms figure is scaled by speedRatio; a ratio of 2.0 would pass 120000.
		recordConfig.al((long) (60000.0 * (speedRatio)));
		recordConfig.oV(CacheConstants.VIDEO_DIR);
		recordConfig.oW(recordPath);
		/** Filter Setting */
		filterConfig = new com.qiniu.pili.droid.shortvideo.i(1.0f, 0.5f, 0.5f);
		recorder.a(previewView, cameraConfig, audioConfig,
				videoEncodingConfig, audioEncodingConfig, filterConfig,
				recordConfig);
		recorder.l(this.speedRatio);
		mGestureDetector = new GestureDetector(VideoRecordActivity.this,
				new FocusTapListener(this));
		// Each touch updates focusX and focusY before the gesture detector sees it, so
		// FocusTapListener and bK use this event's point. A second finger going down calls
		// captureLayout.recordStart(). Returning true keeps previewView receiving the rest of the
		// gesture.
		previewView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				focusX = (int) event.getX();
				focusY = (int) event.getY();
				if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN
						&& event.getPointerCount() > 1) {
					if (!recordStarted) {
						recordStarted = true;
						segmentDurations.push((long) (0.1 * RecordConfig.ENCODING_BITRATES[5]));
					}
					captureLayout.recordStart();
				}
				mGestureDetector.onTouchEvent(event);
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The capture layout stays disabled from here until onReady enables it.
		captureLayout.setEnabled(false);
		recorder.resume();
		playbackView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		recorder.pause();
		playbackView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recorder.destroy();
		playbackView.stopPlayback();
	}

	/**
	 * Clears any focus marker drawn for the previous camera.
	 */
	public void onClickSwitchCamera(View v) {
		recorder.anM();
		focusIndicator.clear();
	}

	/**
	 * flashOn starts false, so the first click passes true.
	 */
	public void onClickSwitchFlash(View v) {
		flashOn = !flashOn;
		recorder.cJ(flashOn);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Posts to the UI thread before enabling the capture layout, undoing the disable from
	 * onResume.
	 */
	@Override
	public void onReady() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				captureLayout.setEnabled(true);
			}
		});
	}

	@Override
	public void onError(int code) {

	}

	@Override
	public void Zv() {

	}

	@Override
	public void Zw() {
		captureLayout.start();
	}

	@Override
	public void Zx() {

	}

	@Override
	public void a(long currentTime, long totalTime, int segmentIndex) {
	}

	/**
	 * Removes the latest entry for each reported segment after the first; the emptiness check
	 * keeps Stack.pop from throwing EmptyStackException.
	 */
	@Override
	public void b(long duration, long totalTime, int segmentIndex) {
		if (segmentIndex > 0 && !segmentDurations.isEmpty()) {
			segmentDurations.pop();
		}
	}

	@Override
	public void Zy() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(VideoRecordActivity.this,
						"merging status updated", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void q(float value) {
	}

	@Override
	public void ew(int errorCode) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(VideoRecordActivity.this, "保存失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void Zs() {

	}

	@Override
	public void ne(String filePath) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(VideoRecordActivity.this, "保存成功",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Always the back camera; read once in setupRecorder.
	 */
	private e_2.a_2 getCameraFacing() {
		return e_2.a_2.CAMERA_FACING_BACK;
	}

	/**
	 * With true, moves the indicator's top-left margins to the last touch point and starts its
	 * focus state; with false, clears it.
	 */
	@Override
	public void bK(boolean stopFocus) {
		if (stopFocus) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) focusIndicator
					.getLayoutParams();
			params.leftMargin = focusX;
			params.topMargin = focusY;

			focusIndicator.setLayoutParams(params);
			focusIndicator.focus();
		} else {
			focusIndicator.clear();
		}
	}

	/**
	 * Shows the success or failure state on the focus indicator.
	 */
	@Override
	public void bL(boolean result) {
		if (result) {
			focusIndicator.showSuccess();
		} else {
			focusIndicator.showFail();
		}
	}

	@Override
	public void ZA() {
		focusIndicator.clear();
	}

	@Override
	public void ZB() {

	}

	@Override
	public void ZC() {

	}

	/**
	 * Back finishes with RESULT_CANCELED for the caller of start or startWithFeatures; other keys
	 * get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		setResult(RESULT_CANCELED);
		finish();
		return true;
	}

}
