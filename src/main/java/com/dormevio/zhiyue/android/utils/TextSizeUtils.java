/*
 * Maps a size index to a javascript: URL that a WebView loads; any index other than 0 or 2,
 * including -1, gets the medium call.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * The script call that sets the article page's text size: index 0 small, 1 medium, 2 large, the
 * functions that HtmlBuilder writes into the page.
 */
public class TextSizeUtils {

    public static String getTextSizeUrl(int index) {
        switch (index) {
            case 0:
                return "javascript:fontSmall()";
            case 2:
                return "javascript:fontLarge()";
            default:
                return "javascript:fontMedium()";
        }
    }
}
