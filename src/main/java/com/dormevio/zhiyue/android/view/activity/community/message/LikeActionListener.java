/*
 * Handles a tap in the action dialog opened for a like message: only GOTO_ORI does anything,
 * opening the liked post, and the dialog is dismissed afterwards whatever was picked.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

class LikeActionListener implements DialogInterface.OnClickListener {
	final ArrayList actions;
	final LikeMessage likeItem;
	final Context context;
	final MessageClickListener clickHandler;

	LikeActionListener(MessageClickListener clickHandler,
			ArrayList actions,
			Context context, LikeMessage likeItem) {
		this.clickHandler = clickHandler;
		this.actions = actions;
		this.context = context;
		this.likeItem = likeItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageClickListener.ActionItem action = (MessageClickListener.ActionItem) actions
				.get(which);
		switch (action.action) {
		case GOTO_ORI:
			// Likes carry no comment, so the blocked flag passed is always 0.
			clickHandler.openOriginal((Activity) context,
					likeItem.getPost(), 0);
			break;
		}
		dialog.dismiss();
	}
}
