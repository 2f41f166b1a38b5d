/*
 * Sends ShareContent to WeChat through ShareSDK, either to a chat or to Moments; both methods
 * build the same request and differ only in the platform they fetch. Each sets share type 4, a
 * 150x150 image, and the title, text and URL. It shares only if the platform reports a valid
 * client, and otherwise shows a short toast and a debug log with a localized message.
 */
package com.lorvirex.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvirex.common.util.LogUtil;
import com.lorvirex.common.util.ResourceUtil;
import com.lorvirex.share.domain.ShareContent;

/**
 *  @ClassName: WechatShare
 *  @Description: 微信分享api调用
 *   
 */
@NBSInstrumented
public class WechatShare {

    public static void shareToWechat(Context context,
                                     ShareContent shareContent) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        Bitmap bitmap = null;
        // The file is decoded only when an image path is given; an empty or null path leaves
        // bitmap null.
        if (!TextUtils.isEmpty(shareContent.getImagePath())) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(shareContent.getImagePath());
        }
        if (bitmap != null) {
            // Scaling ignores aspect ratio: a 600x300 image becomes 150x150, shrunk four times
            // across and twice down.
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            sp.setImageData(bitmap);

        } else {
            // Without a decoded image, a blank 150x150 ARGB_8888 bitmap is attached, so the
            // request always carries image data.
            bitmap = Bitmap.createBitmap(150, 150,
                    Bitmap.Config.ARGB_8888);
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            sp.setImageData(bitmap);
        }

        sp.setTitle(shareContent.getTitle());
        sp.setText(shareContent.getText());
        sp.setUrl(shareContent.getUrl());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // isClientValid gates the share; otherwise the user sees the toast and nothing is sent.
        if (wechat.isClientValid()) {
            wechat.share(sp);
        } else {

            Toast.makeText(context, ResourceUtil.getLocalizedString("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."), Toast.LENGTH_SHORT).show();
            LogUtil.d(ResourceUtil.getLocalizedString("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."));
        }
    }

    /**
     * Same steps as shareToWechat, aimed at the WechatMoments platform instead of Wechat.
     */
    public static void shareToWechatMoments(Context context,
                                            ShareContent shareContent) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(shareContent.getImagePath())) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(shareContent.getImagePath());
        }
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            sp.setImageData(bitmap);
        } else {
            bitmap = Bitmap.createBitmap(150, 150,
                    Bitmap.Config.ARGB_8888);
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            sp.setImageData(bitmap);
        }
        sp.setTitle(shareContent.getTitle());
        sp.setText(shareContent.getText());
        sp.setUrl(shareContent.getUrl());
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (wechatMoments.isClientValid()) {
            wechatMoments.share(sp);
        } else {
            Toast.makeText(context, ResourceUtil.getLocalizedString("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."), Toast.LENGTH_SHORT).show();
            LogUtil.d(ResourceUtil.getLocalizedString("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."));
        }
    }

}
