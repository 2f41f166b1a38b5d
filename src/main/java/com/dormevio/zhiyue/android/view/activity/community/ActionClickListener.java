/*
 * Routes a tap on a row of the list dialog built by ArticleMoreDialog to a fresh ActionHandler,
 * using the row position to pick the ActionItem at the same index.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.DialogInterface;

import java.util.ArrayList;

class ActionClickListener implements DialogInterface.OnClickListener {

	final ArticleMoreDialog owner;

	final ArrayList actions;

	ActionClickListener(ArticleMoreDialog owner, ArrayList actions) {
		this.owner = owner;
		this.actions = actions;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positions past the end of the list are ignored.
		if (which < actions.size()) {
			ArticleMoreDialog.ActionItem item = (ArticleMoreDialog.ActionItem) actions
					.get(which);
			owner.new ActionHandler().perform(item.type);
		}
	}
}
