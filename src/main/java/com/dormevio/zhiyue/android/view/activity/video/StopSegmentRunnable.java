/*
 * Ends the open recorder section and starts concatenation, with the activity as the
 * PLVideoSaveListener for the result; it does nothing when no segment is open.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

class StopSegmentRunnable implements Runnable {
    final RecordStateListener owner;

    StopSegmentRunnable(RecordStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.segmentStarted) {
            long segmentDuration = System.currentTimeMillis() - owner.segmentStartTime;
            // segmentDurations holds running totals: a top value of 4000 and a segment of 2500
            // push 6500.
            long totalDuration = segmentDuration + (owner.activity.segmentDurations.isEmpty() ? 0 : owner.activity.segmentDurations.peek());
            owner.activity.segmentDurations.push(totalDuration);
            owner.activity.recorder.endSection();
            owner.segmentStarted = false;
            owner.activity.recorder.concatSections((PLVideoSaveListener) owner.activity);
        }
    }
}
