/*
 * Runs one frame of the drag: it lowers currentOffset by step, stopping at 0, and reposts with
 * remaining minus step while remaining is positive. With maxOffset 400 (step 20), a delta of 50
 * runs three times and moves 60 px.
 */
package com.dormevio.zhiyue.android.view.widget;

class ScrollDownTask
implements Runnable {
 final OffsetTouchListener owner;
 final int remaining;
 final int step;
 final int delay;

 ScrollDownTask(OffsetTouchListener owner, int remaining, int step, int delay) {
  this.owner = owner;
  this.remaining = remaining;
  this.step = step;
  this.delay = delay;
 }

 @Override
 public void run() {
  if (this.remaining > 0) {
   this.owner.currentOffset = ((this.owner.currentOffset > this.step) ? this.owner.currentOffset
     - this.step
     : 0);

   this.owner.owner.scrollView.scrollTo(0, this.owner.currentOffset);
   this.owner.smoothScrollBy(this.remaining - this.step, this.delay);
  }
 }
}
