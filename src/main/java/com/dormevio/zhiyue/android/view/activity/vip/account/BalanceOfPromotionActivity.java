/*
 * Screen for the promotion balance. start puts a price string into the launching Intent, and
 * onCreateContent reads it back. onCreateContent then wires the back, option, self and daily-list
 * views to their click listeners and requests advert data, passing this activity to
 * BalanceCoinCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

public class BalanceOfPromotionActivity extends ZhiyueSlideActivity  {

    // 传递参数
    private String price;
    /**
     * Key shared by start and onCreateContent; both must use the same value for the price to
     * arrive.
     */
    private static String PRICE_KEY = "price";

    TextView coinView;
    /**
     * @Description:  启动当前Activity
     * @param context
     * @param price 传递参数
     */
    public static void start(Context context, String price) {
        Intent intent = new Intent(context, BalanceOfPromotionActivity.class);
        intent.putExtra(PRICE_KEY, price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_balance_promotion);
        // getStringExtra returns null when the activity was launched without this extra.
        price = getIntent().getStringExtra(PRICE_KEY);

        findViewById(R.id.btn_header_left).setOnClickListener(new BalancePromotionFinishListener(this));

        findViewById(R.id.tv_abp_option).setOnClickListener(new BalanceHelpClickListener(this));

        findViewById(R.id.tv_abp_self).setOnClickListener(new PromotionReleaseClickListener(this));

        findViewById(R.id.tv_abp_daily_list).setOnClickListener(new PromotionDailyListClickListener(this));

        // coinView is found before the request is sent, so the field is already set when
        // BalanceCoinCallback is handed this activity.
        coinView = (TextView) findViewById(R.id.tv_abp_coin);

        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.myAdvert(this, new BalanceCoinCallback(this));
    }

}
