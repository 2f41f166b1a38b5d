/*
 * On a click in CreatorInfoDialog, checks that the card atom has an article with a creator. It
 * then records a private-chat event and opens the chat through ChattingStarter with the creator's
 * id and name, the article's item id and a clip id. Finally it executes a CallAction with the
 * article's getCreater value.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens a private chat with the article's creator from the creator dialog.
 */
@NBSInstrumented
class CreatorPrivateChatClickListener implements View.OnClickListener {
    final CardMetaAtom cardAtom;
    final CreatorInfoDialog owner;

    CreatorPrivateChatClickListener(CreatorInfoDialog owner, CardMetaAtom cardAtom) {
        this.owner = owner;
        this.cardAtom = cardAtom;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls must pair, so both branches below call onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the atom, article or creator is missing, the click does nothing beyond tracing.
        if (cardAtom != null && cardAtom.getArticle() != null && cardAtom.getArticle().getCreator() != null) {
            String user_id = cardAtom.getArticle().getCreator().getUserId();
            // The clip id falls back to "0" when the clip or its meta is missing. Otherwise it is
            // the meta's string form.
            String clipId = cardAtom.getClip() == null || cardAtom.getClip().getMeta() == null ? "0" : cardAtom.getClip().getMeta() + "";

            // Tracking runs before the chat opens and tags the event with the source "article".
            EventTracker.trackPrivateChat(cardAtom.getArticle().getCreator().getUserId(), "article");

            ChattingStarter.startPrivateChatting(owner.activity, user_id,
                    cardAtom.getArticle().getCreator().getName(),
                    cardAtom.getArticle().getItemId(), clipId);
            // CallAction gets the application context, not the dialog's activity.
            CallAction callAction = new CallAction(ZhiyueApplication.getInstance());
            // getCreater is a different accessor from getCreator; its value goes in with null as
            // the second argument, so nothing in this listener reacts to the call's outcome.
            callAction.execute(cardAtom.getArticle().getCreater(), null);

            NBSEventTraceEngine.onClickEventExit();
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
