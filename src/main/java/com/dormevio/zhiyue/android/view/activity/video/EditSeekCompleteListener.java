/*
 * After a seek finishes, restarts editor playback through startPlayback unless the activity's
 * scrolling flag is set, in which case the idle scroll state restarts it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class EditSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final EditPreparedListener parent;

    EditSeekCompleteListener(EditPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (parent.activity.scrolling) {
            return;
        }
        parent.activity.startPlayback();
    }
}
