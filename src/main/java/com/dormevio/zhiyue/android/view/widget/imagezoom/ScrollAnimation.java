package com.dormevio.zhiyue.android.view.widget.imagezoom;

/**
 * Scrolls an image view by (x, y) over the given duration, easing out, one frame per post.
 */
class ScrollAnimation implements Runnable {
    final ImageViewTouchBase view;
    final double duration;
    final long startTime;
    final float x;
    final float y;
    float doneX;
    float doneY;

    ScrollAnimation(ImageViewTouchBase view, double duration, long startTime, float x, float y) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        double t = Math.min(duration, now - startTime);
        double fraction = duration <= 0 ? 1 : t / duration;
        float eased = (float) (1 - (1 - fraction) * (1 - fraction));
        float stepX = x * eased - doneX;
        float stepY = y * eased - doneY;
        doneX += stepX;
        doneY += stepY;
        view.scrollBy(stepX, stepY);
        if (t < duration) {
            view.mHandler.post(this);
        }
    }
}
