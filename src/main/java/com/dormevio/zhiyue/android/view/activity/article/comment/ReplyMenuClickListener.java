/*
 * Builds and shows the option menu for one reply, which ReplyBinder attaches to the reply row. The
 * menu holds reply (tag 0), copy (tag 1), then delete (tag 4) or report (tag 3). The chosen option
 * goes to a new ReplyMenuActionCallback holding this listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.header.NamedBadge;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ReplyMenuClickListener implements View.OnClickListener {

    final ReplyBinder binder;
    final CommentBvo reply;

    ReplyMenuClickListener(ReplyBinder binder, CommentBvo reply) {
        this.binder = binder;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        List<NamedBadge> actionItems = new ArrayList<NamedBadge>();
        NamedBadge item1 = new NamedBadge("回复", 0);
        NamedBadge item2 = new NamedBadge("复制", 1);
        NamedBadge item3 = new NamedBadge("举报", 3);
        // Delete is offered instead of report when the current user has a non-blank role title or
        // their user id equals reply.getUserId(). Otherwise report is shown, so the menu always
        // has three options.
        NamedBadge item4 = StringUtils.isNotBlank(this.binder.holder.adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(this.binder.holder.adapter.zhiyueModel.getUserId(), reply.getUserId()) ? new NamedBadge(
                "删除", 4) : item3;
        actionItems.add(item1);
        actionItems.add(item2);
        actionItems.add(item4);
        OptionDialog.showOptionDialog(this.binder.holder.adapter.activity, actionItems, new ReplyMenuActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
