/*
 * Wraps the views of a voice comment row and caches them in a VoiceHolder stored on the root
 * view's tag, so the lookups run only the first time a root is wrapped. Reply text and duration go
 * through this wrapper to the holder. VoiceHolder points the inherited rootView and durationText
 * fields of ButtonAudioHolder at the audio root and length text found here.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

public class VoiceCommentViewHolder {
	
	public VoiceHolder getHolder() {
		return holder;
	}

	/**
	 * Returns the same holder as getHolder.
	 */
	public VoiceHolder getVoicePlayer() {
		return holder;
	}

	VoiceHolder holder;

	public VoiceCommentViewHolder(View root) {
		Object tag = root.getTag();
		if (tag == null) {
			holder = new VoiceHolder();
			holder.audioRoot = root.findViewById(R.id.audio_root);
			holder.replyText = (TextView) root
					.findViewById(R.id.comment_text_voice_reply);
			holder.playButton = (ImageView) root.findViewById(R.id.btn_play);
			holder.pauseButton = (ImageView) root.findViewById(R.id.btn_pause);
			holder.progressBar = (ProgressBar) root
					.findViewById(R.id.progressBar);
			holder.continueButton = (ImageView) root
					.findViewById(R.id.btn_continue);
			holder.lengthText = (TextView) root.findViewById(R.id.comment_length);

			holder.initViews(root.getContext());
			root.setTag(holder);
		} else {
			holder = (VoiceHolder) tag;
		}
	}
	
	public void setDuration(long duration) {
		holder.setDuration(duration);
	}
    
	public void setText(String text) {
		setTextWithColor(text, -1);
	}
	
	/**
	 * Blank text hides the reply line. A negative maxLines, such as the -1 that setText passes,
	 * leaves the line setting untouched.
	 */
	public void setTextWithColor(String text, int maxLines) {
		if (StringUtils.isNotBlank(text)) {
			holder.replyText.setVisibility(View.VISIBLE);
			holder.replyText.setText(text);
			if(maxLines >=0 ) {
				ViewUtils.setMaxLinesWithEllipsis(holder.replyText, maxLines);	
			}
		} else {
			holder.replyText.setVisibility(View.GONE);
		}
	}
	
	public class VoiceHolder extends ButtonAudioHolder {
		TextView replyText;
		View audioRoot;
		TextView lengthText;

		void initViews(Context context) {
			// This must run after audioRoot and lengthText are found, because it copies them into
			// the inherited fields.
			rootView = audioRoot;
			durationText = lengthText;
		}
	}
	
}
