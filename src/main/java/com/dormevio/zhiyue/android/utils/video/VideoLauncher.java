package com.dormevio.zhiyue.android.utils.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class VideoLauncher {

	Context context;
	String videoUrl;

	public static void playAtom(final CardMetaAtom atom, Context context) {
		// Every getter in this chain must return non-null, or it throws before anything launches.
		playUrl(atom.getArticle().getContent().getVideoHint().getSrc(), context);
	}

	public static void playUrl(String videoUrl, Context context) {

		VideoLauncher launcher = new VideoLauncher(videoUrl, context);
		launcher.play();

	}

	private VideoLauncher(String videoUrl, Context context) {
		this.context = context;
		this.videoUrl = videoUrl;
	}

	private void play() {
		final Uri uri = Uri.parse(videoUrl);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(uri, "video/*");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (SystemManagers.isIntentAvailable(context, intent)) {
			context.startActivity(intent);
		} else {
			ToastUtils.show(context, "找不到视频播放器");
		}
	}
}
