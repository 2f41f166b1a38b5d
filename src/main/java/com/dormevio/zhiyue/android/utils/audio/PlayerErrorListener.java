/*
 * On a MediaPlayer error, stops and unregisters the AudioPlayer, then reports a parse error
 * through its callback, returning false.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	final AudioPlayer player;

	PlayerErrorListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		player.stop();
		player.callback.onError("语音播放出现解析异常");
		return false;
	}
}
