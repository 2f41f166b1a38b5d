/*
 * Implements the player's media controller interface in one of two forms: a popup window
 * positioned against an anchor view, or an in-layout view inflated from XML whose visibility is
 * toggled. The one-argument constructor creates the popup, and setAnchorView then inflates the
 * controller layout into it. The XML constructor uses the view itself as root and binds its
 * children in onFinishInflate. show and hide flip mShowing, notify optional listeners and drive a
 * handler with SHOW_PROGRESS and FADE_OUT messages. Seek, play/pause and button handling live in
 * separate listener classes that read package-visible fields such as playerControl and mDragging.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

public class MediaController extends FrameLayout implements IMediaController {

    private PopupWindow mWindow;
    /**
     * Static, so every controller shares one value; setAnchorView(null) sets it to 0 for all later
     * default shows, and those then queue no FADE_OUT.
     */
    static int sDefaultTimeout = 3000;
    boolean mShowing;
    boolean mDragging;
    boolean mInstantSeeking = true;
    private SeekBar mProgress;
    TextView mDurationText;
    long mDuration;
    private ImageView mPauseButton;
    private ImageButton mPrevButton;
    private boolean mAttached;
    AudioManager mAM;

    // true when the controller is inflated from XML instead of being shown in a popup window
    private boolean mFromXml = false;
    private View mRoot;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;

    private Context mContext;
    /**
     * Looked up once, by name, among the platform's own drawables when the class loads, so the
     * play and pause icons come from the system and not from the app.
     */
    private static final int pauseIconRes = Resources.getSystem().getIdentifier("ic_media_pause", "drawable", "android");
    private static final int playIconRes = Resources.getSystem().getIdentifier("ic_media_play", "drawable", "android");

    private boolean mLocked = false;

    public MediaController(Context context) {
        super(context);
        // In this constructor mFromXml still holds its field value false and initContext always
        // returns true, so a popup is always created.
        if (!mFromXml && initContext(context)) {
            createPopupWindow();
        }
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view becomes its own root; its children come from XML and are bound in
        // onFinishInflate.
        mRoot = this;
        mFromXml = true;
        initContext(context);
    }

    private int mAnimStyle;
    private View mAnchorView;

    OnSpeedListener mOnClickSpeedAdjustListener;

    public void setOnClickSpeedAdjustListener(OnSpeedListener onSpeedListener) {
        mOnClickSpeedAdjustListener = onSpeedListener;
    }


    private boolean initContext(Context context) {
        mAttached = true;
        // The application context, not the one passed in, is kept and later used for the audio
        // manager, the popup and the inflater.
        mContext = context.getApplicationContext();
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    @Override
    public void onFinishInflate() {
        // Only the XML path has mRoot set at this point; the popup path binds its views in
        // setAnchorView instead.
        if (mRoot != null) {
            bindViews(mRoot);
        }
        super.onFinishInflate();
    }

    private void createPopupWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
        // The platform's standard animation is the default until setAnimationStyle replaces it.
        mAnimStyle = android.R.style.Animation;
    }


    protected View inflateController() {
        // Inflates into this view, which setAnchorView then makes the popup's content.
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_media_controller, this);
    }

    /**
     * Each lookup is null-checked, so a layout that lacks one of these ids still gets the rest
     * bound.
     */
    private void bindViews(View view) {
        mPrevButton = (ImageButton) view.findViewById(R.id.vmc_ib_preview);
        if (mPrevButton != null) {
            mPrevButton.setVisibility(View.GONE);
        }


        mPauseButton = (ImageView) view.findViewById(R.id.vmc_iv_play_or_pause);
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(playPauseClickListener);
        }

        mProgress = (SeekBar) view.findViewById(R.id.vmc_seekbar);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = mProgress;
                seeker.setOnSeekBarChangeListener(seekListener);
                seeker.setThumbOffset(1);
            }
            // A max of 1000 makes progress a per-mille of the duration, the scale updateProgress
            // writes.
            mProgress.setMax(1000);
            mProgress.setEnabled(!mLocked);
        }

        mDurationText = (TextView) view.findViewById(R.id.vmc_tv_duration);
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        mInstantSeeking = seekWhenDragging;
    }

    private void updatePauseState() {
        try {
            // This only ever disables the button. If the player control has no canPause, the
            // IncompatibleClassChangeError is swallowed and the button stays as it was.
            if (mPauseButton != null && !playerControl.canPause()) {
                mPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    public void setAnimationStyle(int animationStyle) {
        mAnimStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    final long updateProgress() {
        // While the user drags, this returns 0 and leaves the bar alone so the thumb is not pulled
        // back during a seek; a missing player also gives 0.
        if (playerControl == null || mDragging) {
            return 0;
        }
        long position = playerControl.getCurrentPosition();
        long duration = playerControl.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow  
                long pos = 1000L * position / duration;
                // For example, 30,000 ms into a 120,000 ms video gives 1000 * 30000 / 120000 =
                // 250; a duration of 0 or less leaves the bar unchanged.
                mProgress.setProgress((int) pos);
            }
            int percent = playerControl.getBufferPercentage();
            // The buffer percentage is scaled by 10 onto the same 0-1000 range, so 40 % becomes
            // 400.
            mProgress.setSecondaryProgress(percent * 10);
        }

        mDuration = duration;
        if (mDurationText != null) {
            // The label shows the elapsed position, not the stored duration.
            mDurationText.setText(formatTime(position));
        }

        return position;
    }

    static String formatTime(long timeMs) {
        // For example, 45,900 ms gives 45 whole seconds and no hours, so the result is "00:45".
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ?
                String.format(Locale.US,
                        "%02d:%02d:%02d", hours, minutes, seconds).toString() :
                String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch restarts the timeout and is consumed; the trackball handler below also shows
        // the controller but returns false, so the event goes on.
        show(sDefaultTimeout);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        // A repeat count of 0 ignores auto-repeats from a held key, and toggling only on
        // ACTION_DOWN stops the matching ACTION_UP from toggling back; both events still show the
        // controller.
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                togglePlayback();
            }
            show(sDefaultTimeout);
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Stop only pauses, and only when the player is playing; it neither shows nor hides
            // the controller.
            if (playerControl.isPlaying()) {
                playerControl.pause();
                updatePlayIcon();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {  // Back or menu key hides the controller
            hide();
        } else {
            // Unhandled keys still restart the timeout before normal dispatch.
            show(sDefaultTimeout);
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    final void updatePlayIcon() {
        // Does nothing until the views are bound; after that, playerControl has to be set, because
        // it is used next.
        if (mRoot == null || mPauseButton == null) {
            return;
        }
        if (playerControl.isPlaying()) {
            mPauseButton.setImageResource(pauseIconRes);
        } else {
            mPauseButton.setImageResource(playIconRes);
        }
    }

    final void togglePlayback() {
        if (playerControl.isPlaying()) {
            playerControl.pause();
        } else {
            playerControl.start();
        }
        // The icon is refreshed from the player's new state after the toggle.
        updatePlayIcon();
    }

    @Override
    public void setAnchorView(View view) {
        mAnchorView = view;
        if (mAnchorView == null) {
            // A null anchor also zeroes the shared default timeout, so later show() calls keep the
            // controller up until hide().
            sDefaultTimeout = 0;
        }
        if (!mFromXml) {
            // Old children are cleared first so that repeated calls don't stack controller
            // layouts; the fresh layout then becomes the full-width popup content.
            removeAllViews();
            mRoot = inflateController();
            mWindow.setContentView(mRoot);
            mWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Runs on both paths; on the XML path it binds the same views again.
        bindViews(mRoot);
    }

    IMediaController.MediaPlayerControl playerControl;

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        playerControl = player;
        // Refreshing right away only has effect once the views are bound; before that
        // updatePlayIcon returns early.
        updatePlayIcon();
    }


    /**
     * Show the controller on screen with the default timeout.
     */
    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds. Use 0 to show
     *                the controller until hide() is called.
     */
    @Override
    public void show(int timeout) {
        // Visibility, focus and the shown listener are handled only on the first show; later calls
        // just refresh the icon, the progress and the timeout.
        if (!mShowing) {
            if (mAnchorView != null && mAnchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    View tempView = mAnchorView;
                    // On API 14 and later, the status bar is made visible through the anchor view.
                    tempView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            updatePauseState();

            if (mFromXml) {
                setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];

                if (mAnchorView != null) {
                    mAnchorView.getLocationOnScreen(location);
                    // Only the rectangle's left edge is used: the popup goes to the bottom of the
                    // anchor's window, shifted by the anchor's on-screen x.
                    Rect anchorRect =
                            new Rect(location[0], location[1], location[0] + mAnchorView.getWidth(), location[1]
                                    + mAnchorView.getHeight());

                    mWindow.setAnimationStyle(mAnimStyle);
                    mWindow.showAtLocation(mAnchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    // With no anchor, the location array stays 0, 0, so the popup appears at the
                    // bottom left, positioned against mRoot.
                    Rect anchorRect =
                            new Rect(location[0], location[1], location[0] + mRoot.getWidth(), location[1]
                                    + mRoot.getHeight());

                    mWindow.setAnimationStyle(mAnimStyle);
                    mWindow.showAtLocation(mRoot, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            mShowing = true;

            if (mShownListener != null) {
                mShownListener.onShown();
            }
        }
        updatePlayIcon();
        // Sent on every call, even when the controller is already showing.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        // With a timeout of 0 no new FADE_OUT is queued, but one queued by an earlier call is not
        // removed either.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT),
                    timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void hide() {
        // Calls made while hidden return at once, so the hidden listener fires once for each time
        // the controller is shown.
        if (!mShowing) {
            return;
        }
        if (mAnchorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        }
        try {
            mHandler.removeMessages(SHOW_PROGRESS);
            if (mFromXml) {
                setVisibility(View.GONE);
            } else {
                mWindow.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            // If the popup or view is already gone, the exception is only logged, and the state
            // below is reset anyway.
            Log.d("PLMediaController", "MediaController already removed");
        }
        mShowing = false;
        if (mHiddenListener != null) {
            mHiddenListener.onHidden();
        }
    }

    /**
     * ControllerHandler decides what these codes do; here show sends SHOW_PROGRESS and hide
     * removes it, and each timed show reschedules FADE_OUT.
     */
    private static final int SHOW_PROGRESS = 2;
    private static final int FADE_OUT = 1;
    /**
     * hide removes only SHOW_PROGRESS from this handler, so a queued FADE_OUT can still arrive.
     */
    Handler mHandler = new ControllerHandler(this);

    Runnable mShowProgress;

    Runnable lastSeekRunnable;

    ControllerListener controllerListener;

    private SeekBar.OnSeekBarChangeListener seekListener = new ControllerSeekBarListener(this);

    private View.OnClickListener playPauseClickListener = new ControllerPlayClickListener(this);

    private View.OnClickListener mPreviewListener = new ControllerNextClickListener(this);

    private View.OnClickListener speedClickListener = new ControllerPrevClickListener(this);

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        // The seek bar follows this only while unlocked; when locked it stays as bindViews left
        // it.
        if (mProgress != null && !mLocked) {
            mProgress.setEnabled(enabled);
        }

        // Runs after the button is enabled, so a player that cannot pause still ends up with a
        // disabled button.
        updatePauseState();
        super.setEnabled(enabled);
    }


    public interface OnHiddenListener {
        public void onHidden();
    }

    public interface OnShownListener {
        public void onShown();
    }

    public interface ControllerListener {
        void onPlayPause();

        void onNext();

        void onPrevious();
    }

    public static interface OnSpeedListener {
        public void onSpeedUp();

        public void onSpeedDown();

        public void onSpeedReset();
    }


}
