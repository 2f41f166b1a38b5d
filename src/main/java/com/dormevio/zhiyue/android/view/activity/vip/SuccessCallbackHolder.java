/*
 * Wires the social-login buttons on a login screen to their login flows and holds the shared state
 * those flows read. SnsButtons inflates a button for each recognized vendor in the model's vendor
 * list and lays the buttons out with weighted spacers. The holder's constructor then attaches a
 * VendorClickListener to every button that exists. Clicks send QQ to loginQq, which relogs through
 * VipManager with a QqAuthCallback, and WeChat to loginWeixin, which sends an auth request through
 * the WeChat SDK. Other vendors go to a browser login. The QQ callbacks read the activity, loading
 * view and success listener from here.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SuccessCallbackHolder {
    /**
     * May be null; QqBindCallback checks it before calling onSuccess.
     */
    final SuccessCallback loginListener;
    final Activity activity;
    /**
     * Taken from the application; loginQq does nothing when it is null.
     */
    final VipManager authHelper;
    final View loadingView;
    final int mode;
    final SnsButtons buttons;

    /**
     * The request codes are handed to each vendor's click listener and used when a browser login
     * is opened; WeChat is bound with 0 because its click path never opens the browser.
     */
    public SuccessCallbackHolder(Activity activity, SnsButtons buttons, View loadingView, int requestSina,
            int requestTen, int requestQQ, SuccessCallback loginListener, int requestRenren, int mode) {
        this.buttons = buttons;
        this.activity = activity;
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        authHelper = app.getVipManager();
        this.loadingView = loadingView;
        this.loginListener = loginListener;
        this.mode = mode;
        // qqView exists only if the model lists the QQ vendor. When it does, it is visible only
        // while the application has a non-blank push token.
        if (buttons.qqView != null)
            buttons.qqView.setVisibility(StringUtils.isNotBlank(app.getPushToken()) ? View.VISIBLE : View.GONE);
        // QQ gets an empty title because its click path goes to loginQq and never shows a browser
        // title.
        bindClick(buttons.qqView, Vender.QQ_TAG, "", requestQQ, Vender.needCookie(Vender.QQ_TAG));
        bindClick(buttons.sinaView, Vender.SINA_WEIBO_TAG, "使用新浪微博登录", requestSina,
                Vender.needCookie(Vender.SINA_WEIBO_TAG));
        bindClick(buttons.tengxunView, Vender.TENGXUN_WEIBO_TAG, "使用腾讯微博登录", requestTen,
                Vender.needCookie(Vender.TENGXUN_WEIBO_TAG));
        bindClick(buttons.renrenView, Vender.RENREN_TAG, "使用人人账户登录", requestRenren,
                Vender.needCookie(Vender.RENREN_TAG));
        bindClick(buttons.weixinView, Vender.WEIXIN_TAG, "使用微信账户登录", 0, false);
    }

    /**
     * A null view means that vendor was not in the model's list, so no listener is attached.
     */
    private void bindClick(View view, String target, String title, int requestCode, boolean needCookie) {
        if (view != null)
            view.setOnClickListener(new VendorClickListener(this, target, title, requestCode, needCookie));
    }

    final void loginQq() {
        if (authHelper != null)
            authHelper.relogin(activity, new QqAuthCallback(this));
    }

    /**
     * The WeChat app id is the token of the WEIXIN vendor's key. If the vendor list, the vendor,
     * its key or a non-blank token is missing, the method returns without any message.
     */
    final void loginWeixin() {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        ZhiyueModel model = app.getModel();
        Vendors vendors = model.getVendors();
        if (vendors != null) {
            Vender vWeixin = vendors.getVendor(Vender.WEIXIN_TAG);
            if (vWeixin != null && vWeixin.getKey() != null && StringUtils.isNotBlank(vWeixin.getKey().getToken())) {
                String appIdWeijin = vWeixin.getKey().getToken();
                // The third argument turns on the SDK's signature check.
                IWXAPI api = WXAPIFactory.createWXAPI(activity, appIdWeijin, true);
                // The app id is registered with the SDK before any request is sent.
                api.registerApp(appIdWeijin);
                if (!api.isWXAppInstalled())
                    ToastUtils.show(activity, R.string.login_weixin_not_install);
                else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks for the user's profile information. The state
                    // value is echoed back in the SDK's auth response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wxdemo";
                    api.sendReq(req);
                }
            }
        }
    }

    public static interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Each field stays null unless the model's vendor list contains that vendor's id.
     */
    public static class SnsButtons {
        View sinaView = null;
        View tengxunView = null;
        View qqView = null;
        View renrenView = null;
        View weixinView = null;

        /**
         * Ids that match none of the five tags are ignored. If an id appears twice, the later
         * inflated view replaces the earlier reference.
         */
        public SnsButtons(Activity activity, ViewGroup view, ZhiyueModel model, LayoutInflater inflater) {
            View prevLastView = null; // 用于调整Layout weight
            int idx = 0;
            Vendors vendors = model.getVendors();
            // With no container or no vendor list, nothing is inflated or added and every button
            // stays null.
            if (view != null && vendors != null) {
                int count = vendors.size();
                for (int i = 0; i < count; i++) {
                    Vender v = vendors.get(i);
                    String vId = v.getId();
                    if (StringUtils.equals(vId, Vender.SINA_WEIBO_TAG)) {
                        sinaView = inflater.inflate(R.layout.login_sns_item, null);
                        ImageView ivIcon = (ImageView) sinaView.findViewById(R.id.image_sns_login);
                        ivIcon.setImageResource(R.drawable.icon_sns_sina);
                    } else if (StringUtils.equals(vId, Vender.TENGXUN_WEIBO_TAG)) {
                        tengxunView = inflater.inflate(R.layout.login_sns_item, null);
                        ImageView ivIcon = (ImageView) tengxunView.findViewById(R.id.image_sns_login);
                        ivIcon.setImageResource(R.drawable.icon_sns_tenxunweibo);
                    } else if (StringUtils.equals(vId, Vender.QQ_TAG)) {
                        qqView = inflater.inflate(R.layout.login_sns_item, null);
                        ImageView ivIcon = (ImageView) qqView.findViewById(R.id.image_sns_login);
                        ivIcon.setImageResource(R.drawable.icon_sns_qq);
                        ivIcon.setContentDescription("QQ");
                    } else if (StringUtils.equals(vId, Vender.RENREN_TAG)) {
                        renrenView = inflater.inflate(R.layout.login_sns_item, null);
                        ImageView ivIcon = (ImageView) renrenView.findViewById(R.id.image_sns_login);
                        ivIcon.setImageResource(R.drawable.icon_sns_renren);
                    } else if (StringUtils.equals(vId, Vender.WEIXIN_TAG)) {
                        weixinView = inflater.inflate(R.layout.login_sns_item, null);
                        ImageView ivIcon = (ImageView) weixinView.findViewById(R.id.image_sns_login);
                        ivIcon.setImageResource(R.drawable.icon_sns_weixin);
                        ivIcon.setContentDescription("微信");
                    }
                }
                // Buttons are added in a fixed order: WeChat, Sina, QQ, Renren, Tencent Weibo,
                // whatever order the vendor list has. A spacer goes before every button except the
                // first, and idx counts the buttons added. For example, with three buttons there
                // are two spacers, each with weight 1, sharing the free width equally.
                if (weixinView != null) {
                    view.addView(weixinView);
                    ++idx;
                }
                if (sinaView != null) {
                    if (idx > 0)
                        prevLastView = addSpacer(activity, view);
                    view.addView(sinaView);
                    ++idx;
                }
                if (qqView != null) {
                    if (idx > 0)
                        prevLastView = addSpacer(activity, view);
                    view.addView(qqView);
                    ++idx;
                }
                if (renrenView != null) {
                    if (idx > 0)
                        prevLastView = addSpacer(activity, view);
                    view.addView(renrenView);
                    ++idx;
                }
                if (tengxunView != null) {
                    if (idx > 0)
                        prevLastView = addSpacer(activity, view);
                    view.addView(tengxunView);
                    ++idx;
                }
                // 只有两个时prevLastView基本可以确定
                if (idx == 2 && prevLastView != null) {
                    // 调整两个weight位置
                    LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) prevLastView
                            .getLayoutParams();
                    // With exactly two buttons there is one spacer, and prevLastView is that
                    // spacer. It is given a fixed 60 dp width and weight 0, so the buttons sit 60
                    // dp apart instead of spreading out. At density 2.0 that is 120 px, and the
                    // int cast truncates any fraction.
                    lp.width = (int) (60 * ZhiyueApplication.getInstance().getDisplayMetrics().density);
                    lp.weight = 0;

                }
            }
        }
    }

    /**
     * Appends a zero-width spacer with weight 1 that takes a share of the leftover width; the
     * weight works only when the container is a LinearLayout.
     */
    private static View addSpacer(Activity act, ViewGroup view) {
        View spacer = new View(act);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.weight = 1;
        spacer.setLayoutParams(lp1);
        view.addView(spacer);
        return spacer;
    }
}
