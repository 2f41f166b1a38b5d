/*
 * Toggle outcome for the second-hand collect button. Success sets the activity's starred flag,
 * passes it to the more-action dialog and shows the down icon. Failure shows the up icon.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;

class SecondHandUncollectListener implements LikeListDialog.ToggleCallback {
    final ArticleSecondHandActivity activity;

    SecondHandUncollectListener(ArticleSecondHandActivity secondHandActivity) {
        this.activity = secondHandActivity;
    }

    @Override
    public void success() {
        // The starred flag changes only on success, and no activity result code is set.
        this.activity.starred = true;
        this.activity.moreActionDialog.setStarred(this.activity.starred);
        this.activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_collect_article_second_hand_down, 0, 0, 0);
    }

    @Override
    public void fail() {
        this.activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_collect_article_second_hand_up, 0, 0, 0);
    }
}
