/*
 * Reports the outcome of a join request started by GroupActionClickListener back to its
 * MemberFunctionViewActivity. onBegin shows the header progress bar and handle hides it again.
 * handle then either shows a failure toast or records the join and rebuilds the view.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.ActionTask.ActionCallback;

class GroupActionCallback implements ActionCallback {
    final GroupActionClickListener owner;

    GroupActionCallback(GroupActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        owner.activity.findViewById(R.id.header_progress)
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        owner.activity.findViewById(R.id.header_progress)
                .setVisibility(View.GONE);
        // Any exception, a missing message or a nonzero code counts as failure; for example, code
        // 3 with no exception still shows action_fail.
        if (e != null || actionMessage == null
                || actionMessage.getCode() != 0) {
            owner.activity.showToast(R.string.action_fail);
        } else {
            // JOINED is stored in the intent before initView runs, so the extra is already present
            // when the view is rebuilt.
            owner.activity.getIntent().putExtra(
                    "JOINED", true);
            owner.activity.initView();
        }
    }
}
