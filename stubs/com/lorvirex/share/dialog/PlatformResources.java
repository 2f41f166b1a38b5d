// Stand-in for the Magic Window share SDK's platform art and labels: the icon is the asset
// "<imageDir>/<platform name>.png".
package com.lorvirex.share.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvirex.share.domain.BMPlatform;

import java.io.IOException;
import java.io.InputStream;

public final class PlatformResources {

    private PlatformResources() {
    }

    public static Bitmap getIcon(String platformName, Context context, String imageDir) throws IOException {
        InputStream in = context.getAssets().open(imageDir + "/" + platformName + ".png");
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static String getLabel(String platformName) {
        switch (BMPlatform.getBMPlatformByName(platformName)) {
            case PLATFORM_WXSESSION:
                return "微信好友";
            case PLATFORM_WXTIMELINE:
                return "朋友圈";
            case PLATFORM_TENCENTWEIBO:
                return "腾讯微博";
            case PLATFORM_EMAIL:
                return "邮件";
            case PLATFORM_MESSAGE:
                return "短信";
            case PLATFORM_COPYLINK:
                return "复制链接";
            case PLATFORM_SINAWEIBO:
                return "新浪微博";
            case PLATFORM_RENN:
                return "人人网";
            case PLATFORM_QQ:
                return "QQ";
            case PLATFORM_QZONE:
                return "QQ空间";
            default:
                return "更多";
        }
    }
}
