/*
 * Builds the score mall screen from two loads: the user's score through ActionRequest with
 * MallScoreCallback, and recommended gifts through MallRecommendQuery when a user exists. The body
 * stays hidden until the data counter reaches 2. showRecommendGifts shows the first three gifts.
 * openUrl sends a logged-out user to login and a user without a phone to phone binding, keeping
 * the target URL across those screens and across state saves.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Iterator;
import java.util.List;

public class VipScoreMallActivity extends FrameActivityBase {

    /**
     * The link waiting on login or phone binding; it is reopened from onActivityResult and kept in
     * saved state.
     */
    String targetUrl;

    public static void start(Activity from) {
        Intent intent = new Intent(from, VipScoreMallActivity.class);
        from.startActivity(intent);
    }

    VoScore score;
    User user;
    /**
     * Counts finished loading steps; the spinner hides and the body shows when it equals 2. With
     * no user, onCreate counts the gift step as done.
     */
    int data = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_score_mall);

        initHeader(true);

        // Restores a link that was still waiting for login or binding when the activity was
        // recreated.
        if (savedInstanceState != null) {
            targetUrl = savedInstanceState.getString("TARGET_URL");
        }

        ZhiyueApplication app = (ZhiyueApplication) getApplication();

        findViewById(R.id.lay_body).setVisibility(View.GONE);

        new ActionRequest(app.getModel()).loadScore(app.isHnavEnabled(), app.isNaviStyleOne(),
                new MallScoreCallback(this));

        user = app.getModel().getUser();
        // Gifts are queried only for an existing user; otherwise the recommend section is hidden
        // at once and the counter advances.
        if (user != null) {
            MallRecommendQuery getRecommendGiftsTask = new MallRecommendQuery(this, app);
            getRecommendGiftsTask.setCallback(
                    new MallRecommendCallback(this));
            getRecommendGiftsTask.execute();
        } else {
            showRecommendGifts(null);

            data++;
            if (data == 2) {
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Clears the gift row first. A null list or one with fewer than 3 items hides the whole
     * recommend section. Otherwise exactly the first three gifts are inflated, each with width 0
     * and weight 1 so they share the row equally; for example, 5 gifts show items 0 to 2.
     */
    final void showRecommendGifts(List<ScoreMallRecommendGift> gifts) {
        ViewGroup giftsView = (ViewGroup) findViewById(R.id.ll_recommend_gift);
        giftsView.removeAllViews();
        if (gifts == null || gifts.size() < 3) {
            findViewById(R.id.ll_recommend).setVisibility(View.GONE);
        } else {
            Iterator<ScoreMallRecommendGift> iterator = gifts.iterator();
            for (int i = 0; iterator.hasNext() && i < 3; i++) {
                ScoreMallRecommendGift gift = iterator.next();
                ViewGroup giftView = (ViewGroup) getLayoutInflater().inflate(
                        R.layout.score_mall_gift_item, null);

                ((TextView) giftView.findViewById(R.id.tv_gift_name)).setText(gift.getName());

                ((TextView) giftView.findViewById(R.id.tv_gift_score)).setText(
                        gift.getJifen_price());
                ImageLoader.getInstance().displayUrlStyledCore(gift.getImage(), (ImageView) giftView.findViewById(R.id.img_gift),
                        ImageLoader.getSquareStyle());
                giftView.setOnClickListener(new GiftExchangeClickListener(VipScoreMallActivity.this, gift));

                giftsView.addView(giftView, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            }
        }
    }

    /**
     * A blank URL does nothing. A missing or anonymous user is sent to login (request 1), and a
     * user with a blank phone to binding (request 2); both store the URL. Only a user with a phone
     * opens the mall page. After login succeeds the URL is retried, so a user still lacking a
     * phone then goes on to binding.
     */
    final void openUrl(String targetUrl) {

        if (!StringUtils.isBlank(targetUrl)) {
            ZhiyueApplication app = (ZhiyueApplication) getApplication();
            User user = app.getModel().getUser();
            if (user == null || user.isAnonymous()) {
                VipLoginActivity.startForResultDefault(getActivity(), 1);
                this.targetUrl = targetUrl;
            } else {
                if (StringUtils.isBlank(user.getPhone())) {
                    VipBindPhoneActivity.startForResult(getActivity(), 2,
                            "", "bind");
                    this.targetUrl = targetUrl;
                } else {
                    IntentExtrasHelper.startMallSimple(getActivity(), "", targetUrl);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful login and a successful binding retry the stored URL through openUrl.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            openUrl(targetUrl);
        } else if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {
            openUrl(targetUrl);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a non-blank pending link is saved.
        if (StringUtils.isNotBlank(targetUrl)) {
            outState.putString("TARGET_URL", targetUrl);
        }
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar with the same colour as the message center header.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();

    }
}
