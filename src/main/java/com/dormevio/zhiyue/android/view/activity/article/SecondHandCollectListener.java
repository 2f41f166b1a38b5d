/*
 * Toggle outcome for the second-hand collect button. Success clears the activity's starred flag,
 * passes it to the more-action dialog, sets result code 11 and shows the up icon. Failure shows
 * the down icon.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;

class SecondHandCollectListener implements LikeListDialog.ToggleCallback {
    final ArticleSecondHandActivity activity;

    SecondHandCollectListener(ArticleSecondHandActivity secondHandActivity) {
        this.activity = secondHandActivity;
    }

    @Override
    public void success() {
        this.activity.starred = false;
        this.activity.moreActionDialog.setStarred(this.activity.starred);
        this.activity.setResult(11);
        this.activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_collect_article_second_hand_up, 0, 0, 0);
    }

    @Override
    public void fail() {
        // On failure only the icon changes, and the starred flag and the dialog keep their state.
        this.activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_collect_article_second_hand_down, 0, 0, 0);
    }
}
