/*
 * Receives the result of loading an article for editing in SubjectPostActivity. On success it
 * copies the text and title into the draft, shows non-blank text in the editor and loads any image
 * ids into the image grid. On an error or a null result it shows a failure notice instead.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ArticleLoader;

class ArticleLoadCallback implements ArticleLoader.LoadCallback {

    final SubjectPostActivity activity;

    ArticleLoadCallback(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onLoaded(Exception e, ArticleEditText result) {
        // Loading is turned off first, so the indicator clears on success and on failure alike.
        activity.setLoading(false);
        if (e == null && result != null) {
            activity.draft.setPostText(result.getText());
            activity.draft.setTitle(result.getTitle());
            if (StringUtils.isNotBlank(result.getText())) {
                activity.setText(result.getText());
            }
            if (result.getImageIds() != null) {
                activity.imageGrid.setList(result.getImageIds());
                activity.imageGrid.refreshImages();
            }
        } else {
            activity.notice(activity.getString(R.string.error_query_data_failed));
        }
    }
}
