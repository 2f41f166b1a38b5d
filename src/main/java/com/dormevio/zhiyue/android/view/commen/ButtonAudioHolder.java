/*
 * Drives the voice player's button views from the player state that the base class sets. setState
 * records the state, points the whole row's click at the listener for that state, and shows
 * exactly one of the three buttons, or the progress bar while buffering. initPlayer gives a
 * freshly looked-up row the idle look, and refreshState replays the recorded state onto reused
 * views.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.widget.AudioHolderBase;

/**
 * A voice player shown with play, pause and continue buttons instead of the animated icon: idle
 * shows play, buffering the progress bar, playing the pause button and paused the continue button.
 */
public class ButtonAudioHolder extends AudioHolderBase {

    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView continueButton;
    int state;

    @Override
    protected void setState(int state) {
        this.state = state;
        // Playing clicks go to pause, paused clicks go to the stop listener, and idle or buffering
        // clicks go to play. Each button also gets the listener of the state that shows it.
        View.OnClickListener listener = state == 2 ? params.getPauseClickListener()
                : state == 3 ? params.getStopClickListener() : params.getPlayClickListener();
        if (rootView != null) {
            rootView.setOnClickListener(listener);
        }
        show(playButton, state == 0, params.getPlayClickListener());
        show(pauseButton, state == 2, params.getPauseClickListener());
        show(continueButton, state == 3, params.getStopClickListener());
        if (progressBar != null) {
            progressBar.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the idle look for a row whose views were just looked up: only the play button, with
     * no click action until a clip is bound.
     */
    public void initPlayer(Context context) {
        state = 0;
        // The buttons get null listeners, so a tap does nothing until setState runs with params
        // set.
        show(playButton, true, null);
        show(pauseButton, false, null);
        show(continueButton, false, null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private static void show(View button, boolean visible, View.OnClickListener listener) {
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
            button.setOnClickListener(listener);
        }
    }

    /**
     * Shows the state the player is in again, for a row that was bound before.
     */
    public void refreshState() {
        // Listeners come from params, so without it nothing is redrawn.
        if (params != null) {
            setState(state);
        }
    }
}
