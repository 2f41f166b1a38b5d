/*
 * Binds a coupon's name, description, valid period and images to the activity and runs a countdown
 * to a rush start time, then to a rush end time. updateState, also run from onResume, redraws the
 * countdown, starts a Handler that runs a CountdownTask every second while either time is ahead,
 * and fires the start and end listeners once each. onDestroy stops the ticks. A time of -1 means
 * it was not given.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ImagePager;

import java.util.ArrayList;
import java.util.List;

public class RushTimer {
    Activity activity;
    /**
     * Set by stopTimer and cleared when a new timer starts; queued CountdownTasks check it before
     * doing anything.
     */
    boolean cancel;
    /**
     * Times are in milliseconds, compared with System.currentTimeMillis().
     */
    long clientStartTime;
    /**
     * -1 means there is no end: the end listener never fires and the ended layout is never shown.
     */
    long clientEndTime;
    RushEndListener endListener;
    CheckStartListener startListener;
    Handler handler;
    Runnable runnable;
    DisplayMetrics displayMetrics;
    /**
     * When true, the countdown layout stays hidden during the rush and shows only while waiting
     * for the start.
     */
    boolean waitingHidden = false;

    public RushTimer(Activity activity) {
        this.activity = activity;
        displayMetrics = ((ZhiyueApplication)activity.getApplication()).getDisplayMetrics();
    }

    public void bindCoupon(String couponName, String couponDesc, String validBeginTime, String validEndTime, List<ImageInfo> imageList, List<ImageDraftImpl> imageDraftList) {
        // Binds with both times at -1, so the timer never ticks and a start listener set later
        // fires on the next updateState.
        bindCouponDetail(couponName, couponDesc, validBeginTime, validEndTime, imageList, imageDraftList, -1, -1, false);
    }

    public void bindCouponWithTime(String couponName, String couponDesc, String validBeginTime, String validEndTime, List<ImageInfo> imageList, List<ImageDraftImpl> imageDraftList, long clientStartTime, long clientEndTime) {
        bindCouponDetail(couponName, couponDesc, validBeginTime, validEndTime, imageList, imageDraftList, clientStartTime, clientEndTime, false);
    }

    /**
     * Fills the coupon views and stores the two times; it does not start the timer, so updateState
     * or onResume must follow. With isCouponActivity true, images are not handled at all.
     */
    public void bindCouponDetail(String couponName, String couponDesc, String validBeginTime, String validEndTime, List<ImageInfo> imageList, List<ImageDraftImpl> imageDraftList, long clientStartTime, long clientEndTime, boolean isCouponActivity) {
        ((TextView) activity.findViewById(R.id.text_coupon_name)).setText(couponName);
        if (StringUtils.isNotBlank(couponDesc)) {
            ((TextView) activity.findViewById(R.id.text_coupon_desc)).setText(couponDesc);
        } else {
            activity.findViewById(R.id.lay_coupon_desc).setVisibility(View.GONE);
        }

        // The valid-time row is hidden only when both times are blank.
        if (StringUtils.isBlank(validBeginTime) && StringUtils.isBlank(validEndTime)) {
            activity.findViewById(R.id.lay_coupon_valid_time).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.text_coupon_valid_time_all).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.text_coupon_valid_time_begin)).setText(validBeginTime);
            ((TextView) activity.findViewById(R.id.text_coupon_valid_time_end)).setText(validEndTime);
        }

        if (!isCouponActivity) {
            if (imageList != null && imageList.size() > 0) {
                // A non-empty ImageInfo list takes precedence over the draft list passed in.
                imageDraftList = toDrafts(imageList);
            }

            if (imageDraftList != null && imageDraftList.size() > 0) {
                // images are shown full width with a 640:540 aspect ratio
                int height = displayMetrics.widthPixels * 540 / 640;
                addImages((LinearLayout) activity.findViewById(R.id.images_root), imageDraftList, displayMetrics.widthPixels, height);
            } else {
                activity.findViewById(R.id.images_root).setVisibility(View.GONE);
                activity.findViewById(R.id.line_for_none_image).setVisibility(View.VISIBLE);
            }
        }

        this.clientStartTime = clientStartTime;
        this.clientEndTime = clientEndTime;
    }

    public void setStartListener(CheckStartListener listener) {
        this.startListener = listener;
    }

    public void setEndListener(RushEndListener listener) {
        this.endListener = listener;
    }

    public void onResume() {
        updateState();
    }

    /**
     * Redraws right away, so the screen is correct before the first tick a second later.
     */
    public void updateState() {
        long currentTime = System.currentTimeMillis();
        updateCountdown(currentTime);

        // Only while either time is still ahead; after both have passed, no ticks run.
        if (currentTime < clientStartTime || currentTime < clientEndTime) {
            // Stopping first drops any earlier chain of ticks, so repeated calls such as each
            // onResume leave only one running; cancel is then reset because stopTimer set it.
            stopTimer();
            cancel = false;
            handler = new Handler();
            runnable = new CountdownTask(this);
            scheduleTick();
        }

        // With clientStartTime -1 this fires on the first call.
        if (startListener != null && currentTime >= clientStartTime) {
            startListener.onStart();
            startListener = null;
        }

        // Guarded by the -1 check so a coupon without an end never reports that the rush ended.
        if (endListener != null && (currentTime >= clientEndTime && clientEndTime != -1)) {
            endListener.onRushEnd();
            endListener = null;
        }
    }

    public void onDestroy() {
        stopTimer();
    }

    private void stopTimer() {
        cancel = true;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    /**
     * Shows the time left to the start while it is ahead, then the time left to the end, and zeros
     * once both have passed. The ended layout is hidden first and shown again only in the last
     * case when an end time exists.
     */
    final void updateCountdown(long currentTime) {
        long day, hour, minute, second;
        activity.findViewById(R.id.lay_end_rush).setVisibility(View.GONE);
        if (currentTime < clientStartTime) {
            activity.findViewById(R.id.lay_waiting_coupon).setVisibility(View.VISIBLE);

            // Example: 90,061,000 ms left gives 90,061 s, which splits into 1 day, 1 hour, 1
            // minute and 1 second.
            long longDate = (clientStartTime - currentTime) / 1000;
            day = longDate / 86400;
            hour = longDate % 86400 / 3600;
            minute = longDate % 3600 / 60;
            second = longDate % 60;

            ((TextView) activity.findViewById(R.id.text_wait_title)).setText(R.string.coupon_start_time_title);
        } else if (currentTime < clientEndTime) {
            long longDate = (clientEndTime - currentTime) / 1000;
            day = longDate / 86400;
            hour = longDate % 86400 / 3600;
            minute = longDate % 3600 / 60;
            second = longDate % 60;

            ((TextView) activity.findViewById(R.id.text_wait_title)).setText(R.string.coupon_end_time_title);

            if (waitingHidden) {
                activity.findViewById(R.id.lay_waiting_coupon).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.lay_waiting_coupon).setVisibility(View.VISIBLE);
            }
        } else {
            activity.findViewById(R.id.lay_waiting_coupon).setVisibility(View.GONE);

            // Zeros are still shown when there is no end time, but the ended layout stays hidden.
            if (clientEndTime != -1) {
                activity.findViewById(R.id.lay_end_rush).setVisibility(View.VISIBLE);
            }

            day = 0;
            hour = 0;
            minute = 0;
            second = 0;
        }

        final TextView dayTextView = (TextView) activity.findViewById(R.id.text_wait_day);
        final TextView hourTextView = (TextView) activity.findViewById(R.id.text_wait_hour);
        final TextView minuteTextView = (TextView) activity.findViewById(R.id.text_wait_minite);
        final TextView secondTextView = (TextView) activity.findViewById(R.id.text_wait_second);
        // Values below 10 get a leading zero, so 1 shows as 01; larger values show as they are, so
        // 120 days shows as 120.
        dayTextView.setText(day < 10 ? "0" + Long.toString(day) : Long.toString(day));
        hourTextView.setText(hour < 10 ? "0" + Long.toString(hour) : Long.toString(hour));
        minuteTextView.setText(minute < 10 ? "0" + Long.toString(minute) : Long.toString(minute));
        secondTextView.setText(second < 10 ? "0" + Long.toString(second) : Long.toString(second));
    }

    /**
     * Does nothing once stopTimer has cleared the handler and runnable.
     */
    final void scheduleTick() {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, 1000);
        }
    }

    private void addImages(LinearLayout layout, List<ImageDraftImpl> imageDraftList, int width, int height) {
        ImagePager imagePager = new ImagePager(activity.getApplicationContext(), width, height, ((ZhiyueApplication) activity.getApplication()).getImageDisplay(), null, new ImageCallback(this));
        imagePager.setData(imageDraftList);
        layout.addView(imagePager.getRootView());
    }

    private static List<ImageDraftImpl> toDrafts(
            List<ImageInfo> images) {
        List<ImageDraftImpl> data = null;
        // A null list gives null; null items are skipped, so the result can be shorter than the
        // input.
        data = images == null ? null : new ArrayList<ImageDraftImpl>(images.size());
        if (data != null) {
            for (ImageInfo item : images) {
                if (item != null) {
                    ImageDraftImpl image = new ImageDraftImpl(item);
                    data.add(image);
                }
            }
        }
        return data;
    }

    public interface CheckStartListener {
        void onStart();
    }

    public interface RushEndListener {
        void onRushEnd();
    }

    /**
     * Redraws right away so the change shows without waiting for the next tick.
     */
    public void setWaitingHidden(boolean hidden) {
        this.waitingHidden = hidden;
        updateCountdown(System.currentTimeMillis());
    }

}
