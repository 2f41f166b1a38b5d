// Stand-in for the Magic Window share SDK's share targets; which ones are opened is set on the
// SDK's server, which can't be reached here, so none is.
package com.lorvirex.share.domain;

import java.util.ArrayList;
import java.util.List;

public enum BMPlatform {
    PLATFORM_WXSESSION,
    PLATFORM_WXTIMELINE,
    PLATFORM_TENCENTWEIBO,
    PLATFORM_EMAIL,
    PLATFORM_MESSAGE,
    PLATFORM_COPYLINK,
    PLATFORM_SINAWEIBO,
    PLATFORM_RENN,
    PLATFORM_QQ,
    PLATFORM_QZONE,
    PLATFORM_MORE_SHARE;

    public static List<BMPlatform> getOpenedShare() {
        return new ArrayList<BMPlatform>();
    }

    public static String getPlatformName(BMPlatform platform) {
        return platform.name();
    }

    public static BMPlatform getBMPlatformByName(String name) {
        return valueOf(name);
    }
}
