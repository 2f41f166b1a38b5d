/*
 * Wraps the comment_text TextView found under a parent view and sets its text and its line limit.
 * The limit is applied through ViewUtils.setMaxLinesWithEllipsis.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;

public class CommentTextHolder {
	final TextView categoryView;

	public CommentTextHolder(View parent) {
		categoryView = (TextView) parent.findViewById(R.id.comment_text);
	}

	public void setText(String text) {
		categoryView.setText(text);
	}

	public void setMaxLines(int maxLines) {
		ViewUtils.setMaxLinesWithEllipsis(categoryView, maxLines);
	}
}
