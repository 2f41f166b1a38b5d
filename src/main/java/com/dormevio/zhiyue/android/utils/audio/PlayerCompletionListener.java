/*
 * When playback completes, stops the AudioPlayer, which releases it and removes it from the pool,
 * then reports completion through its callback.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer player;

	PlayerCompletionListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.stop();// 停止
		player.callback.onCompleted();// 播放完成
	}
}
