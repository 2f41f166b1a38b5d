/*
 * Runs one frame of the return animation: it moves the scroll view step pixels closer to maxOffset
 * and reposts itself with the rest. With maxOffset 400 and currentOffset 100, remaining is 300 and
 * step is 40, giving offsets 140, 180 and so on up to 400.
 */
package com.dormevio.zhiyue.android.view.widget;

class ScrollBackTask
implements Runnable {
 final OffsetTouchListener owner;
 final int remaining;
 final int step;
 final int delay;

 ScrollBackTask(OffsetTouchListener owner, int remaining, int step, int delay) {
  this.owner = owner;
  this.remaining = remaining;
  this.step = step;
  this.delay = delay;
 }

 @Override
 public void run() {
  int newOffset;
  if (this.remaining > 0) {
   if (this.remaining > this.step)
    newOffset = this.remaining - this.step;
   else
    newOffset = 0;

   this.owner.currentOffset = (this.owner.maxOffset - newOffset);
   this.owner.owner.scrollView.scrollTo(0, this.owner.currentOffset);
   this.owner.smoothScrollBack(newOffset, this.delay);
  }
 }
}
