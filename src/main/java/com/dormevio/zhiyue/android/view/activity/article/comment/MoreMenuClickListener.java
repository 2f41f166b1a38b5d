/*
 * Builds and shows the more menu for a top-level comment with three options: reply (tag 0), copy
 * (tag 1), and a third that is either delete (tag 4) or report (tag 3). A new
 * MoreMenuActionCallback bound to this listener handles the choice.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.header.NamedBadge;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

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
        List<NamedBadge> actionItems = new ArrayList<NamedBadge>();
        NamedBadge item1 = new NamedBadge("回复", 0);
        NamedBadge item2 = new NamedBadge("复制", 1);
        NamedBadge item3 = new NamedBadge("举报", 3);
        // Delete replaces report when the current user has a non-blank role title or is the
        // comment's author. For example, an author without a role title gets delete, while another
        // user without one gets report, and the two are never shown together.
        NamedBadge item4 = StringUtils.isNotBlank(this.holder.adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(this.holder.adapter.zhiyueModel.getUserId(), comment.getUser().getUserId()) ? new NamedBadge(
                "删除", 4) : item3;
        actionItems.add(item1);
        actionItems.add(item2);
        actionItems.add(item4);
        OptionDialog.showOptionDialog(this.holder.adapter.activity, actionItems, new MoreMenuActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
