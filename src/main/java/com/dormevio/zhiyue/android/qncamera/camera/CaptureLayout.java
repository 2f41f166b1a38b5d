/*
 * Builds its views in code and drives them from touch. ACTION_DOWN arms a 500 ms timer; if the
 * finger is still down and recording is allowed, the timer asks the listener to record through
 * recordStart. The host then calls startRecord or start, which runs a 100 ms progress loop that
 * stops at the duration. Lifting the finger either stops a recording or, if nothing was recorded,
 * takes a picture. Listener callbacks report each outcome, and reset returns the layout to the
 * capture button.
 */
package com.dormevio.zhiyue.android.qncamera.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.qncamera.camera.listener.RecordActionCallback;
import com.dormevio.zhiyue.android.qncamera.camera.listener.RecordStateCallback;

/**
 * The record screen's controls: a capture button (a tap takes a picture, a long press records
 * up to the set duration), a tip line, and once something was taken the retake and use buttons.
 * Which of picture and video the button allows is set with setButtonFeatures.
 */
public class CaptureLayout extends FrameLayout {

    /**
     * Only ONLY_CAPTURE and ONLY_RECORDER are tested by name, so any other value behaves as BOTH.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    /**
     * All times are in milliseconds. A hold must last LONG_PRESS_TIME before recording is
     * requested. A recording shorter than MIN_RECORD_TIME is reported as too short. Progress is
     * sent every PROGRESS_INTERVAL.
     */
    private static final long LONG_PRESS_TIME = 500;
    private static final long MIN_RECORD_TIME = 1500;
    private static final long PROGRESS_INTERVAL = 100;

    private final TextView tipView;
    private final TextView captureButton;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final LinearLayout actionLayout;

    private RecordStateCallback captureListener;
    private RecordActionCallback typeListener;
    /**
     * Maximum recording length; progress is time divided by this, capped at 1.
     */
    private long duration = 10000;
    private int buttonFeatures = BUTTON_STATE_BOTH;
    /**
     * True between ACTION_DOWN and the matching ACTION_UP or CANCEL; the long-press timer checks
     * it.
     */
    private boolean pressed;
    private boolean recording;
    /**
     * Set when a recording ends, so the ACTION_UP that follows does not also take a picture; the
     * next ACTION_DOWN clears it.
     */
    private boolean recordStopped;
    private long recordStartTime;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks pressed again in case the timer runs after the finger has lifted.
            if (pressed && buttonFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                // This only notifies the listener; the clock starts when the host calls
                // startRecord or start.
                recordStart();
            }
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends once stopRecord or reset has cleared recording.
            if (!recording) {
                return;
            }
            long time = System.currentTimeMillis() - recordStartTime;
            if (captureListener != null) {
                // Example: 4000 ms into a 10000 ms recording reports 0.4; past the duration, the
                // value is capped at 1.
                captureListener.recordUpdate(Math.min(1f, time * 1f / duration));
            }
            // Reaching the duration ends the recording while the finger is still down; the later
            // ACTION_UP then sees recordStopped and takes no picture.
            if (time >= duration) {
                stopRecord();
            } else {
                // Re-posts itself, so the stop comes at the first tick at or after the duration,
                // up to 100 ms late.
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // The capture button sits between two icons, which stay hidden until setIconSrc gives them
        // images.
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.CENTER);
        leftIcon = new ImageView(context);
        leftIcon.setVisibility(GONE);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        captureButton = new TextView(context);
        captureButton.setGravity(Gravity.CENTER);
        captureButton.setBackgroundColor(Color.WHITE);
        captureButton.setTextColor(Color.BLACK);
        captureButton.setPadding(40, 40, 40, 40);
        // A touch listener, not a click listener, so press and release can be told apart for tap
        // versus hold.
        captureButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onCaptureTouch(event);
            }
        });
        buttonRow.addView(leftIcon);
        buttonRow.addView(captureButton);
        buttonRow.addView(rightIcon);
        addView(buttonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        // The retake and confirm row sits in the same centered spot as the button row and is shown
        // only after a capture.
        actionLayout = new LinearLayout(context);
        actionLayout.setGravity(Gravity.CENTER);
        TextView cancelButton = new TextView(context);
        cancelButton.setText("重拍");
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setBackgroundColor(Color.DKGRAY);
        cancelButton.setPadding(40, 30, 40, 30);
        // Only forwards to typeListener; the layout stays in its action state until the host calls
        // reset.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.cancel();
                }
            }
        });
        TextView confirmButton = new TextView(context);
        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(Color.rgb(0x2e, 0x9b, 0x3c));
        confirmButton.setPadding(40, 30, 40, 30);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.confirm();
                }
            }
        });
        actionLayout.addView(cancelButton);
        actionLayout.addView(confirmButton);
        actionLayout.setVisibility(GONE);
        addView(actionLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Sets the label for the default BOTH mode.
        updateButtonText();
    }

    private boolean onCaptureTouch(MotionEvent event) {
        // A disabled layout returns false, so the touch is not consumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                recordStopped = false;
                postDelayed(longPressRunnable, LONG_PRESS_TIME);
                // Returning true on ACTION_DOWN is what makes Android deliver the later MOVE and
                // UP events to this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                // Cancels a pending long press, so a quick tap never reaches recordStart.
                removeCallbacks(longPressRunnable);
                // Lifting during a recording stops it. A real release, not a cancel, with pictures
                // allowed and no recording just ended, counts as a tap. This includes a long press
                // whose recordStart the host never followed with startRecord.
                if (recording) {
                    stopRecord();
                } else if (!recordStopped && event.getAction() == MotionEvent.ACTION_UP
                        && buttonFeatures != BUTTON_STATE_ONLY_RECORDER) {
                    // Swaps in retake and confirm before telling the listener to take the picture.
                    showActions();
                    if (captureListener != null) {
                        captureListener.takePicture();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void stopRecord() {
        removeCallbacks(progressRunnable);
        recording = false;
        // Marks the stop, so the ACTION_UP that follows will not take a picture.
        recordStopped = true;
        long time = System.currentTimeMillis() - recordStartTime;
        // Example: a stop at 1200 ms calls recordShort(1200) and leaves the capture button
        // showing; a stop at 3000 ms shows the actions and calls recordEnd(3000).
        if (time < MIN_RECORD_TIME) {
            if (captureListener != null) {
                captureListener.recordShort(time);
            }
        } else {
            showActions();
            if (captureListener != null) {
                captureListener.recordEnd(time);
            }
        }
    }

    private void showActions() {
        // INVISIBLE rather than GONE keeps the button's space, so the row around it does not
        // shift.
        captureButton.setVisibility(INVISIBLE);
        actionLayout.setVisibility(VISIBLE);
    }

    private void updateButtonText() {
        if (buttonFeatures == BUTTON_STATE_ONLY_CAPTURE) {
            captureButton.setText("拍照");
        } else if (buttonFeatures == BUTTON_STATE_ONLY_RECORDER) {
            captureButton.setText("按住录像");
        } else {
            captureButton.setText("轻触拍照，按住录像");
        }
    }

    public void setDuration(long duration) {
        // Takes effect on the next progress tick, even mid-recording, because the loop reads this
        // field every time.
        this.duration = duration;
    }

    public void setIconSrc(int leftIconRes, int rightIconRes) {
        setIcon(leftIcon, leftIconRes);
        setIcon(rightIcon, rightIconRes);
    }

    private void setIcon(ImageView icon, int res) {
        // 0 means no icon and hides the view; any other value is used as a drawable resource id.
        if (res != 0) {
            icon.setImageResource(res);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }

    public void setButtonFeatures(int buttonFeatures) {
        // Relabels the button at once; a press already under way reads the new value when its
        // timer or release runs.
        this.buttonFeatures = buttonFeatures;
        updateButtonText();
    }

    public void setCaptureLisenter(RecordStateCallback captureListener) {
        this.captureListener = captureListener;
    }

    public void setTypeLisenter(RecordActionCallback typeListener) {
        this.typeListener = typeListener;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * Starts a recording as a long press does; the listener is told through recordStart.
     */
    public void recordStart() {
        if (captureListener != null) {
            captureListener.recordStart();
        }
    }

    /**
     * The recording has begun: the time counts from now up to the set duration.
     */
    public void startRecord() {
        // The start time is stored before posting, so the first tick reports about 0.
        recording = true;
        recordStartTime = System.currentTimeMillis();
        // Removes any queued tick first, so two loops never run at once.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
    }

    /**
     * The recorder reports that it started; counts the time if startRecord has not already.
     */
    public void start() {
        // A recording already counted keeps its clock; this call does not restart it.
        if (!recording) {
            startRecord();
        }
    }

    /**
     * Back to the capture button, with nothing being recorded.
     */
    public void reset() {
        // Clears both timers, so no stale long press or progress tick fires after the reset.
        // recordStopped is left alone, and the next ACTION_DOWN clears it.
        removeCallbacks(longPressRunnable);
        removeCallbacks(progressRunnable);
        pressed = false;
        recording = false;
        actionLayout.setVisibility(GONE);
        captureButton.setVisibility(VISIBLE);
    }
}
