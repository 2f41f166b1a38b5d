/*
 * Seek-bar handler for MediaController that maps bar progress to a time and seeks either during
 * the drag or on release, depending on mInstantSeeking. Touch start sets mDragging, removes any
 * pending message 2 so the progress sync stops, and mutes the music stream in instant mode; touch
 * stop undoes each of these.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.AudioManager;
import android.widget.SeekBar;

class ControllerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MediaController controller;

    ControllerSeekBarListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.mDragging = true;
        controller.show(3600000);
        controller.mHandler.removeMessages(2);
        if (controller.mInstantSeeking) {
            controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (!fromuser) {
            return;
        }
        // Progress is read as thousandths of mDuration, so mDuration 60000 and progress 250 give a
        // target of 15000.
        long newposition = (controller.mDuration * progress) / 1000L;
        String time = MediaController.formatTime(newposition);
        if (controller.mInstantSeeking) {
            // Each change cancels the previous pending seek and posts a new one 200 later, so only
            // a position held for 200 is applied.
            controller.mHandler.removeCallbacks(controller.lastSeekRunnable);
            controller.lastSeekRunnable = new SeekToPositionRunnable(this, newposition);
            controller.mHandler.postDelayed(controller.lastSeekRunnable, 200L);
        }
        if (controller.mDurationText != null) {
            controller.mDurationText.setText(time);
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!controller.mInstantSeeking) {
            controller.playerControl.seekTo((controller.mDuration * bar.getProgress()) / 1000L);
        }
        controller.show(MediaController.sDefaultTimeout);
        controller.mHandler.removeMessages(2);
        // The stream is unmuted even when mInstantSeeking is false.
        controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
        // mDragging is cleared before message 2 is queued, so ControllerHandler's drag check
        // passes when the sync restarts one second later.
        controller.mDragging = false;
        controller.mHandler.sendEmptyMessageDelayed(2, 1000);
    }
}
