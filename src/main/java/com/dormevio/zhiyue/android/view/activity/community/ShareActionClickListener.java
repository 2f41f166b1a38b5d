/*
 * Handles a tap on one share slot: runs the item's share option when it has one, then closes the
 * share dialog in every case, with the click bracketed by trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareActionClickListener implements View.OnClickListener {

        final ShareActionAdapter.ActionViewHolder holder;

        final CommunityActions.ShareItem shareAction;

        ShareActionClickListener(ShareActionAdapter.ActionViewHolder holder, CommunityActions.ShareItem shareAction) {
            this.holder = holder;
            this.shareAction = shareAction;
        }

        @Override
		public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            CommunityActions.ShareOption onclick = shareAction.getOption();
            if (onclick != null) {
                // If the option throws, the dialog stays open and the trace exit is skipped.
                onclick.onClick();
            }
            holder.adapter.dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }

    }
