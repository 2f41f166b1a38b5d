/*
 * Handles a long click on a card: when the current user is an admin and the card has a clip with
 * metadata, it asks the host to show the admin menu with the article title, the article item id
 * and the clip meta id.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

class AdminLongClickListener implements View.OnLongClickListener {
    final ArticleBindingHost adapter;
    final CardMetaAtom cardAtom;

    AdminLongClickListener(ArticleBindingHost adapter, CardMetaAtom cardAtom) {
        this.adapter = adapter;
        this.cardAtom = cardAtom;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.app.getModel().getUser() != null
                && adapter.app.getModel().getUser().isAdmin()
                && cardAtom != null) {
            if (cardAtom.getClip() != null && cardAtom.getClip().getMeta() != null) {
                adapter.showAdminMenu(cardAtom.getArticleTitle(), cardAtom.getArticleItemId(), cardAtom.getClip().getMeta().getId());
            }
        }
        // Returning false reports the long click as not consumed, even when the admin menu was
        // shown.
        return false;
    }

}
