/*
 * Lets the user pick a sub-range of a local video and hands that range to trimmer. doCreate reads
 * the path and duration, then builds the thumbnail strip, the RangeSeekBar and the VideoView in
 * that order, because later steps read fields the earlier ones set. Scrolling the strip sets
 * baseTime and moving the bar's thumbs sets startMs and endMs, both through msPerPixel. Playback
 * loops over that range while progressRunnable polls every 50 ms and a ValueAnimator slides
 * positionIcon across it. onDone checks the 3 s minimum and passes the range to trim.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.qncamera.config.CacheConstants;
import com.dormevio.zhiyue.android.qncamera.edit.BitmapFileLoader;
import com.dormevio.zhiyue.android.qncamera.edit.EditUtils;
import com.dormevio.zhiyue.android.qncamera.edit.FrameExtractor;
import com.dormevio.zhiyue.android.qncamera.edit.RangeSeekBar;
import com.dormevio.zhiyue.android.qncamera.edit.ThumbnailAdapter;
import com.dormevio.zhiyue.android.qncamera.edit.ThumbnailItem;
import com.dormevio.zhiyue.android.qncamera.edit.ThumbnailSpacing;
import com.dormevio.zhiyue.android.qncamera.edit.VideoCacheUtils;
import com.dormevio.zhiyue.android.qncamera.view.LoadingDialog;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoEditActivity extends ZhiyueSlideActivity {
    private static final String TAG = VideoEditActivity.class.getSimpleName();
    private TextView leftTimeText;
    private TextView rightTimeText;
    private TextView durationText;
    private LinearLayout seekBarLayout;
    VideoView videoView;
    ImageView positionIcon;
    private RecyclerView thumbnailRecycler;
    RangeSeekBar<Long> rangeSeekBar;
    /**
     * Horizontal scroll of the thumbnail strip in pixels, as computed by getScrollOffset; the
     * scroll listener ignores negative values.
     */
    int scrollOffset;
    private ThumbnailAdapter thumbnailAdapter;
    /**
     * 视频路径
     */
    private String path;
    /**
     * Time in ms at the left edge of the visible strip; startMs and endMs are this plus the thumb
     * values scaled by msPerPixel.
     */
    long baseTime = 0;
    /**
     * Start and end of the selected range in ms of the source video; playback loops between them
     * and trim sends them on.
     */
    long startMs;
    long endMs;
    /**
     * Pixels per ms across the bar width for the selected window, used only to place positionIcon.
     */
    private float pixelsPerMs;
    /**
     * Ms of video per pixel of the full thumbnail strip, set in setupTimeline; converts both
     * scroll offsets and seek bar values into times.
     */
    float msPerPixel;
    /**
     * When true, completion pauses instead of looping and onSeekStop skips resuming after non-user
     * stops.
     */
    boolean isTrimming;
    private long duration;
    private BitmapFileLoader mediaInfo;
    private int seekBarWidth;
    private ValueAnimator animator;
    boolean isPlaying;
    private String thumbnailDir;
    private FrameExtractor frameExtractor;
    int touchSlop;
    boolean scrolling;
    boolean scrollMoved;
    int lastScrollX;
    /**
     * Built in setupTrimmer from the source path and outputPath; cancelled from the progress
     * dialog and destroyed in onDestroy.
     */
    com.qiniu.pili.droid.shortvideo.q trimmer;
    /**
     * Set in setupTrimmer to a timestamped file under CacheConstants.VIDEO_DIR; empty until then.
     */
    public String outputPath = "";
    LoadingDialog progressDialog;
    /**
     * Recomputes the range from the strip's scroll position: baseTime is scrollOffset times
     * msPerPixel and the thumb values are added on top. With msPerPixel 60, an offset of 100 px
     * and thumbs at 0 and 500, baseTime is 6000, startMs 6000 and endMs 36000.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            VideoEditActivity.this.scrollOffset = VideoEditActivity.this.getScrollOffset();
            // A first item sitting right of the start gives a negative offset, and then nothing is
            // updated.
            if(VideoEditActivity.this.scrollOffset >= 0) {
                VideoEditActivity.this.baseTime = (long)((float)VideoEditActivity.this.scrollOffset * VideoEditActivity.this.msPerPixel);
                VideoEditActivity.this.startMs = VideoEditActivity.this.baseTime + (long)((float)VideoEditActivity.this.rangeSeekBar.getSelectedMinValue().intValue() * VideoEditActivity.this.msPerPixel);
                VideoEditActivity.this.endMs = VideoEditActivity.this.baseTime + (long)((float)VideoEditActivity.this.rangeSeekBar.getSelectedMaxValue().intValue() * VideoEditActivity.this.msPerPixel);
                VideoEditActivity.this.updateTimeLabels(VideoEditActivity.this.startMs, VideoEditActivity.this.endMs);
                // Only a real horizontal move seeks to the new start and pauses; RecyclerView also
                // calls onScrolled with zero deltas after layout, which must not interrupt
                // playback.
                if(dx != 0) {
                    VideoEditActivity.this.videoView.seekTo((int)VideoEditActivity.this.startMs);
                    VideoEditActivity.this.pausePlayback();
                }
            }

        }
    };
    /**
     * Receives extracted thumbnails from frameExtractor and adds them to the adapter.
     */
    private final ThumbnailHandler thumbnailHandler = new ThumbnailHandler(this);
    /**
     * Reacts to the RangeSeekBar: a user drag pauses, and stop, thumb and range events resume
     * playback from the matching position.
     */
    private final RangeSeekBar.RangeChangeListener rangeChangeListener = new RangeSeekBar.RangeChangeListener() {
        @Override
        public void onSeekStart(View view, boolean fromUserInteraction) {
            // A user drag pauses so seeking does not fight playback; a start not caused by the
            // user resumes instead.
            if(fromUserInteraction) {
                pausePlayback();
            }
            else
                startPlayback();
        }

        @Override
        public void onSeekStop(View view, boolean fromUserInteraction) {
            // Resumes after any user drag; a stop not caused by the user resumes only when not
            // trimming.
            if(!isTrimming || fromUserInteraction) {
                startPlayback();
            }
        }

        @Override
        public void onThumbValue(View view, Number thumbValue) {
            // Seeks to the thumb's time with the same value times msPerPixel plus baseTime mapping
            // used for the range.
            videoView.seekTo((int) (thumbValue.intValue() * msPerPixel + baseTime));
            startPlayback();
        }

        @Override
        public void onRangeValue(View view, Number minValue, Number maxValue) {
            // Example: baseTime 6000, msPerPixel 60 and values 50 and 550 give startMs 9000 and
            // endMs 39000; the int cast drops the fraction before baseTime is added.
            startMs = baseTime + (int) (minValue.intValue() * msPerPixel);
            endMs = baseTime + (int) (maxValue.intValue() * msPerPixel);
            updateTimeLabels(startMs, endMs);
            // Playback restarts at the new start so the preview matches the selection.
            videoView.seekTo((int) startMs);
            startPlayback();
        }
    };

    /**
     * Opens the editor for a result; doCreate reads the path extra, and an empty one makes the
     * activity finish at once.
     */
    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Main-thread handler for progressRunnable; onDestroy clears every callback on it.
     */
    Handler handler = new Handler();
    /**
     * Polls while playing: each run checks for the range end and reposts itself 50 ms later. Once
     * the video stops it hides positionIcon, cancels the animator and does not repost, which ends
     * the loop until startPlayback posts it again.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    loopIfNeeded();
                    handler.postDelayed(this, 50);
                } else {
                    if (positionIcon.getVisibility() == View.VISIBLE) {
                        positionIcon.setVisibility(View.GONE);
                    }
                    positionIcon.clearAnimation();
                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }
                }
            }
        }
    };

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Title and fullscreen flags are set before setContentView, which requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        path = getIntent().getStringExtra("path");
        // With no path there is nothing to edit, so the activity closes before any layout is
        // inflated.
        if (TextUtils.isEmpty(path)) {
            finish();
        } else {
            setContentView(R.layout.activity_video_edit);
            initData();
            // initData calls finish() when the file is missing, but finish() does not stop this
            // method, so this check keeps the rest of setup from running on a closing activity.
            if (isFinishing()) {
                return;
            }
            // Order matters: setupTimeline needs the views from initView and the duration and
            // seekBarWidth from initData, and setupVideoView seeks to the startMs that
            // setupTimeline sets.
            initView();
            setupTimeline();
            setupVideoView();
            setupTrimmer();
        }
    }

    /**
     * Creates the output target and the progress dialog that trim shows; cancelling the dialog
     * calls trimmer.cancel().
     */
    private void setupTrimmer() {
        // The millisecond timestamp gives each editing session its own output file name.
        outputPath = CacheConstants.VIDEO_DIR + System.currentTimeMillis() + "trimmed.mp4";
        trimmer = new com.qiniu.pili.droid.shortvideo.q(this, path, outputPath);
        progressDialog = new LoadingDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (trimmer != null) {
                    trimmer.cancel();
                }
            }
        });
    }

    /**
     * Toasts and finishes if the file is missing; otherwise reads the duration and derives the bar
     * width and the touch slop.
     */
    private void initData() {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mediaInfo = new BitmapFileLoader(path);
        duration = Long.valueOf(mediaInfo.extractDuration());
        // The bar spans the screen minus 70 dp, twice the 35 dp inset used by ThumbnailSpacing and
        // the icon offset; a 1080 px screen at density 3 leaves 1080 - 210 = 870 px.
        seekBarWidth = EditUtils.getScreenWidth(this) - EditUtils.dpToPx(this, 70);
        ViewConfiguration configuration = ViewConfiguration.get(this);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Finds the views and sets up the thumbnail strip as a horizontal list whose scrolling drives
     * scrollListener.
     */
    private void initView() {
        leftTimeText = (TextView) findViewById(R.id.ave_tv_left_time);
        rightTimeText = (TextView) findViewById(R.id.ave_tv_right_time);
        durationText = (TextView) findViewById(R.id.ave_tv_duration);
        seekBarLayout = (LinearLayout) findViewById(R.id.id_seekBarLayout);
        videoView = (VideoView) findViewById(R.id.uVideoView);
        positionIcon = (ImageView) findViewById(R.id.positionIcon);
        thumbnailRecycler = (RecyclerView) findViewById(R.id.id_rv_id);
        thumbnailRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each thumbnail is a tenth of the bar width, so ten of them fill the visible bar.
        int thumbWidth = (EditUtils.getScreenWidth(this) - EditUtils.dpToPx(this, 70)) / 10;
        thumbnailAdapter = new ThumbnailAdapter(this, thumbWidth);
        thumbnailRecycler.setAdapter(thumbnailAdapter);
        thumbnailRecycler.addOnScrollListener(this.scrollListener);
    }

    /**
     * Sizes the strip from the duration: up to one minute fits in the bar, longer videos scroll.
     * For 90000 ms the factor is 1.5, giving 15 thumbnails and a strip of seekBarWidth / 10 * 15;
     * with an 870 px bar that is 87 * 15 = 1305 px, so msPerPixel is 90000 / 1305, about 69.
     */
    private void setupTimeline() {
        long duration = this.duration;
        int segmentSizeSeconds = 60 * 1000;
        boolean isLargeThanOneMinute = false;
        int visibleThumbnailsCount;
        int seekBarMaxWidth;
        // Exactly 60000 ms still takes this branch, with 10 thumbnails over the bar width.
        if (duration <= segmentSizeSeconds) {
            visibleThumbnailsCount = 10;
            seekBarMaxWidth = this.seekBarWidth;
        } else {
            float factor = duration * 1f / segmentSizeSeconds;
            // The cast truncates, so 95000 ms gives a factor of about 1.583 and 15 thumbnails.
            visibleThumbnailsCount = (int) (factor * 10);
            // Dividing by 10 first truncates to the same per-thumbnail width used for each
            // thumbnail.
            seekBarMaxWidth = this.seekBarWidth / 10 * visibleThumbnailsCount;
            isLargeThanOneMinute = true;
        }
        this.thumbnailRecycler.addItemDecoration(new ThumbnailSpacing(
                EditUtils.dpToPx(this, 35), visibleThumbnailsCount));
        // Long videos get a bar spanning the first 60000 ms; shorter ones span the whole duration,
        // with the thumbs at both ends.
        if (isLargeThanOneMinute) {
            rangeSeekBar = new RangeSeekBar<Long>(this, 0L, 60 * 1000L);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(60 * 1000L);
        } else {
            rangeSeekBar = new RangeSeekBar<Long>(this, 0L, duration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(duration);
        }
        // The 3000 value matches the 3 s check in onDone.
        rangeSeekBar.setMin_cut_time(3000L);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        seekBarLayout.addView(rangeSeekBar);
        // Uses the whole duration over the whole strip width, so scroll offsets and bar values
        // both map to source time.
        this.msPerPixel = 1f * this.duration / (seekBarMaxWidth) * 1f;
        this.thumbnailDir = VideoCacheUtils.getThumbnailDir(this);
        int thumbWidth = (EditUtils.getScreenWidth(this) - EditUtils.dpToPx(this, 70)) / 10;
        int thumbHeight = EditUtils.dpToPx(this, 55);
        // 抽帧，生成静态的缩略图
        frameExtractor = new FrameExtractor(thumbWidth, thumbHeight, thumbnailHandler, path, thumbnailDir, 0, duration, visibleThumbnailsCount);
        // thumbnailHandler, passed in above, adds each ThumbnailItem it receives to the adapter;
        // onDestroy stops extraction and deletes thumbnailDir.
        frameExtractor.start();
        startMs = 0;
        if (isLargeThanOneMinute) {
            endMs = 60 * 1000;
        } else {
            endMs = duration;
        }
        // Maps the selected window onto the bar for the icon; in the 90000 ms case endMs is 60000,
        // so an 870 px bar gives 0.0145 px per ms.
        pixelsPerMs = 1f * seekBarWidth / (endMs - startMs);
        updateTimeLabels(startMs, endMs);
    }


    /**
     * Shows the selected length in seconds with one decimal and both ends as mm:ss; 9000 and 39000
     * give 30.0, 00:09 and 00:39.
     */
    public void updateTimeLabels(long start, long end) {
        durationText.setText(String.format("%.1f", ((end - start) * 1.0 / 1000)));
        leftTimeText.setText(formatTime(start));
        rightTimeText.setText(formatTime(end));
    }

    /**
     * On prepare it seeks to startMs, starts playback and restarts the poll loop; on completion it
     * either parks just past startMs and pauses when trimming, or loops from startMs.
     */
    private void setupVideoView() {
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.seekTo((int) startMs);
                videoView.start();
                startProgressAnimation();
                // Removing before posting keeps a single progressRunnable chain even if
                // startPlayback already posted one.
                handler.removeCallbacks(progressRunnable);
                handler.post(progressRunnable);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isTrimming) {
                    videoView.seekTo((int) startMs + 20);
                    videoView.pause();
                } else {
                    videoView.seekTo((int) startMs);
                    startPlayback();
                }
            }
        });
        startPlayback();
    }

    /**
     * Derives the strip's scroll distance from its first visible item, assuming all items share
     * its width: position times width plus how far it sits past the left edge. Position 3 with
     * width 87 and left -40 gives 261 + 40 = 301.
     */
    final int getScrollOffset() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.thumbnailRecycler.getLayoutManager();
        int firstVisibleViewPos = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = linearLayoutManager.findViewByPosition(firstVisibleViewPos);
        int viewWidth = firstVisibleView.getWidth();
        int first = firstVisibleViewPos * viewWidth;
        int s = -firstVisibleView.getLeft();
        return first + s;
    }

    /**
     * Slides positionIcon's left margin linearly from the range start to its end over the range
     * length in ms, so it tracks playback. With the 35 dp inset at 105 px, startMs 9000, baseTime
     * 6000 and 0.0145 px per ms, it starts at 105 + 43.5, cast to 148, and runs for endMs -
     * startMs ms.
     */
    private void startProgressAnimation() {
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        int start = (int) (EditUtils.dpToPx(this, 35) + (startMs - baseTime) * pixelsPerMs);
        int end = (int) (EditUtils.dpToPx(this, 35) + (endMs - baseTime) * pixelsPerMs);
        animator = ValueAnimator.ofInt(start, end).setDuration((endMs - baseTime) - (startMs - baseTime));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same params object is updated and set again each frame so the layout picks
                // up the new margin.
                params.leftMargin = (int) animation.getAnimatedValue();
                positionIcon.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Cancels any running icon animation before starting a new one so two animators never drive
     * the margin, then restarts the poll loop.
     */
    final void startPlayback() {
        videoView.start();
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        startProgressAnimation();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /**
     * Runs from the poll loop every 50 ms, so playback can pass endMs by up to about one poll
     * before it jumps back to startMs and the icon animation restarts.
     */
    final void loopIfNeeded() {
        if (videoView.getCurrentPosition() >= this.endMs) {
            videoView.seekTo((int) this.startMs);
            positionIcon.clearAnimation();
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            startProgressAnimation();
        }
    }

    /**
     * Stops the poll loop only if the video was playing; the icon is hidden and its animator
     * cancelled either way.
     */
    final void pausePlayback() {
        isPlaying = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressRunnable);
        }
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Each return to the screen replays from the range start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.seekTo((int) startMs);
            startPlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Releases what setup created, each step guarded for the early-finish path where setup never
     * ran. Clearing both handlers with a null token drops every pending callback and message, so
     * no thumbnail or poll runs after destruction; the thumbnail cache directory is then deleted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (trimmer != null) {
            trimmer.destroy();
        }
        if (animator != null) {
            animator.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (mediaInfo != null) {
            mediaInfo.release();
        }
        if (thumbnailRecycler != null) {
            thumbnailRecycler.removeOnScrollListener(scrollListener);
        }
        if (frameExtractor != null) {
            frameExtractor.stopExtract();
        }
        thumbnailHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(thumbnailDir)) {
            VideoCacheUtils.deleteFile(new File(thumbnailDir));
        }
    }

    /**
     * Holds the activity only through a WeakReference, so pending messages do not keep a destroyed
     * activity reachable; messages with what 0 carry a ThumbnailItem, and other codes are ignored.
     */
    private static class ThumbnailHandler extends Handler {
        private final WeakReference<VideoEditActivity> activityRef;

        ThumbnailHandler(VideoEditActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    VideoEditActivity activity = this.activityRef.get();
                    // Drops the item if the activity is gone or its adapter was never created.
                    if (activity == null || activity.thumbnailAdapter == null) {
                        return;
                    }
                    activity.thumbnailAdapter.addItem((ThumbnailItem) msg.obj);
                    break;
            }
        }
    }


    /**
     * A 2999 ms range is rejected with a message; 3000 ms or more goes to trim in FAST mode.
     */
    public void onDone(View view) {
        if ((endMs - startMs) < 3000L) {
            showMessage("不能少于3s");
            return;
        }
        this.trim(com.qiniu.pili.droid.shortvideo.q.a_2.FAST);
    }


    /**
     * Shows the progress dialog first, then passes the range, the mode and a TrimCallback built
     * with this activity and the same mode to trimmer.a.
     */
    public void trim(com.qiniu.pili.droid.shortvideo.q.a_2 mode) {
        this.progressDialog.show();
        trimmer.a(this.startMs, this.endMs, mode, new TrimCallback(this, mode));
    }


    /**
     * Splits ms into whole minutes and the remaining whole seconds: 125000 ms gives 2 and 125 -
     * 120 = 5, shown as 02:05. Minutes are not capped at 59.
     */
    private String formatTime(long millis) {
        long minute = TimeUnit.MILLISECONDS.toMinutes(millis);
        long second = TimeUnit.MILLISECONDS.toSeconds(millis)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * Button handler that closes with RESULT_CANCELED for the caller of start.
     */
    public void onBack(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * Back behaves like onBack; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
