/*
 * Handles taps on message rows by reading the row's tag: a comment holder opens a list dialog with
 * reply, open original and cancel, a like holder opens an AlertDialog with open original and
 * cancel. The dialog listeners call back into reply, which forwards to the ReplyCallback, or
 * openOriginal, which turns the post into an article and launches it. Each click is wrapped in
 * NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class MessageClickListener implements View.OnClickListener {
	/**
	 * Stays null when the no-argument constructor is used and is then passed as is to
	 * ContribItem.build.
	 */
	HtmlParserImpl htmlParser;
	ReplyCallback replyCallback;

	public MessageClickListener() {
	}

	public MessageClickListener(HtmlParserImpl htmlParser) {
		this.htmlParser = htmlParser;
	}

	/**
	 * Receives the message chosen for reply; set by the screen through setReplyCallback.
	 */
	public interface ReplyCallback {
		void onReply(Context context, ContribMessageBvo message);
	}

	public void setReplyCallback(ReplyCallback replyCallback) {
		this.replyCallback = replyCallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Object tag = v.getTag();
		if (tag instanceof CommentViewHolder) {
			CommentViewHolder holder = (CommentViewHolder) tag;
			showCommentActions(v.getContext(), holder.getMessage());
		} else {
			// Any tag that is not a CommentViewHolder is cast to LikeViewHolder.
			LikeViewHolder holder = (LikeViewHolder) tag;
			showLikeActions(v.getContext(), holder.getLikeMessage());
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 回复或者查看原文
	 */
	private void showCommentActions(final Context context,
			final ContribMessageBvo item) {
		final ArrayList<ActionItem> actions = new ArrayList<ActionItem>(3);
		// A reply is offered only for a present comment with blocked value 0; e.g. blocked 0 gives
		// three rows REPLY, GOTO_ORI, CANCEL, while a null comment or blocked 1 gives two.
		boolean isAudioBlocked = item.getComment() == null
				|| (item.getComment().getBlocked() != 0);
		if (!isAudioBlocked) {
			actions.add(new ActionItem(context
					.getString(R.string.alert_dialog_target),
					ActionType.REPLY));
		}
		actions.add(new ActionItem(context
				.getString(R.string.alert_dialog_ori), ActionType.GOTO_ORI));
		actions.add(new ActionItem(context
				.getString(R.string.btn_cancel), ActionType.CANCEL));

		// Labels are copied in list order, so the dialog's clicked index maps straight back to an
		// ActionItem.
		final CharSequence itemArray[] = new CharSequence[actions.size()];
		for (int i = 0; i < itemArray.length; i++) {
			itemArray[i] = actions.get(i).desc;
		}

		final LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = ListDialogFactory.createListDialog(context,
				layoutInflater, context.getString(R.string.alert_dialog_op),
				itemArray,
				new CommentActionListener(this, actions, context, item));
		dialog.show();
	}

	/**
	 * 查看原文
	 */
	private void showLikeActions(Context context, final LikeMessage item) {
		final ArrayList<ActionItem> actions = new ArrayList<ActionItem>(2);
		actions.add(new ActionItem(context
				.getString(R.string.alert_dialog_ori), ActionType.GOTO_ORI));
		actions.add(new ActionItem(context
				.getString(R.string.btn_cancel), ActionType.CANCEL));

		CharSequence itemArray[] = new CharSequence[actions.size()];
		for (int i = 0; i < itemArray.length; i++) {
			itemArray[i] = actions.get(i).desc;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alert_dialog_op);
		builder.setItems(itemArray, new LikeActionListener(this, actions,
				context, item));

		AlertDialog alert = builder.create();
		// Tapping outside the dialog closes it without running an action.
		alert.setCanceledOnTouchOutside(true);
		alert.show();
	}

	final void reply(Context context, ContribMessageBvo item) {
		// A missing callback makes reply a no-op.
		if (replyCallback != null)
			replyCallback.onReply(context, item);
	}

	final void openOriginal(Activity context, ContribBvo item, int blockflag) {
		// blockflag is handed to ContribItem.build; when toArticle returns null nothing is tracked
		// or launched.
		ContribItem contribItem = ContribItem.build(item, htmlParser,
				item.getCreaterName(), 0, 0, null, "", blockflag, 0);
		Article container = contribItem.toArticle();
		if (container != null) {
			CardMetaAtom meta = new CardMetaAtom(container.getItemId(),
					container, null, 3);
			int action = container.getAction();
			String name = container.getTitle();
			// Favorite and share buttons appear only when the article's flags equal 1.
			boolean hasFavoriteButton = container.getLikeAble() == 1;
			boolean hasShareButton = container.getShare() == 1;
			// The open is recorded with EventTracker before the article screen is launched.
			EventTracker.track(ActionRecords.record(
					ActionRecords.EventType.OLD_CONTRIB, container.getId(),
					ActionRecords.ActionKind.NORMAL));
			ArticleLauncher.launch(context, name, meta, hasFavoriteButton,
					hasShareButton, false, true, false, 0, action);
		}
	}

	/**
	 * CANCEL has no case in either dialog listener; choosing it just dismisses the dialog.
	 */
	enum ActionType {
		REPLY, GOTO_ORI, CANCEL;
	}

	class ActionItem {
		final String desc;
		final ActionType action;

		private ActionItem(String desc, ActionType action) {
			this.desc = desc;
			this.action = action;
		}
	}
}
