/*
 * Shows one coupon's details and, when the coupon is unused, shares an image of the coupon to the
 * WeChat timeline. The coupon travels as a JSON string: launch serializes it into the intent,
 * onSaveInstanceState writes it into the bundle, and initActivity parses the bundle copy first and
 * the intent copy second. If neither copy parses, initActivity shows an error toast and finishes.
 * fillCouponDetail fills the labels and sets up the share button by status; shareCoupon prepares
 * the WeChat API and requests the coupon image, which ShareImageCallback passes to
 * sendImageToWeixin.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CouponCustomerInfoShareActivity extends FrameActivity {

    CouponItemMeta couponItemMeta;
    IWXAPI wxApi;

    /**
     * If serialization throws, the caller gets only a toast and no activity starts, so no result
     * ever arrives for requestCode.
     */
    public static void launch(Activity from, CouponItemMeta couponItemMeta, int requestCode) {
        Intent intent = new Intent(from, CouponCustomerInfoShareActivity.class);
        try {
            intent.putExtra("couponItemMeta", JsonSerializer.serialize(couponItemMeta));
        } catch (Exception e) {
            ToastUtils.show(from, R.string.error_data_format);
            return;
        }
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialization errors are swallowed; the bundle then lacks the key, and initActivity
        // falls back to the launching intent.
        try {
            if (null != couponItemMeta)
                outState.putString("couponItemMeta", JsonSerializer.serialize(couponItemMeta));
        } catch (Exception e) {
        }
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.coupon_customer_info_share);

        super.initFrame(false);

        // Saved state takes priority over the intent extra; any parse exception is swallowed and
        // leaves the field null, so the intent copy is tried next.
        if (null != savedInstanceState) {
            String savedCouponItemMeta = savedInstanceState.getString("couponItemMeta");
            try {
                couponItemMeta = JsonParser.parse(savedCouponItemMeta, CouponItemMeta.class);
            } catch (Exception e) {
            }
        }

        String sourceCouponItemMeta = getIntent().getStringExtra("couponItemMeta");
        if (null == couponItemMeta && StringUtils.isNotBlank(sourceCouponItemMeta)) {
            try {
                couponItemMeta = JsonParser.parse(sourceCouponItemMeta, CouponItemMeta.class);
            } catch (Exception e) {
            }
        }

        // A null coupon here means both sources failed, so the screen closes; setUp, and so every
        // later use of couponItemMeta, runs only with a non-null coupon.
        if (null == couponItemMeta) {
            ToastUtils.show(this, R.string.error_data_format);
            finish();
        } else {
            setUp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and hands the preview view to BitmapRecycler once the
        // activity is being torn down.
        BitmapRecycler.recycleViews(findViewById(R.id.counpon_preview));
    }

    private void setUp() {

        fillCouponDetail();

    }

    private void fillCouponDetail() {
        // title
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_detail);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        // 内容
        TextView couponNameView = (TextView) findViewById(R.id.tv_coupon_name);
        couponNameView.setText(couponItemMeta.getTitle());

        // 应用名称
        TextView appNameView = (TextView) findViewById(R.id.tv_app_name);
        appNameView.setText(ZhiyueApplication.getInstance().getActiveSettings().getAppName());

        // 优惠券有效期
        String couponValidTime = "";
        // A blank start date selects the generic all-time validity text; otherwise only the end
        // date is shown, after the usage-time prefix.
        if (StringUtils.isBlank(couponItemMeta.getFrom())) {
            couponValidTime = getString(R.string.coupon_valid_time_all);
        } else {
            couponValidTime = couponItemMeta.getTo();
        }

        TextView couponExpView = (TextView) findViewById(R.id.tv_coupon_exp);
        couponExpView.setText(getString(R.string.coupon_share_use_time) + couponValidTime);

        // Status 0 enables sharing; statuses 1 and 2 disable the button with the same background
        // but different labels; any other status leaves the button as laid out, with no click
        // listener.
        if (couponItemMeta.getStatus() == 0) {
            findViewById(R.id.b_share_use).setOnClickListener(new CouponShareClickListener(this));
        } else if (couponItemMeta.getStatus() == 1) { // 已使用
            Button shareButton = (Button) findViewById(R.id.b_share_use);
            shareButton.setEnabled(false);
            shareButton.setBackgroundResource(R.drawable.shape_bc_4_1_solid);
            shareButton.setText(R.string.status_used);
        } else if (couponItemMeta.getStatus() == 2) { // 过期
            Button shareButton = (Button) findViewById(R.id.b_share_use);
            shareButton.setEnabled(false);
            shareButton.setBackgroundResource(R.drawable.shape_bc_4_1_solid);
            shareButton.setText(R.string.status_expired);
        }

    }

    final void shareCoupon(CouponItemMeta couponItemMeta) {
        if (null == couponItemMeta)
            return;
        // The application's user key is used as the WeChat app id; a blank key ends sharing with
        // no message.
        String weiChatAppId = ZhiyueApplication.getInstance().getUserKey();
        if (StringUtils.isBlank(weiChatAppId))
            return;

        // The API object is created on the first share and reused on later taps, but registerApp
        // still runs on every share.
        if (wxApi == null)
            wxApi = WXAPIFactory.createWXAPI(getActivity(), weiChatAppId, true);
        if (wxApi == null) {
            ToastUtils.show(getActivity(), "初始化微信接口失败");
            return;
        }

        wxApi.registerApp(weiChatAppId);

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(getActivity(), R.string.login_weixin_not_install);
            return;
        }

        // the image is requested for the coupon held by this activity
        String couponImageUrl = ImageUrlBuilder.getCouponImageUrl() + "?couponNum=" + this.couponItemMeta.getNum() + "&appId=" + ZhiyueApplication.getInstance().getAppId();
        // The URL joins the coupon image endpoint with the coupon number and app id, e.g. base +
        // "?couponNum=A12&appId=7"; the bitmap arrives asynchronously in ShareImageCallback.
        ImageLoader.getInstance().loadWithAuth(getActivity(), couponImageUrl, new ShareImageCallback());
    }

    private void sendImageToWeixin(Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction tag;
        // WXSceneTimeline posts to the timeline rather than to a chat.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(req);

    }

    /**
     * Both methods return false, so Glide still delivers the bitmap or the error to the target
     * after these run.
     */
    class ShareImageCallback implements RequestListener<com.bumptech.glide.load.model.GlideUrl, Bitmap> {

        @Override
        public boolean onException(Exception e, com.bumptech.glide.load.model.GlideUrl model, Target<Bitmap> target, boolean isFirstResource) {
            // Load failures show no message on this path.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, com.bumptech.glide.load.model.GlideUrl model, Target<Bitmap> target, boolean isFromMemoryCache,
                                       boolean isFirstResource) {

            // A null bitmap gets a toast instead of a send, so sendImageToWeixin never receives
            // null from here.
            if (null == resource) {
                ToastUtils.show(CouponCustomerInfoShareActivity.this.getActivity(), "分享图片资源获取失败");
            } else
                sendImageToWeixin(resource);

            return false;
        }

    }

}
