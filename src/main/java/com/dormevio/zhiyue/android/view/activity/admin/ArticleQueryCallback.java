/*
 * Fills the TougaoActivity editor from a loaded article. On success it copies the text and title
 * into the draft, and into the edit fields when they are non-blank. It then loads image ids into
 * the grid and sets the contact info. On an exception or a null result it only shows a
 * query-failed notice.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ArticleLoader;

class ArticleQueryCallback implements ArticleLoader.LoadCallback {

	final TougaoActivity activity;
	
	ArticleQueryCallback(TougaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onLoaded(Exception exception, ArticleEditText text) {

		// Loading is cleared before the branch, so the indicator stops on both success and
		// failure.
		activity.setLoading(false);
		if (exception == null && text != null) {
			activity.draft.setPostText(text.getText());
			activity.draft.setTitle(text.getTitle());
			if (StringUtils.isNotBlank(text.getText()))
				activity.contentEdit.setText(text.getText());
			if (StringUtils.isNotBlank(text.getTitle()))
				activity.titleEdit.setText(text.getTitle());
			// A null image id list leaves the grid as it was.
			if (text.getImageIds() != null) {
				activity.imageGrid.setList(text.getImageIds());
				activity.imageGrid.refreshImages();
			}
			if (text.getContact() != null) {
				activity.setContactInfo(true, text.getContact().getName(), text
						.getContact().getAddress(), text.getContact()
						.getPhone());
			} else {
				// Without a contact, the contact section is switched off with empty fields.
				activity.setContactInfo(false, "", "", "");
			}
		} else {
			activity.showNotice(R.string.error_query_data_failed);
		}
	}

}
