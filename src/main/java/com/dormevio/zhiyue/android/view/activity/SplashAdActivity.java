/*
 * Shows a full-screen advertisement image, sized from user settings, and closes itself after a
 * countdown, a fallback timeout or a tap on the skip button. Callers start it for a result through
 * startSplashAd. onCreate loads the image, reports the view and arms CountdownHandler with a
 * delayed fallback message. It then hands the skip button and duration to SplashInitDataManager
 * through SplashCountdownCallback. CountdownHandler holds the activity weakly and finishes it on
 * either message path, while finish detaches the manager's callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import com.dormevio.zhiyue.android.view.order.ArticleReporter;

import java.lang.ref.WeakReference;

/**
 * 广告页
 */
public class SplashAdActivity extends ZhiyueActivity {

    CountdownHandler countdownHandler;
    ZhiyueModel zhiyueModel;
    Runnable runnable;
    SplashInitDataManager splashInitDataManager;

    /**
     * The PushVO is stored under the pushv0 key and the push Uri as the Intent data. Starting for
     * a result lets the caller react in onActivityResult, and a fade plays between the screens.
     */
    public static void startSplashAd(Activity context, String imageId, PushVO bookId, String noticeType, String draft, int requestCode, Uri pushData) {
        Intent intent = new Intent(context, SplashAdActivity.class);
        intent.putExtra("imageid", imageId);
        intent.putExtra("pushv0", bookId);
        intent.putExtra("noticeType", noticeType);
        intent.putExtra("draft", draft);
        intent.setData(pushData);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Bitmaps in the ad image view are recycled before the base teardown runs.
        BitmapRecycler.recycleViews((ImageView) findViewById(R.id.splash_ad_img));
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad);

        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        final Button jumpAd = (Button) findViewById(R.id.btn_jump_ad);

        ZhiyueApplication zhiyueApplication = (ZhiyueApplication) getApplication();
        int w = zhiyueApplication.getCurrentApp().getUserSettings().getSplashAdWidth();
        int h = zhiyueApplication.getCurrentApp().getUserSettings().getSplashAdHeight();

        String imageId = getImageId(getIntent());
        int interval = zhiyueApplication.getCurrentApp().getUserSettings().getSplashAdDuration();

        int screenWidth = zhiyueApplication.getSystemManagers().getDisplayMetrics().widthPixels;

        // The configured width and height are scaled to fit the screen width before the sized
        // image URL is built.
        BitmapScaler.ScaledSize scaledSize = BitmapScaler.computeFitLayout(w, h, screenWidth);
        String url = ImageUrlBuilder.buildSizedUrl(imageId, scaledSize.width, scaledSize.height);

        // Display, reporting, the fallback timeout and the countdown callback all run only when a
        // URL was built.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, (ImageView) findViewById(R.id.splash_ad_img));

            splashInitDataManager = zhiyueModel.getSplashInitDataManager();

            // The skip button starts hidden, and gets its click listener only when a
            // SplashInitDataManager exists.
            jumpAd.setVisibility(View.GONE);
            Logger.e("ZhiyueApplication1","init  ");
            if (splashInitDataManager != null) {
                jumpAd.setOnClickListener(new SplashSkipClickListener(this));
            }
            if (StringUtils.isNotBlank(zhiyueApplication.getCurrentApp().getUserSettings().getSplashAdTarget())) {
                new SplashAdQueryTask(this, zhiyueApplication).setCallback(new SplashAdLoadHandler(this)).execute();
            }

            // 上报埋点统计
            new ArticleReporter(zhiyueApplication.getModel()).report(imageId, null);

            countdownHandler = new CountdownHandler(this);
            // Fallback message 2 fires two seconds after the configured duration; for a duration
            // of 3 it is sent after (3 + 2) * 1000 = 5000 ms.
            countdownHandler.sendEmptyMessageDelayed(2, (interval + 2) * 1000);

            if (splashInitDataManager != null) {
                splashInitDataManager.setCallback(new SplashCountdownCallback(this, jumpAd, interval));
            }
        }
    }

    public void jumpAd(View view) {
        // Pending messages are cleared and the handler dropped only when a runnable was recorded;
        // the screen closes in every case.
        if (this.countdownHandler != null) {
            if(runnable!=null){
                this.countdownHandler.removeCallbacks(runnable);
                this.countdownHandler.removeMessages(1);
                this.countdownHandler.removeMessages(2);
                countdownHandler = null;
                runnable =null;
            }
        }

        finish();
    }

    @Override
    public void finish() {
        // Detaches the callback registered in onCreate before closing.
        if (splashInitDataManager != null)
            splashInitDataManager.removeCallback();
        super.finish();
    }

    public static String getImageId(Intent intent) {
        return intent.getStringExtra("imageid");
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a closed screen
     * in memory. Message 1 drives the visible countdown, and message 2 closes the screen without
     * one. setCountdownView must be called before any message 1 arrives, since handleMessage
     * writes to that view.
     */
    static class CountdownHandler extends Handler {

        private int max;
        private TextView countdownView;

        private WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void setCountdownView(TextView countdownView) {
            this.countdownView = countdownView;
        }

        public void setMax(int max) {
            this.max = max;
        }

        /**
         * Both message kinds are cleared first, so the other path cannot fire after the close.
         * Without a model or app clips the screen just finishes; otherwise it finishes with the
         * fade transition.
         */
        private void jumpAndFinish() {
            Logger.e("ZhiyueApplication1", "jump  ");
            removeMessages(1);
            removeMessages(2);
            ZhiyueModel model=ZhiyueApplication.getInstance().getModel();
            if(model==null||model.getAppClipManager().getAppClips()==null) {
                if (activityRef.get() != null)
                    activityRef.get().finish();
            }else if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().finish();
                    activityRef.get().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Example with max 3: the messages show 3s, 2s and 1s a second apart, then 0s.
                    // That fourth message closes the screen three seconds after the first.
                    if (max <= 0) {
                        countdownView.setText(max + "s 跳过");
                        jumpAndFinish();
                    } else {
                        countdownView.setText(max + "s 跳过");
                        --max;
                        sendMessageDelayed(Message.obtain(this, 1), 1000);
                    }
                    break;
                }
                case 2:
                    jumpAndFinish();
                    break;
            }
        }
    }
}
