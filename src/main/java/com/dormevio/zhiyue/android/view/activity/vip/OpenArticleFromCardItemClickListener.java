/*
 * Opens the article or contribution behind a message when an item on its comment-like card is
 * tapped. The adapter's article listener, when present, is reset before navigation. Contributions
 * go through openContribution with the user's block-comment setting; articles are tracked, then
 * opened by the HTML parser. NBS trace calls bracket the whole click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenArticleFromCardItemClickListener implements View.OnClickListener {

 final Message message;

 final MessageCenterAdapter.CommentLikeHolder holder;

 OpenArticleFromCardItemClickListener(MessageCenterAdapter.CommentLikeHolder holder, Message message) {
     this.holder = holder;
     this.message = message;
 }

 @Override
 public void onClick(View v) {
     NBSEventTraceEngine.onClickEventEnter(v, this);
     // Null check needed because the adapter may have no article listener; reset clears any
     // pending comment target.
     if (holder.adapter.articleListener != null) {
         holder.adapter.articleListener.reset();
     }
     // A contribution is preferred over an article; if both are null nothing opens and only the
     // trace exit runs.
     if (message.getContrib() != null) {
         holder.adapter.openContribution(holder.adapter.activity, message.getContrib(), holder.adapter.zhiyueApplication
                 .getModel().getUser().getBlockComment());
     } else if (message.getArticle() != null) {
         String articleId = message.getArticle().getId();
         // The tracking record is made only on the article path, as a message-notice event of
         // unknown kind.
         EventTracker.track(ActionRecords.createRecord(ActionRecords.EventAction.MESSAGE_NOTICE, articleId, ActionRecords.ActionKind.UNKNOW));
         if (StringUtils.isNotBlank(message.getTabloidItemId())) {
             // 根据通知的itemId去生成新的文摘，如果有文摘
             holder.adapter.htmlParser.openLinkWithName(message.getTabloidItemId(), articleId);
         }
         else{
             // Falls back to opening the article by id with false and mode 1 when no tabloid item
             // id is set.
             holder.adapter.htmlParser.openLinkWithMode(articleId, false, 1);
         }
     }
     NBSEventTraceEngine.onClickEventExit();
 }
}
