package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.header.ActionItem;
import com.dormevio.zhiyue.android.view.activity.header.ActionSheet;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menu for a reply, the same as the comment menu but checking the reply's user id.
 */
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
        List<ActionItem> actionItems = new ArrayList<ActionItem>();
        ActionItem item1 = new ActionItem("回复", 0);
        ActionItem item2 = new ActionItem("复制", 1);
        ActionItem item3 = new ActionItem("举报", 3);
        // Users with a role title, or the reply's author, get delete instead of report.
        ActionItem item4 = StringUtils.isNotBlank(this.binder.holder.adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(this.binder.holder.adapter.zhiyueModel.getUserId(), reply.getUserId()) ? new ActionItem(
                "删除", 4) : item3;
        actionItems.add(item1);
        actionItems.add(item2);
        actionItems.add(item4);
        ActionSheet.show(this.binder.holder.adapter.activity, actionItems, new ReplyMenuActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
