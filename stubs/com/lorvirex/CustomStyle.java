// Stand-in for the Magic Window SDK's style registry; no custom style is registered here, so
// every style key gets the default white pop-up.
package com.lorvirex;

import android.graphics.Color;

public final class CustomStyle {

    private CustomStyle() {
    }

    public static int getSocialPopUpBg(String styleKey) {
        return Color.WHITE;
    }
}
