/*
 * Abstract BaseAdapter base for a card's article rows, holding the view host, navigator, feed
 * arguments and the list's header and footer counts, all fixed at construction. Subclasses supply
 * the adapter methods and getCardAdapter. showAdminMenu builds a delete confirmation from the
 * host's context and inflater and gives the atom and clip ids to a DeleteLinkClickListener bound
 * to this adapter.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * List adapter of a card's article rows. The row listeners of this package reach the host, the
 * feed it shows, its header and footer counts and the card's atoms through it.
 */
public abstract class ArticleBindingHost extends BaseAdapter {

    final MainViewHost app;
    final ArticleNavigator navigator;
    final ClipArgs feedSource;
    /**
     * Header rows ahead of the article rows; hasHeaders is true only when this is positive, so
     * zero or a negative count means none.
     */
    final int headerCount;
    final int footerCount;

    protected ArticleBindingHost(MainViewHost app, ArticleNavigator navigator, ClipArgs feedSource,
                                 int headerCount, int footerCount) {
        this.app = app;
        this.navigator = navigator;
        this.feedSource = feedSource;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
    }

    public boolean hasHeaders() {
        return headerCount > 0;
    }

    /**
     * The card whose atoms the rows show; null while none is set.
     */
    public abstract CardLink getCardAdapter();

    /**
     * Asks the admin to confirm deleting the article from the card.
     */
    void showAdminMenu(String title, String atomId, String clipId) {
        // This method itself changes nothing; the atom and clip ids go to DeleteLinkClickListener
        // together with this adapter.
        CommonDialogs.showDeleteConfirmDialog(app.getContext(), app.getInflater(),
                app.getContext().getString(R.string.ask_article_delete), title,
                new DeleteLinkClickListener(this, atomId, clipId));
    }

    /**
     * A row holder filled from one card atom.
     */
    public interface ArticleBindCallback {
        void bindArticle(CardMetaAtom cardAtom);
    }
}
