/*
 * Runs the delete once the user confirms in the dialog opened by ArticleMoreDialog.confirmDelete.
 * A non-blank itemId sends a DeleteLinkRequest, whose result reaches draftListener through
 * PostResultHandler; otherwise a DestroyContribTask removes contribId and reports straight to
 * draftListener.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.service.draft.DestroyContribTask;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.DeleteLinkRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class DeleteConfirmListener implements CommonDialogs.ViewClickListener {

	final ArticleMoreDialog owner;

	DeleteConfirmListener(ArticleMoreDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// itemId takes precedence, so contribId is used only when itemId is blank.
		if (StringUtils.isNotBlank(owner.itemId))
			new DeleteLinkRequest(owner.zhiyueModel, owner.itemId).send(new PostResultHandler(this));
		else
			new DestroyContribTask(owner.zhiyueModel).setListener(
					owner.draftListener).execute(owner.contribId);
		NBSEventTraceEngine.onClickEventExit();
	}
}
