/*
 * One pending seek to a position fixed at construction; ControllerSeekBarListener replaces it on
 * every drag step, so only the latest posted position runs.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class SeekToPositionRunnable implements Runnable {
    final ControllerSeekBarListener parent;
    final long position;

    SeekToPositionRunnable(ControllerSeekBarListener parent, long position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.controller.playerControl.seekTo(position);
    }
}
