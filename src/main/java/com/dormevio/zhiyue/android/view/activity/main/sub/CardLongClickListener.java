/*
 * Long-press handler for an article list that lets only admin users start deleting an article: it
 * maps the list position onto an atom of the CardLink it was built with and asks the controller to
 * confirm deletion.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;

class CardLongClickListener implements AdapterView.OnItemLongClickListener {

	final ArticleListController owner;
	final CardLink link;

	CardLongClickListener(ArticleListController owner, CardLink link) {
		this.owner = owner;
		this.link = link;
	}

    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.host.getModel().getUser() != null && owner.host.getModel().getUser().isAdmin()) {
			// Example: one list header, a headline present and position 3 give atom index 1.
			// Out-of-range positions and atoms without clip meta are only logged.
			int pos = position - owner.listView.getRefreshableView().getHeaderViewsCount();

			// compensate for user added headers
			if (owner.listAdapter.hasHeadline())
				pos--;

			if (pos >= 0 && pos < link.size() && link.getAtom(pos).getClip() != null
					&& link.getAtom(pos).getClip().getMeta() != null) {
				owner.confirmDeleteArticle(link.getAtom(pos).getArticleTitle(),
						link.getAtom(pos).getArticle().getItemId(), link.getAtom(pos).getClip().getMeta()
								.getId());
			} else {
				Logger.d("OrderListViewController", "unclickable");
				Logger.d("OrderListViewController", "listView.getRefreshableView().getHeaderViewsCount() = "
						+ owner.listView.getRefreshableView().getHeaderViewsCount());
				Logger.d("OrderListViewController", "position = " + pos);
				Logger.d("OrderListViewController", "cardLink.size() = " + link.size());
			}
		}
		// Always returns false, so the long press is reported as not consumed.
		return false;
	}
}
