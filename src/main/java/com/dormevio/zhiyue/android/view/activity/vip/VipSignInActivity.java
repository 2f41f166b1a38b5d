/*
 * Builds the sign-in screen in code. onCreate starts two background queries: the user's sign info,
 * and the recommended gifts through SignInProductQuery. loadSignLogs fetches the sign logs into
 * SignDaysCallback when called. The update methods read the fields userSign, score and
 * continueDays; updateSignViews and updateRemindViews dereference userSign, so it must be set
 * before they run. A Handler drives a once-a-minute refresh through startTimer, and onDestroy
 * clears it. Gifts appear through SignInListAdapter and taps go to GiftClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 每日签到: the user's score, sign-in days, the sign-in reminder, remedy sign-in and recommended gifts.
 */
public class VipSignInActivity extends FrameActivity {

    ZhiyueModel zhiyueModel;
    /**
     * Latest sign info; read without a null check by updateSignViews and updateRemindViews.
     */
    VoUserSign userSign;
    VoScore score;
    int continueDays;
    boolean remedyEnabled;
    boolean wheelScrolling;

    TextView scoreText;
    TextView continueDaysText;
    TextView signStateText;
    Button remedyButton;
    ListView giftList;
    SwitchView remindSwitch;
    /**
     * Four single-digit wheels for HH:MM, each cycling 0 to 9, so 09:45 shows as 0, 9, 4, 5.
     */
    WheelView[] timeWheels;
    SignInListAdapter giftAdapter;

    /**
     * Created with the activity, so its posts run on the main looper.
     * removeCallbacksAndMessages(null) on it cancels every pending refresh.
     */
    final Handler handler = new Handler();

    public static void start(Activity activity, boolean signed, int requestCode) {
        Intent intent = new Intent(activity, VipSignInActivity.class);
        intent.putExtra("signed", signed);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();

        // 页面由代码搭建: score, state, continuous days, the reminder switch, the time wheels,
        // the remedy button and the gift list
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        scoreText = new TextView(this);
        body.addView(scoreText);
        signStateText = new TextView(this);
        body.addView(signStateText);
        continueDaysText = new TextView(this);
        body.addView(continueDaysText);
        remedyButton = new Button(this);
        remedyButton.setText("补签");
        // Hidden until updateSignViews first runs, which makes it visible.
        remedyButton.setVisibility(View.GONE);
        body.addView(remedyButton);
        remindSwitch = new SwitchView(this);
        remindSwitch.setOnStateChangedListener(new RemindSwitchListener(this));
        body.addView(remindSwitch);

        LinearLayout wheels = new LinearLayout(this);
        timeWheels = new WheelView[4];
        for (int i = 0; i < timeWheels.length; i++) {
            timeWheels[i] = new WheelView(this);
            timeWheels[i].setViewAdapter(new NumericWheelAdapter(this, 0, 9));
            timeWheels[i].setCyclic(true);
            timeWheels[i].addChangingListener(new WheelScrollListener(this));
            // Width 0 with weight 1 gives each of the four wheels an equal quarter of the row.
            wheels.addView(timeWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        body.addView(wheels);

        giftList = new ListView(this);
        // Height 0 with weight 1 lets the gift list take whatever vertical space the views above
        // leave.
        body.addView(giftList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(body);

        giftAdapter = new SignInListAdapter();
        giftList.setAdapter(giftAdapter);

        // The sign-info and gift queries are started one after the other without waiting on each
        // other.
        loadSignInfo();
        new SignInProductQuery(this).setCallback(new SignInProductCallback(this)).execute();
    }

    final void loadSignInfo() {
        new AsyncQueryTask<VoUserSign>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getUserManager().userSignInfo();
            }
        }.setCallback(new SignInInfoCallback(this)).execute();
    }

    final void loadSignLogs() {
        new AsyncQueryTask<List<UserSignLog>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getUserManager().getUserSignLogs("");
            }
        }.setCallback(new SignDaysCallback(this)).execute();
    }

    final void updateSignViews() {
        // score may still be null here, in which case today counts as not signed.
        boolean signedToday = score != null && score.IsSignedToday();
        // Missed days above zero mark remedy as available. The click listener is rebuilt on every
        // update so it carries the current remedy score and missed-day count.
        remedyEnabled = userSign.getMissDays() > 0;
        remedyButton.setVisibility(View.VISIBLE);
        remedyButton.setOnClickListener(new RemedySignInClickListener(this, userSign.getRemedyScore(), userSign.getMissDays()));
        signStateText.setText(signedToday ? "今日已签到" : "今日未签到");
    }

    final void updateRemindViews() {
        // The switch is on only for USER_SIGNIN_REMINDED; every other value turns it off.
        remindSwitch.setState(userSign.getSignRemind() == VoUserSign.USER_SIGNIN_REMINDED);
    }

    final void updateContinueDays() {
        continueDaysText.setText(String.valueOf(continueDays));
    }

    // 时间轮: the wheels show the current time as four digits, refreshed every minute
    final void startTimer() {
        // Clearing first keeps at most one rescheduling runnable pending, so repeated calls do not
        // stack timers. This also drops anything else posted to this handler.
        handler.removeCallbacksAndMessages(null);
        handler.post(new SignInRefreshTask(this));
        Calendar now = Calendar.getInstance();
        // The delay runs to the next minute boundary. At 10:15:42 it is (60 - 42) * 1000 = 18000
        // ms, so the next run comes just after 10:16:00; milliseconds are ignored.
        long delay = (60 - now.get(Calendar.SECOND)) * 1000L;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rescheduling stops once the activity is finishing, so the chain ends on its own
                // even before onDestroy clears it.
                if (!isFinishing()) {
                    startTimer();
                }
            }
        }, delay);
    }

    /**
     * Splits the 24-hour time into four digits; 21:07 gives [2, 1, 0, 7].
     */
    final Integer[] getTimeDigits() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        return new Integer[]{hour / 10, hour % 10, minute / 10, minute % 10};
    }

    /**
     * Sets all four wheels to 0, so the wheels read 00:00.
     */
    final void resetTimeWheels() {
        for (WheelView wheel : timeWheels) {
            wheel.setCurrentItem(0);
        }
    }

    /**
     * The wheel adapters cover 0 to 9, so each digit is expected in that range, matching what
     * getTimeDigits produces.
     */
    final void setTimeDigits(int digit0, int digit1, int digit2, int digit3) {
        timeWheels[0].setCurrentItem(digit0);
        timeWheels[1].setCurrentItem(digit1);
        timeWheels[2].setCurrentItem(digit2);
        timeWheels[3].setCurrentItem(digit3);
    }

    final void showRecommendGifts(List<ScoreMallRecommendGift> gifts) {
        giftAdapter.setGifts(gifts);
        // A null or empty gift list hides the list view instead of showing an empty one.
        giftList.setVisibility(gifts == null || gifts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    final void openUrl(String url) {
        // Blank URLs are ignored, so nothing opens.
        if (StringUtils.isNotBlank(url)) {
            IntentExtrasHelper.startMallSimple(getActivity(), "", url);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the per-minute refresh and its rescheduling so no queued runnable runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    class SignInListAdapter extends BaseAdapter {
        final VipSignInActivity outer = VipSignInActivity.this;
        List<ScoreMallRecommendGift> gifts = new ArrayList<ScoreMallRecommendGift>();

        void setGifts(List<ScoreMallRecommendGift> gifts) {
            // null becomes an empty list so getCount and getView never see null. A non-null list
            // is kept as given, not copied.
            this.gifts = gifts == null ? new ArrayList<ScoreMallRecommendGift>() : gifts;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Recycled rows are rebound
            // in full below, including a fresh click listener for this position's gift.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.score_mall_gift_item, parent, false);
            }
            ScoreMallRecommendGift gift = gifts.get(position);
            ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(gift.getName());
            ((TextView) convertView.findViewById(R.id.tv_gift_score)).setText(gift.getJifen_price());
            ImageLoader.getInstance().displayUrlStyledCore(gift.getImage(), (ImageView) convertView.findViewById(R.id.img_gift),
                    ImageLoader.getSquareStyle());
            convertView.setOnClickListener(new GiftClickListener(this, gift));
            return convertView;
        }
    }
}
