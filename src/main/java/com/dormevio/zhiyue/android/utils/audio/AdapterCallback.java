/*
 * Registry of live AudioPlayers keyed by file path: a player adds itself once prepared and removes
 * itself when stopped, and recycle shuts down whatever is still registered.
 */
package com.dormevio.zhiyue.android.utils.audio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdapterCallback {
	Map<String, AudioPlayer> data = new ConcurrentHashMap<String, AudioPlayer>(3);

	/**
	 * Each close removes its entry while this loop runs; the concurrent map's iterator tolerates
	 * that.
	 */
	public void recycle() {
		for (AudioPlayer player : data.values()) {
			if (player != null) {
				player.close();// 销毁播放器
				if (player.callback != null)
					player.callback.onCompleted();
			}
		}
	}

	public AudioPlayer getPlayer(String fileName) {
		return data.get(fileName);
	}

	public void putPlayer(String fileName, AudioPlayer player) {
		data.put(fileName, player);
	}

	public void remove(String fileName) {
		data.remove(fileName);
	}

	public int size() {
		return data.size();
	}
}
