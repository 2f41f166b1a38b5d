/*
 * Fills a comment row's voice or text field from an ArticleComment, all within the constructor.
 * The two field views are looked up once and cached as a CommentViews tag on the row, so a
 * recycled row reuses them, and getVoiceHolder reads that tag back. A type 0 comment shows text
 * with a line limit. Any other type shows the voice field on SDK 12 or higher, and otherwise shows
 * a fixed notice in the text field.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.audio.DurationUtils;

public class CommentItemHolder {
	public static class CommentViews {
		View voiceField;
		View textField;

		VoiceCommentViewHolder voiceHolder;
		CommentTextHolder textHolder;
	}

	final View itemView;

	public CommentItemHolder(View itemView, ArticleComment comment,
			int textMaxLines) {
		this.itemView = itemView;

		CommentViews cv;
		Object tag = itemView.getTag();
		if (tag == null) {
			cv = new CommentViews();

			cv.voiceField = itemView.findViewById(R.id.voice_field);
			cv.textField = itemView.findViewById(R.id.text_field);

			itemView.setTag(cv);
		} else
			cv = (CommentViews) tag;
		View vf = cv.voiceField, tf = cv.textField;

		if (comment.getType() == 0) {
			/* 如果是文字评论 */

			cv.textHolder = new CommentTextHolder(tf);

			/*
			 * 显示文字评论
			 */
			tf.setVisibility(View.VISIBLE);
			vf.setVisibility(View.GONE);

			cv.textHolder.setText(comment.getText());
			cv.textHolder.setMaxLines(textMaxLines);
		} else {
			/* 如果是语音评论 */
			cv.voiceHolder = new VoiceCommentViewHolder(vf);

			if (SystemManagers.getSdkVersion() >= 12) {
				/*
				 * 显示语音评论
				 */
				vf.setVisibility(View.VISIBLE);
				tf.setVisibility(View.GONE);

				/* comment下数据绑定 */
				// 设定语音时长
				int sec = DurationUtils.ceilDeciseconds(comment.getSecond());

				cv.voiceHolder.setDuration(sec);
				cv.voiceHolder.setTextWithColor(comment.getText(),
						textMaxLines);
			} else {
				// 系统版本SDK < 3.1以下
				vf.setVisibility(View.GONE);
				tf.setVisibility(View.VISIBLE);

				((TextView) tf.findViewById(R.id.comment_text))
						.setText(R.string.voice_view_system_version_too_low);
			}
		}
	}

	public VoiceCommentViewHolder getVoiceHolder() {
		CommentViews cv = (CommentViews) itemView.getTag();
		// The text path never resets voiceHolder, so this returns whatever an earlier voice bind
		// left on the row, or null.
		return cv != null ? cv.voiceHolder : null;
	}
}
