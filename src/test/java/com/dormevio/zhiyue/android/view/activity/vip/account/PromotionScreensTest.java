/*
 * Checks the wallet's promotion entries: the red-packet promotion screen with its list and create
 * form, and the advert balance with its release and daily-report screens. It uses the same pattern
 * as the card tests. Answers are queued per endpoint on ApiServer, each screen is opened from the
 * intent its predecessor started, and request parameters are read back by value. Every test gets
 * its own server and signed-in user, and the server is stopped afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageCreateActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;

import cn.bingoogolapple.a.a.n;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.dormevio.zhiyue.android.view.activity.vip.account.WalletScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionScreensTest {

    /**
     * A wallet account answer with showMyAdvert set to "1". Both promotion tests open the wallet
     * with it so that its promote and broadcast entries can be clicked.
     */
    static final String ADVERT = "{\"code\":\"0\",\"amount\":25,\"minAmount\":10,\"showMyAdvert\":\"1\"}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        SignedIn.user();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void myPromotionShowsTheRedPacketsOutAndCreatesTheFirstOne() throws Exception {
        // The counts answer has follow 2 and like 0. The follow row is expected to read "2个红包投放中",
        // and the agree row is expected to offer the create string.
        server.answer("toCheckRedPacketMine", "{\"code\":0,\"data\":{\"follow\":2,\"followTotal\":3,\"like\":0,\"likeTotal\":0}}");
        MyWalletActivity wallet = WalletScreensTest.openWallet(server, ADVERT);
        wallet.findViewById(R.id.fl_my_wallet_promote).performClick();
        Intent started = shadowOf(wallet).getNextStartedActivity();
        MyPromoteActivity promote = Screens.open(MyPromoteActivity.class, started);
        // This waits for the promote screen's own load to fill redPacketMeta before its labels are
        // read.
        Screens.waitFor(() -> promote.redPacketMeta != null);
        assertEquals("2个红包投放中", text(promote, R.id.tv_my_promote_follow));
        assertEquals(promote.getString(R.string.create), text(promote, R.id.tv_my_promote_agree));

        // The follow row opens the list with TYPE_FOLLOW. The agree row goes to the create form
        // with TYPE_LIKE instead.
        promote.findViewById(R.id.fl_my_promote_follow).performClick();
        Intent list = shadowOf(promote).getNextStartedActivity();
        assertEquals(MyRedPackageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(MyRedPackageListActivity.TYPE_FOLLOW, list.getIntExtra("type", 0));

        promote.findViewById(R.id.fl_my_promote_agree).performClick();
        Intent create = shadowOf(promote).getNextStartedActivity();
        assertEquals(MyRedPackageCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(MyRedPackageListActivity.TYPE_LIKE, create.getIntExtra("type", 0));

        // The add answer is queued before the form opens, and its payInfo orderId p-1 is what the
        // pay screen must receive.
        server.answer("redPacketAdd", "{\"result\":0,\"data\":{\"redPacketId\":\"88\",\"payInfo\":{\"orderId\":\"p-1\",\"type\":4}}}");
        MyRedPackageCreateActivity form = Screens.open(MyRedPackageCreateActivity.class, create);
        // The form's fields are reached by position under the content view's first child: child 0
        // for the amount, child 1 for the second number, and child 3 for the submit view.
        ViewGroup body = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) body.getChildAt(0)).setText("20");
        ((EditText) body.getChildAt(1)).setText("10");
        // This drains the started-for-result intents left by earlier screens, so the next one seen
        // is the payment this form starts.
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // drops what earlier screens started
        }
        body.getChildAt(3).performClick();
        // peek waits without consuming the intent, so the get further down still finds the payment
        // intent.
        Screens.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Map<String, String> params = server.lastCall("redPacketAdd").params;
        // The 20 entered goes out as 2000, which is the amount in fen. The 10 goes out as typed,
        // and the like type sends "点赞领红包" as its text.
        assertTrue(params.containsValue("2000"));
        assertTrue(params.containsValue("10"));
        assertTrue(params.containsValue("点赞领红包"));
        Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(RedPackagePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("p-1", pay.getStringExtra("orderId"));
    }

    @Test
    public void theAdvertBalanceShowsTheCoins() throws Exception {
        // The advert balance answer carries 120 coins, and the balance screen shows that figure
        // once it loads.
        server.answer("myAdvert", "{\"coin\":\"120\",\"isRecharge\":1}");
        MyWalletActivity wallet = WalletScreensTest.openWallet(server, ADVERT);
        wallet.findViewById(R.id.fl_my_wallet_broadcast).performClick();
        Intent started = shadowOf(wallet).getNextStartedActivity();
        // The broadcast entry starts the balance screen with a price extra, expected here as
        // "10.0".
        assertEquals("10.0", started.getStringExtra("price"));
        BalanceOfPromotionActivity balance = Screens.open(BalanceOfPromotionActivity.class, started);
        Screens.waitFor(() -> text(balance, R.id.tv_abp_coin).length() > 0);
        // The coin label is the coin figure followed directly by the gold_coin string.
        assertEquals("120" + balance.getString(R.string.gold_coin), text(balance, R.id.tv_abp_coin));

        // advertEntry answers with an array of one-entry maps from title to link. One map gives
        // one adapter item, which the wait below checks for.
        server.answer("advertEntry", "[{\"春节活动\":\"http://ads.example/spring\"}]");
        balance.findViewById(R.id.tv_abp_self).performClick();
        BalanceOfPromotionRelaseActivity release = Screens.open(BalanceOfPromotionRelaseActivity.class,
                shadowOf(balance).getNextStartedActivity());
        Screens.waitFor(() -> release.adapter.getItemCount() == 1);
        // The first row is created and bound by hand through the adapter. Its click then opens the
        // entry's link, which SimpleBorwser.getUrlExtra reads back from the intent.
        n row = release.adapter.createViewHolder(new FrameLayout(release), release.adapter.getItemViewType(0));
        release.adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.tv_ibpdl).performClick();
        Intent link = shadowOf(release).getNextStartedActivity();
        assertEquals("http://ads.example/spring", SimpleBorwser.getUrlExtra(link));

        // With an empty days list, the daily screen hides its list and shows its empty-state text.
        server.answer("reportDays", "{\"days\":[]}");
        balance.findViewById(R.id.tv_abp_daily_list).performClick();
        BalanceOfPromotionDailyListActivity daily = Screens.open(BalanceOfPromotionDailyListActivity.class,
                shadowOf(balance).getNextStartedActivity());
        Screens.waitFor(() -> daily.listView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.tv_abpdl_empty).getVisibility());
    }
}
