/*
 * Drives a CuttAudioView through four display states for one voice clip. State 0 is idle, state 1
 * shows the idle icon plus a progress bar during a download, state 2 plays the frame animation,
 * and state 3 shows the paused icon. A caller builds it with an activity and view, loads animation
 * frames, then calls preparePlayback to attach a PlayData and reset to 0. PlayButtonClickListener
 * reads that PlayData and calls setState. PlayCallback and the download callback reach back
 * through the PlayData's controller field to change state.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.order.ProgressTask.ProgressListener;
import com.dormevio.zhiyue.android.view.order.RemoteAudioTask.AudioDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayController {
    /**
     * An inner class, so each PlayData is tied to the controller that created it; it holds one
     * clip's sources and its lazily made callbacks.
     */
    public class PlayData {
        public final String audioFile;
        public final String remoteUrl;
        public final boolean cached;
        /**
         * Stays null until a local file starts playing; pause and resume look up the player by
         * this path.
         */
        public String localPath = null;
        final Context context;

        View.OnClickListener onPlayClickListener = null;
        View.OnClickListener onPauseClickListener = null;
        View.OnClickListener onRetryClickListener = null;

        AudioDownloadListener downloadCallback = null;
        ProgressListener playCallback = null;

        final AdapterCallback manager;

        // outer instance, reached by the callback classes
        final VoicePlayController controller = VoicePlayController.this;

        public PlayData(Context context, AdapterCallback manager, String audioFile, String remoteUrl, boolean isCached) {
            this.context = context;
            this.manager = manager;
            this.audioFile = audioFile;
            this.remoteUrl = remoteUrl;
            this.cached = isCached;
        }

        /**
         * Created on first use and then reused, so every playback of this clip shares one
         * listener.
         */
        public ProgressListener getPlayCallback() {
            if (this.playCallback == null) {
                this.playCallback = new PlayCallback(this);
            }
            return this.playCallback;
        }

        /**
         * Same lazy pattern as the play callback, one download listener per PlayData.
         */
        public AudioDownloadListener getDownloadCallback() {
            if (downloadCallback == null) {
                downloadCallback = new VoiceDownloadCallback(this);
            }
            return downloadCallback;
        }
    }

    CuttAudioView audioView;
    Activity activity;

    /**
     * setState calls stop or start on this drawable, so loadFrames or loadDefaultFrames must have
     * built it before any setState, including the reset in preparePlayback.
     */
    public AnimationDrawable frameAnimation;

    protected PlayData playData;

    /**
     * One player manager per controller, made in the constructor; the click listener counts its
     * players and looks them up by path.
     */
    final AdapterCallback playerManager;

    public VoicePlayController(final Activity activity, final CuttAudioView audioView) {
        this.audioView = audioView;
        this.activity = activity;
        playerManager = new AdapterCallback();
        // The click handler is installed once here and reads whatever PlayData is current at tap
        // time.
        audioView.clickArea.setOnClickListener(new PlayButtonClickListener(this, audioView, activity));
    }

    public void showDuration(long durationInSec) {
        // Seconds are shown with a trailing double quote, so 12 shows as 12".
        audioView.durationText.setText(durationInSec + "\"");
    }

    public void loadFrames(Context context, List<String> frameNames) {
        if (frameNames == null) {
            return;
        }
        // A view without an animation view leaves frameAnimation unset.
        if (audioView.animationView == null) {
            return;
        }
        // Repeated calls append frames to the existing animation instead of replacing them.
        if (frameAnimation == null) {
            frameAnimation = new AnimationDrawable();
        }
        for (String frameName : frameNames) {
            // Each name is resolved as a drawable in the app's package and shown for 300 ms; a
            // name with no match yields id 0, which getDrawable rejects by throwing.
            frameAnimation.addFrame(context.getResources().getDrawable(context.getResources().getIdentifier(frameName, "drawable", context.getPackageName())), 300);
        }
        // The animation loops until setState stops it.
        frameAnimation.setOneShot(false);
        audioView.animationView.setImageDrawable(frameAnimation);
    }

    /**
     * Loads three named drawables, one after another, as a looping animation.
     */
    public void loadDefaultFrames(Context context) {
        List<String> frames = new ArrayList<String>(3);
        frames.add("comment_voice_1");
        frames.add("comment_voice_2");
        frames.add("comment_voice_3");
        loadFrames(context, frames);
    }

    public void resetState() {
        setState(0);
    }

    public void preparePlayback(Context context, AdapterCallback manager, String audioFile, String remoteUrl, boolean isCached) {
        // Replaces any earlier PlayData; callbacks already handed out by the old one still point
        // at this controller.
        this.playData = new PlayData(context, manager, audioFile, remoteUrl, isCached);
        resetState();
    }

    /**
     * Values other than 0 to 3 are ignored. The idle icon shows only in 0 and 1, the paused icon
     * only in 3, and the progress bar only in 1. The animation view shows in 2 and 3, and the
     * click listener picks its branch from exactly this layout.
     */
    protected void setState(int state) {
        switch (state) {
            case 3:
                audioView.idleIcon.setVisibility(View.GONE);
                audioView.pausedIcon.setVisibility(View.VISIBLE);
                audioView.progressBar.setVisibility(View.INVISIBLE);
                audioView.animationView.setVisibility(View.VISIBLE);
                frameAnimation.stop();
                return;
            case 2:
                audioView.idleIcon.setVisibility(View.GONE);
                audioView.pausedIcon.setVisibility(View.INVISIBLE);
                audioView.progressBar.setVisibility(View.INVISIBLE);
                audioView.animationView.setVisibility(View.VISIBLE);
                frameAnimation.start();
                return;
            case 1:
                audioView.idleIcon.setVisibility(View.VISIBLE);
                audioView.pausedIcon.setVisibility(View.INVISIBLE);
                audioView.progressBar.setVisibility(View.VISIBLE);
                audioView.animationView.setVisibility(View.INVISIBLE);
                frameAnimation.stop();
                return;
            case 0:
                audioView.idleIcon.setVisibility(View.VISIBLE);
                audioView.pausedIcon.setVisibility(View.INVISIBLE);
                audioView.progressBar.setVisibility(View.INVISIBLE);
                audioView.animationView.setVisibility(View.INVISIBLE);
                frameAnimation.stop();
                return;
            default:
                return;
        }
    }

    public void setVisible(boolean visible) {
        // GONE hides the whole audio view and also removes its space from the layout.
        audioView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
