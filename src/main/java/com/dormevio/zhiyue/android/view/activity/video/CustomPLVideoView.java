/*
 * A frame layout that wraps a player view with its own control overlay: play/pause and full-screen
 * buttons, a seek bar and a time label, inflated in init. updateProgress sets the bar from the
 * player position and reposts message 10010 every 500 ms. show queues message 10011 three seconds
 * later. State such as playing, controlsVisible, autoPlay, loop and startPoint is package-visible
 * and shared with the listener and handler classes created in init. Hosts call setVideoSource,
 * forward onPause, onResume and onDestroy, and may register a ControllerListener that show and
 * hide notify.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.Locale;

public class CustomPLVideoView extends FrameLayout {
    private FrameLayout controllerLayout;
    PLVideoView videoView;
    SeekBar seekBar;
    TextView durationText;
    private ImageView playPauseButton;
    private ImageView fullScreenButton;
    private AudioManager audioManager;
    ControllerListener controllerListener;
    ControlListener controlListener;
    GestureDetector mGestureDetector;
    boolean autoPlay;
    boolean loop;
    boolean playing = false;
    private boolean pausedByUser = false;
    boolean controlsVisible = false;
    int startPoint = 0;
    private SystemManagers systemManagers;
    /**
     * The handler keeps a reference to this view; onDestroy clears its queue so no delayed message
     * runs against a stopped player.
     */
    Handler handler = new VideoViewHandler(this);

    final void updateProgress() {
        // Removing any pending 10010 first keeps at most one in the queue, however often this is
        // called.
        handler.removeMessages(10010);
        // Progress is set in the player's milliseconds, cast to int.
        seekBar.setProgress((int) videoView.getCurrentPosition());
        handler.sendEmptyMessageDelayed(10010, 500);
    }

    /**
     * show and hide call this before they change the overlay, which lets the host follow the
     * overlay state.
     */
    public interface ControllerListener {
        void onVideoTap();

        void show();

        void hide();

    }

    public interface ControlListener {
        void onControlClick();
    }

    public CustomPLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomPLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPLVideoView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflation has to come first, because initView looks up children of this layout and the
        // seek bar, gesture and listener setup all use those views.
        inflate(getContext(), R.layout.view_custom_pl_video, this);
        systemManagers = ZhiyueApplication.getInstance().getModel().getSystemManagers();
        // Kept for setMute, which reads the music stream volume when unmuting.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        initView();
        initSeekBar();
        initGestureDetector();
        initListener();
    }

    private void initListener() {
        controllerLayout.setOnTouchListener(new VideoViewTouchBlocker(this));

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

        fullScreenButton.setOnClickListener(new VideoControlClickListener(this));

        videoView.setOnPreparedListener(new VideoPreparedListener(this));

        videoView.setOnTouchListener(new VideoViewTouchListener(this));

        videoView.setOnInfoListener(new VideoInfoListener(this));
    }

    public void togglePlayPause() {
        if (playing) {
            playPauseButton.setImageResource(R.drawable.icon_video_play);
            handler.sendEmptyMessage(10010);
            videoView.start();
        } else {
            playPauseButton.setImageResource(R.drawable.icon_video_pause);
            handler.removeMessages(10010);
            videoView.pause();
        }
    }

    public void initView() {
        videoView = (PLVideoView) findViewById(R.id.pl_videoView);
        controllerLayout = (FrameLayout) findViewById(R.id.fl_media_controller);
        playPauseButton = (ImageView) findViewById(R.id.vcpv_iv_play_or_pause);
        seekBar = (SeekBar) findViewById(R.id.vcpv_seekbar);
        durationText = (TextView) findViewById(R.id.vcpv_tv_duration);
        fullScreenButton = (ImageView) findViewById(R.id.vcpv_iv_full_screen);
    }

    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new VideoGestureListener(this));
    }

    public void setVideoSource(String videoPath, int startPoint, boolean mute, boolean autoPlay, boolean loop) {
        // Start point, autoplay and loop are only stored in fields here, and the listeners read
        // them later.
        setStartPoint(startPoint);
        setMute(mute);
        setAutoPlay(autoPlay);
        setLoop(loop);
        videoView.setVideoPath(videoPath);
        videoView.setDisplayAspectRatio(1);
        videoView.setLooping(true);
    }

    public void setMute(boolean mute) {
        if (mute) {
            videoView.setVolume(0, 0);
        } else {
            // Unmuting applies the current media-stream volume, as a 0-1 gain, to both channels.
            float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // For example, a stream volume of 6 with a maximum of 15 gives 0.4 on each channel,
            // and muting sets both to 0.
            videoView.setVolume(volume, volume);
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Only calls show or hide, so each of their side effects, listener calls and the 10011
     * message, applies here too.
     */
    public void setControlsVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public void hide() {
        if (controllerListener != null) {
            controllerListener.hide();
        }
        // Dropping the pending 10011 keeps it from firing after the overlay is already hidden.
        handler.removeMessages(10011);
        controlsVisible = false;
        controllerLayout.setVisibility(View.GONE);
    }

    public void show() {
        if (controllerListener != null) {
            controllerListener.show();
        }
        controlsVisible = true;
        controllerLayout.setVisibility(View.VISIBLE);
        handler.removeMessages(10011);
        // Each call restarts the delay, so the 3-second countdown starts at the latest show and
        // not the first.
        handler.sendEmptyMessageDelayed(10011, 3000);
    }

    /**
     * For example, 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "01:02:05"; 65,000
     * ms has no hours and gives "01:05". Fractions of a second are dropped.
     */
    static String formatTime(long timeMs) {
        int seconds = (int) (timeMs / 1000);
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        seconds = seconds % 60;

        return hours > 0 ?
                String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString() :
                String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

    public void onPause() {
        // Pauses whatever the state and leaves playing unchanged, so onResume restarts only when
        // that flag is true.
        videoView.pause();
    }

    public void onResume() {
        if (playing) {
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
        if (handler != null) {
            // Passing null removes every queued callback and message, including 10010 and 10011.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setFullScreenButtonVisible(boolean show) {
        if (show) {
            fullScreenButton.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            fullScreenButton.setVisibility(GONE);
        }
    }


}
