/*
 * Links scrolling of the editor's frame strip to playback and the selected range. Movement turns
 * the strip offset into baseTime and shifts startMs and endMs by it, seeking there; the scrolling
 * flag stops EditSeekCompleteListener from restarting playback during the drag, and the idle state
 * resumes playback through startPlayback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.qncamera.edit.EditUtils;

class EditScrollListener extends RecyclerView.OnScrollListener {
    final VideoEditActivity activity;

    EditScrollListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.scrolling = false;
            activity.startPlayback();
        } else {
            activity.scrolling = true;
            // This pause only happens once onScrolled has seen movement beyond touchSlop.
            if (activity.scrollMoved) {
                if (activity.videoView != null && activity.videoView.isPlaying()) {
                    activity.pausePlayback();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.scrolling = false;
        int scrollX = activity.getScrollOffset(); //当前滑动偏移量
        // lastScrollX is not updated on this early return, so small moves add up: with touchSlop 8
        // and lastScrollX 0, offsets 3 and 6 return here and 9 goes on.
        if (Math.abs(activity.lastScrollX - scrollX) < activity.touchSlop) {
            activity.scrollMoved = false;
            return;
        }
        activity.scrollMoved = true;
        // At exactly -35dp only baseTime is reset; startMs, endMs and the video position keep
        // their previous values.
        if (scrollX == -EditUtils.dpToPx(activity, 35)) {
            activity.baseTime = 0;
        } else {
            if (activity.videoView != null && activity.videoView.isPlaying()) {
                activity.pausePlayback();
            }
            activity.scrolling = true;
            // Adding 35dp counts the offset from zero: scrollX + 35dp of 100 px at msPerPixel 50
            // gives baseTime 5000, so startMs is the selected minimum + 5000.
            activity.baseTime = (long) (activity.msPerPixel * (scrollX + EditUtils.dpToPx(activity, 35)));//起始偏移量
            activity.startMs = activity.rangeSeekBar.getSelectedMinValue() + activity.baseTime;
            activity.endMs = activity.rangeSeekBar.getSelectedMaxValue() + activity.baseTime;
            activity.videoView.seekTo((int) activity.startMs);
            activity.updateTimeLabels(activity.startMs, activity.endMs);
        }
        activity.lastScrollX = scrollX;
    }
}
