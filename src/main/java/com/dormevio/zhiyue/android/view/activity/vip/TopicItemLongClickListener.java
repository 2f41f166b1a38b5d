/*
 * A long-press handler for the topic list. While the model holds a user, it passes the pressed
 * row's article to the fragment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

class TopicItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyTopicFragment fragment;

    TopicItemLongClickListener(MyTopicFragment myTopicFragment) {
        this.fragment = myTopicFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.fragment.application.getModel().getUser() != null) {
            // As with plain clicks, the position is lowered by one before the atom is looked up.
            CardMetaAtom atom = this.fragment.adapter.getCardLink().getAtom(position - 1);
            if (atom != null) {
                this.fragment.onArticleLongClick(atom.getArticle());
            }
        }
        // Returning true consumes the long press in every case, even when there is no user or no
        // atom.
        return true;
    }
}
