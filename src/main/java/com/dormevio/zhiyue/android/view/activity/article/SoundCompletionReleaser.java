/*
 * Releases the media player when its sound finishes, so each player created for the back sound
 * frees its resources after one play.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.media.MediaPlayer;

class SoundCompletionReleaser implements MediaPlayer.OnCompletionListener {
    final ArticleBackSoundListener owner;

    SoundCompletionReleaser(ArticleBackSoundListener listener) {
        owner = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
