/*
 * Plays a single audio file through an Android MediaPlayer and reports its end or failure to a
 * ProgressListener. startPlaying attaches the completion and error listeners, prepares
 * synchronously and only then registers in the shared pool. pause and resume only flip the
 * volatile flags that isPaused and isPlaying read. stop is reached through close or either
 * listener; it releases the MediaPlayer, sets the field to null and unregisters the file path.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;

import com.dormevio.zhiyue.android.view.order.ProgressTask;

import java.io.File;

/**
 * 音频播放
 */
public class AudioPlayer {

	private MediaPlayer mediaPlayer; // 媒体播放工具
	private String mFileName = null; // 录音存在路径

	public ProgressTask.ProgressListener callback;

	volatile boolean paused = false;
	volatile boolean playing = false;

	AdapterCallback pool; // 对象池
	MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(
			this);
	MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);

	public AudioPlayer(File file, ProgressTask.ProgressListener callback,
			AdapterCallback pool) {
		this.callback = callback;
		this.mFileName = file.getAbsolutePath();
		this.mediaPlayer = new MediaPlayer();
		this.mediaPlayer.setVolume(1f, 1f);// 最大
		this.pool = pool;

	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * 开始播放
	 * 
	 * @throws Exception
	 */
	public void startPlaying() throws Exception {
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnErrorListener(errorListener);
		mediaPlayer.setDataSource(mFileName);
		mediaPlayer.prepare();
		// Registered only after prepare succeeds, so a file that cannot be prepared throws without
		// ever entering the pool.
		pool.putPlayer(mFileName, this);// 准备成功，放入Map
		this.playing = true;
		mediaPlayer.start(); // 开始播放
	}

	public void pause() {
		mediaPlayer.pause();
		paused = true;
		playing = false;
	}

	public void resume() {
		mediaPlayer.start();
		paused = false;
		playing = true;
	}

	public void close() {
		stop();
	}

	final void stop() {
		try {
			mediaPlayer.stop(); // 关闭播放
			mediaPlayer.release();
		} catch (Exception e) {
		} finally {
			// Done in finally so the pool entry and both flags are reset even when stop or release
			// throws.
			pool.remove(mFileName);
			mediaPlayer = null;

			playing = false;
			paused = false;
		}
	}

}
