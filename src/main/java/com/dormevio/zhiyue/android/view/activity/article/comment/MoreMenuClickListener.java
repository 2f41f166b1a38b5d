package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.header.ActionItem;
import com.dormevio.zhiyue.android.view.activity.header.ActionSheet;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menu for a comment: reply, copy, then delete or report as the third item.
 */
@NBSInstrumented
class MoreMenuClickListener implements View.OnClickListener {

    final ArticleCommentAdapter.CommentHolder holder;
    final ArticleComment comment;

    MoreMenuClickListener(ArticleCommentAdapter.CommentHolder holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        List<ActionItem> actionItems = new ArrayList<ActionItem>();
        ActionItem item1 = new ActionItem("回复", 0);
        ActionItem item2 = new ActionItem("复制", 1);
        ActionItem item3 = new ActionItem("举报", 3);
        // Users with a role title, or the comment's author, get delete; everyone else gets report.
        ActionItem item4 = StringUtils.isNotBlank(this.holder.adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(this.holder.adapter.zhiyueModel.getUserId(), comment.getUser().getUserId()) ? new ActionItem(
                "删除", 4) : item3;
        actionItems.add(item1);
        actionItems.add(item2);
        actionItems.add(item4);
        ActionSheet.show(this.holder.adapter.activity, actionItems, new MoreMenuActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
