/*
 * When the emoticon edit reports a back event for an article in status 3, this plays a short sound
 * and may show the password view. Any other status does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.media.MediaPlayer;

import com.dormevio.zhiyue.android.R;

class ArticleBackSoundListener implements com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit.EmoticonBackListener {
    final ArticleForumNewActivity activity;

    ArticleBackSoundListener(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        if (activity.article.getStatus() == 3) {
            // Each back event creates a new player and stores it on the activity. create can
            // return null, and the next check skips that case. The completion listener releases
            // the player once playback ends.
            activity.mediaPlayer = MediaPlayer.create(activity.getActivity(), R.raw.piu);
            if (!(activity.mediaPlayer == null || activity.mediaPlayer.isPlaying())) {
                activity.mediaPlayer.start();
                activity.mediaPlayer.setOnCompletionListener(new SoundCompletionReleaser(this));
            }
            // The password view is skipped only when share is required (value 1) and the article
            // is not yet shared (value 0). Any other pair shows it with the comment words.
            if (activity.article.getRequireShare() != 1 || activity.article.getShared() != 0) {
                activity.showPasswordView(activity.article.getCmtWords());
            }
        }
    }
}
