/*
 * Every URL is built from one static host string that setHost normalises. Because every getter
 * reads that string afresh, a later setHost changes all URLs built after it. The image helpers
 * tell a ready location from a server image id, and buildSizedUrl can add w and h queries. The
 * scheme constant is the base of the link prefixes.
 */
package com.dormevio.zhiyue.android.api.client.url;

/**
 * Builds the URLs of the app's server (API actions, images, web pages) and holds the link
 * prefixes that the app's web views recognise. The host is the one handed to ApiClient.
 */
public class ImageUrlBuilder {

    static final String SCHEME = "zhiyue://";
    /**
     * None of the prefix getters here build on this alternative scheme; only getSchemePrefixAlt
     * returns it.
     */
    static final String SCHEME_ALT = "dormev://";

    /**
     * Declared volatile so that a host set on one thread is seen by readers on other threads. Only
     * setHost writes it.
     */
    static volatile String host = "";

    /**
     * One server action: its URL is the API prefix followed by the action's name.
     */
    public static class ApiAction {
        final String name;

        public ApiAction(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The host is read when this is called, not when the action is built, so an action created
         * before setHost still gets the later host: action "login" gives H/api/login.
         */
        public String getUrl() {
            return getApiPrefix() + "/" + name;
        }
    }

    public static void setHost(String serverHost) {
        // Trimmed, and then every trailing slash is removed, so " H// " becomes "H" and null
        // becomes "". This keeps the "/" added by the getters from doubling.
        String trimmedHost = serverHost == null ? "" : serverHost.trim();
        while (trimmedHost.endsWith("/")) {
            trimmedHost = trimmedHost.substring(0, trimmedHost.length() - 1);
        }
        host = trimmedHost;
    }

    public static String getBaseUrl() {
        return host + "/";
    }

    public static String getServerPrefix() {
        return host;
    }

    public static String getApiPrefix() {
        return host + "/api";
    }

    public static String getImageUrlBase() {
        return host + "/img/";
    }

    public static String getSourceHost() {
        return host;
    }

    public static String getTargetHost() {
        return host;
    }

    public static String getDefaultDomain() {
        return host;
    }

    public static String getCurrentDomain() {
        return host;
    }

    /**
     * A full URL, a local path or a content URI is returned as it is; anything else is taken
     * as an image id on the server.
     */
    public static String buildUrl(String image) {
        // Null is returned as null. "abc" becomes H/img/abc, and anything isLocation accepts is
        // returned as it is.
        if (image == null || isLocation(image)) {
            return image;
        }
        return getImageUrlBase() + image;
    }

    /**
     * As buildUrl, with the wanted size added to server images; a size of 0 is left out.
     */
    public static String buildSizedUrl(String image, int width, int height) {
        // && binds tighter than ||, so the input is returned as it is when it is null, or when it
        // is a location that does not start with the image base. A full server image URL therefore
        // still gets a size.
        if (image == null || isLocation(image) && !image.startsWith(getImageUrlBase())) {
            return image;
        }
        String url = buildUrl(image);
        // A URL that already has a query is returned without a size, so an existing ?w= is never
        // doubled.
        if (url.indexOf('?') >= 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = '?';
        // For example, "abc" with 100 and 0 gives H/img/abc?w=100, with 0 and 50 gives
        // H/img/abc?h=50, and with both sizes given gives ?w=100&h=50.
        if (width > 0) {
            sb.append(sep).append("w=").append(width);
            sep = '&';
        }
        if (height > 0) {
            sb.append(sep).append("h=").append(height);
        }
        return sb.toString();
    }

    private static boolean isLocation(String image) {
        // "://" at an index above 0 means a scheme comes before it. A leading "/" marks a local
        // path, and the content:, file: and drawable: prefixes mark the other local forms.
        return image.indexOf("://") > 0 || image.startsWith("/") || image.startsWith("content:")
                || image.startsWith("file:") || image.startsWith("drawable:");
    }

    public static String buildThumbnailUrl(String image, int width, int height) {
        return buildSizedUrl(image, width, height);
    }

    public static String buildAvatarUrl(String avatar) {
        return buildUrl(avatar);
    }

    public static String getClipUrl(String clipId) {
        return host + "/clip/" + clipId;
    }

    public static String getCouponImageUrl() {
        return host + "/coupon/image";
    }

    public static String vendorLoginUrl(String vendor, String appId, String deviceId) {
        // The vendor, appId and deviceId values are inserted without encoding.
        return host + "/vendor/login?vendor=" + vendor + "&appId=" + appId + "&deviceId=" + deviceId;
    }

    public static String buildProductUrl(String prefix, String productId, String token) {
        // The token joins with "&" when the prefix already holds a "?". For example, prefix
        // P/item?id= with product 7 gives P/item?id=7&token=t, while P/item/ gives
        // P/item/7?token=t.
        return prefix + productId + (prefix != null && prefix.indexOf('?') >= 0 ? "&" : "?")
                + "token=" + token;
    }

    public static String buildGiftUrl(String prefix, String productId, String token) {
        return buildProductUrl(prefix, productId, token);
    }

    public static String getSchemePrefix() {
        return SCHEME;
    }

    public static String getSchemePrefixAlt() {
        return SCHEME_ALT;
    }

    public static String getArticlePrefix() {
        return SCHEME + "image";
    }

    public static String getImageLinkPrefix() {
        return getArticlePrefix() + "/";
    }

    public static String getTopicPrefix() {
        return SCHEME + "topic";
    }

    public static String getClipPrefix() {
        return SCHEME + "clip";
    }

    public static String getAuthTokenPrefix() {
        return SCHEME + "auth";
    }

    public static String getClosePrefix() {
        return SCHEME + "close";
    }

    /**
     * Unlike the other link prefixes, this one sits on the server host rather than on the app
     * scheme.
     */
    public static String getPassThroughPrefix() {
        return host + "/pass";
    }

    public static String getJsBridgePrefix() {
        return SCHEME + "bridge";
    }

    public static String getJsCallbackPrefix() {
        return SCHEME + "callback";
    }

    /**
     * This is the platform's intent URI prefix and does not use SCHEME.
     */
    public static String getIntentPrefix() {
        return "intent:";
    }

    public static String getExternalViewPrefix() {
        return SCHEME + "external";
    }
}
