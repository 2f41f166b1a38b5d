/*
 * Handles a tap in the action dialog opened for a comment or reply message: the tapped index picks
 * an ActionItem, REPLY or GOTO_ORI is passed back to MessageClickListener, and the dialog is
 * dismissed whatever was chosen.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;

import java.util.ArrayList;

class CommentActionListener implements DialogInterface.OnClickListener {
	final ArrayList actions;
	final ContribMessageBvo message;
	final Context context;
	final MessageClickListener clickHandler;

	CommentActionListener(MessageClickListener clickHandler,
			ArrayList actions,
			Context context, ContribMessageBvo message) {
		this.clickHandler = clickHandler;
		this.actions = actions;
		this.context = context;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same list whose descriptions were shown as dialog rows, so positions
		// line up.
		MessageClickListener.ActionItem action = (MessageClickListener.ActionItem) actions
				.get(which);
		switch (action.action) {
		case REPLY:
			clickHandler.reply(context, message);
			break;
		// A message without a comment opens the original with blocked flag 0.
		case GOTO_ORI:
			clickHandler.openOriginal(
					(Activity) context,
					message.getPost(),
					message.getComment() == null ? 0 : message.getComment()
							.getBlocked());
			break;
		}
		dialog.dismiss();
	}
}
