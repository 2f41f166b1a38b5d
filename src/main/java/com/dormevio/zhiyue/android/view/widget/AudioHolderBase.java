/*
 * Holds the views of one audio clip row and switches them between play states. The sequence is:
 * loadFrames or loadDefaultFrames builds the looping frame animation, then bind stores a fresh
 * LoadingCallback with the clip's file, URL and callback and resets to the idle state. setState
 * then picks which icons show and which click listener the row gets, taking the listeners lazily
 * from that LoadingCallback. The public view fields must be assigned before any of these calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.order.ProgressTask;
import com.dormevio.zhiyue.android.view.order.RemoteAudioTask;

import java.util.ArrayList;
import java.util.List;

public class AudioHolderBase {

	public View rootView;
	public ImageView micIcon;
	public ImageView stateIcon;
	public TextView durationText;
	public ImageView animView;
	public ProgressBar progressBar;
	public AnimationDrawable frameAnimation;

	public LoadingCallback params;

	/**
	 * Frames are looked up by drawable resource name in the app's own package and appended to the
	 * existing animation, so a second call adds more frames rather than replacing them; a null
	 * list or missing animView does nothing.
	 */
	public void loadFrames(Context context, List<String> frames) {
		if (frames != null && animView != null) {
			if (frameAnimation == null){
				frameAnimation = new AnimationDrawable();
			}
			for (String img : frames) {
				Drawable drawable = context.getResources().getDrawable(
						context.getResources().getIdentifier(img, "drawable", context.getPackageName()));
				// Each frame lasts 300 ms, so the three default frames give a 900 ms cycle that
				// repeats because one-shot is turned off.
				frameAnimation.addFrame(drawable, 300);
			}
			frameAnimation.setOneShot(false);
			animView.setImageDrawable(frameAnimation);
		}
	}

	public void loadDefaultFrames(Context context){
		List<String> mImages = new ArrayList<String>(3);
		mImages.add("comment_voice_1");
		mImages.add("comment_voice_2");
		mImages.add("comment_voice_3");

		loadFrames(context, mImages);
	}

	public void setDuration(long duration) {
		// A duration of 12 is shown as 12 followed by a double quote.
		durationText.setText(duration + "\"");
	}

	public void reset() {
		setState(0);
	}

	/**
	 * Each bind replaces params, so listeners cached by an earlier LoadingCallback are dropped and
	 * new ones are created on demand for the new clip.
	 */
	public void bind(Context context, AdapterCallback bridge, String audioFile, String downloadUrl, boolean autoPlay) {
		params = new LoadingCallback(context, bridge, audioFile, downloadUrl, autoPlay);
		reset();
	}

	// 设置播放状态
	protected void setState(int state) {
		// Every case reads params and frameAnimation, so bind and a frame load must have happened
		// first. States 0 and 1 keep the play listener, 2 installs the pause listener, and 3
		// installs the listener from getStopClickListener. Any other value changes nothing.
		switch (state) {
		case 0: // 空闲
			rootView.setOnClickListener(params.getPlayClickListener());
			micIcon.setVisibility(View.VISIBLE);
			stateIcon.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			animView.setVisibility(View.INVISIBLE);
			frameAnimation.stop();
			break;
		case 1: // 缓冲
			rootView.setOnClickListener(params.getPlayClickListener());
			micIcon.setVisibility(View.VISIBLE);
			stateIcon.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			animView.setVisibility(View.INVISIBLE);
			frameAnimation.stop();
			break;
		case 2: // 播放中
			rootView.setOnClickListener(params.getPauseClickListener());
			micIcon.setVisibility(View.GONE);
			stateIcon.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			animView.setVisibility(View.VISIBLE);
			frameAnimation.start();
			break;
		// Unlike state 2, the animation view stays visible but its animation is stopped, and
		// stateIcon is shown.
		case 3:
			rootView.setOnClickListener(params.getStopClickListener());
			micIcon.setVisibility(View.GONE);
			stateIcon.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			animView.setVisibility(View.VISIBLE);
			frameAnimation.stop();
			break;
		}
	}

	/**
	 * Carries the arguments of one bind and creates each listener or callback once, on first
	 * request, then returns that same instance on later calls. Each listener receives this object,
	 * so it can reach the clip data and, through holder, the enclosing row.
	 */
	public class LoadingCallback {

		final AudioHolderBase holder = AudioHolderBase.this;

		final Context context;
		final AdapterCallback callback;
		public final String audioFile;
		public final String audioUrl;
		public final boolean autoPlay;

		public String subtitle = null;

		public LoadingCallback(Context context, AdapterCallback bridge, String audioFile, String downloadUrl,
				boolean autoPlay) {
			this.context = context;
			this.callback = bridge;
			this.audioFile = audioFile;
			this.audioUrl = downloadUrl;
			this.autoPlay = autoPlay;
		}

		View.OnClickListener cancelListener = null;

		View.OnClickListener pauseListener = null;

		View.OnClickListener playListener = null;

		RemoteAudioTask.AudioDownloadListener playCallback = null;

		ProgressTask.ProgressListener recordCallback = null;

		public ProgressTask.ProgressListener getRecordCallback() {
			if (recordCallback == null) {
				recordCallback = new ProgressCallbackForwarder(this);
			}
			return recordCallback;
		}

		public RemoteAudioTask.AudioDownloadListener getPlayCallback() {
			if (playCallback == null) {
				playCallback = new DownloadCallback(this);
			}
			return playCallback;
		}

		public View.OnClickListener getStopClickListener() {
			if (cancelListener == null) {
				cancelListener = new ResumeClickListener(this);
			}
			return cancelListener;
		}

		public View.OnClickListener getPauseClickListener() {
			if (pauseListener == null) {
				pauseListener = new PauseClickListener(this);
			}
			return pauseListener;
		}

		public View.OnClickListener getPlayClickListener() {
			if (playListener == null) {
				playListener = new PlayClickListener(this);
			}
			return playListener;
		}
	}
}
