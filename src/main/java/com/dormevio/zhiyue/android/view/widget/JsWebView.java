/*
 * A WebView subclass set up for script-driven pages that holds a JsBridgeHost and sends every
 * navigation through its own JsWebViewClient. Both constructors run init, which applies the
 * settings, installs the download listener and the client, sets the window's hardware acceleration
 * flag, and finally builds the bridge from the application's shared objects. The client's
 * shouldOverrideUrlLoading checks the URL against prefixes in a fixed order, and each match stores
 * a token, finishes the activity, dispatches to the bridge, launches an intent or reloads with
 * auth headers. destroyWebView and pauseWebView are lifecycle entry points for the owner.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.UriUtils;
import com.dormevio.zhiyue.android.view.activity.JsBridgeHost;
import com.dormevio.zhiyue.android.view.order.AddressApiService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * 包含bridge实例的 webview
 * Bridge : js 方法实现类
 */
public class JsWebView extends NoZoomControllWebView {

    private ZhiyueApplication application;
    /**
     * The constructing Context is cast to Activity in init, so a non-Activity context throws
     * ClassCastException; the window flag and the bridge both use it.
     */
    private Activity activity;
    /**
     * Built last in init; the client reaches it through getBridge to dispatch URLs, and
     * destroyWebView calls its onDestroy.
     */
    private JsBridgeHost bridge;
    private TextView rightTextView;

    public JsWebView(Context context) {
        super(context);
        init(context);
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setmTvRight(TextView rightTextView) {
        this.rightTextView = rightTextView;
    }

    public JsBridgeHost getBridge() {
        return bridge;
    }

    private void init(Context context) {
        application = ZhiyueApplication.getInstance();
        this.activity = (Activity) context;
        setVisibility(VISIBLE);
        // Scripts are enabled here, and right after that, removeSearchBoxInterface drops the named
        // script interface by reflection.
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        removeSearchBoxInterface();
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setPluginState(WebSettings.PluginState.ON);
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDatabaseEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        setDownloadListener(new DownloadStartListener(this));
        // This must be a JsWebViewClient, because the overridden setWebViewClient rejects any
        // other client.
        setWebViewClient(new JsWebViewClient());
        enableHardwareAccelerated();

        // Runs after activity is assigned, because the bridge needs the activity and its layout
        // inflater.
        bridge = new JsBridgeHost(activity, this, application.getImageDisplay(), application.getModel(),
                application.getArticleTransform(), activity.getLayoutInflater(), 100);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Any other client type, including null, throws a RuntimeException, so the URL routing
        // below cannot be replaced.
        if (!(client instanceof JsWebViewClient))
            throw new RuntimeException("webViewClient必须是JsWebViewClient的实例");

        super.setWebViewClient(client);
    }

    public void removeSearchBoxInterface() {
        try {
            // Any failure in the reflective lookup or call is printed and ignored, and the view
            // keeps working.
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("removeJavascriptInterface", String.class);
            method.invoke(this, "searchBoxJavaBridge_");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    private void enableHardwareAccelerated() {
        if (SystemManagers.getSdkVersion() >= 11) {
            try {
                Class clazz = WindowManager.LayoutParams.class;
                // getField throws NoSuchFieldException rather than returning null, so a missing
                // field ends up in the catch below. The field is static, which is why getInt takes
                // null, and passing the flag as its own mask sets only that bit.
                Field field = clazz.getField("FLAG_HARDWARE_ACCELERATED");
                if (field != null) {
                    int FLAG_HARDWARE_ACCELERATED = field.getInt(null);
                    activity.getWindow().setFlags(FLAG_HARDWARE_ACCELERATED, FLAG_HARDWARE_ACCELERATED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void destroyWebView() {
        // Loading stops before destroy, the bridge is torn down after it, and cookies are cleared
        // last. CookieManager is process-wide, so this removes cookies for every WebView in the
        // app.
        stopLoading();
        destroy();
        if (bridge != null)
            bridge.onDestroy();
        clearCookies();
    }

    private void clearCookies() {
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws
        // IllegalStateException.
        CookieSyncManager.createInstance(getContext());
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 通过反射调用 WebView 的 onPause
     */
    public void pauseWebView() {
        Class<?> clazz;
        try {
            clazz = Class.forName("android.webkit.WebView");
            // Null parameter types select the no-argument onPause.
            Method method = clazz.getMethod("onPause", (Class<?>[]) null);
            method.invoke(this, (Object[])null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        } catch (Exception e) {
            // Reflection failures are caught silently by the first catch; only other exceptions
            // reach this print.
            e.printStackTrace();
        }

    }

    public static class JsWebViewClient extends WebViewClient {
        /**
         * Read at construction and used for the token model and for the auth headers on reloads.
         */
        private ZhiyueApplication application = ZhiyueApplication.getInstance();

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so the page never proceeds past a certificate
            // problem.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // False tells the WebView to load the URL itself, and branches that do not set it keep
            // that default.
            boolean result = false;
            Activity activity = null;
            // activity stays null when the view's context is not an Activity; the close branch
            // checks for that.
            if (view.getContext() instanceof Activity) {
                activity = (Activity) view.getContext();
            }
            if (url.startsWith(ImageUrlBuilder.getAuthTokenPrefix())) {
                // The substring skips the prefix plus one separator character. For the prefix
                // followed by /abc/tok?targetId=7, urlString is abc/tok?targetId=7, and splitting
                // at the question mark gives abc/tok and targetId=7.
                String urlString = url.substring(ImageUrlBuilder.getAuthTokenPrefix().length() + 1);
                String[] part = StringUtils.split(urlString, "[?]");
                // Tracking happens only when a query part follows the question mark, using its
                // targetId value.
                if (part.length > 1) {
                    if (part[1] != null) {
                        HashMap<String, String> param = UriUtils.parseQuery(part[1]);
                        EventTracker.track(TrackingConstants.ActionSource.build(
                                TrackingConstants.ActionSource.AuthKeyType.AUTHRES,
                                param.get("targetId"),
                                TrackingConstants.ActionSource.DEFAULT_SOURCE));
                    }
                }

                if (part.length > 0) {
                    if (part[0] != null) {
                        // In the example, splitting abc/tok on slashes gives abc and tok, so the
                        // token key is tok.
                        String[] parameters = StringUtils.split(part[0], "/");
                        if (parameters.length >= 2) {
                            String key = parameters[1];
                            if (StringUtils.isNotBlank(key)) {
                                // The new token is stored before the address request starts.
                                application.getModel().setNewToken(key);
                                new AddressApiService(application).execute(new FinishOnResultCallback(this, activity));
                            }
                        }
                        // Returns true whenever part[0] exists, even if no key was found; only the
                        // other cases fall through to the checks below.
                        return true;
                    }
                }
            }
            if (url.startsWith(ImageUrlBuilder.getClosePrefix())) {
                if (activity != null) {
                    // The result code 10 is set before finishing so the caller receives it.
                    activity.setResult(10);
                    activity.finish();
                }
                result = true;
            } else if (url.startsWith(ImageUrlBuilder.getPassThroughPrefix())) {
                // Pass-through URLs return false so the WebView loads them normally.
                result = false;
            } else {
                if (url.startsWith(ImageUrlBuilder.getJsBridgePrefix())
                        && view instanceof JsWebView) {
                    // The query is cut off first. For the bridge prefix followed by /share?x=1,
                    // url becomes the prefix plus /share, and dispatch receives share.
                    int index = url.indexOf("?");
                    if (index > 0)
                        url = url.substring(0, index);
                    JsBridgeHost bridge = ((JsWebView) view).getBridge();
                    // With no bridge the URL is not consumed, and it falls through to the later
                    // prefix checks.
                    if (bridge != null) {
                        bridge.dispatch(url.replace(ImageUrlBuilder.getJsBridgePrefix() + "/", ""));
                        return true;
                    }
                }
                if (url.startsWith(ImageUrlBuilder.getJsCallbackPrefix())
                        && view instanceof JsWebView) {
                    // Same stripping as above: callback URLs lose their query and prefix before
                    // dispatch.
                    int index = url.indexOf("?");
                    if (index > 0)
                        url = url.substring(0, index);
                    JsBridgeHost bridge = ((JsWebView) view).getBridge();
                    if (bridge != null) {
                        bridge.dispatch(url.replace(ImageUrlBuilder.getJsCallbackPrefix() + "/", ""));
                        return true;
                    }
                }
                if (url.startsWith(ImageUrlBuilder.getIntentPrefix())) {
                    try {
                        // Clearing the component and the selector leaves only implicit resolution.
                        // setSelector needs API 15, hence the guard. Parse or launch failures are
                        // swallowed, and true is still returned, so the WebView never loads the
                        // URL.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                            intent.setSelector(null);
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {

                    }
                    result = true; // 总是成功
                } else if (url.startsWith(ImageUrlBuilder.getExternalViewPrefix())) {
                    try {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW");
                        // The whole URL becomes the data of a VIEW intent, and a failure to launch
                        // it is ignored.
                        intent.setData(Uri.parse(url));

                        view.getContext().startActivity(intent);
                    } catch (Exception e) {

                    }
                    result = true; // 总是成功
                } else if (url.startsWith("http") || url.startsWith("https")
                        || url.startsWith("ftp")) {
                    // Web schemes are consumed and reloaded through loadUrl, using the headers the
                    // application returns for that URL.
                    view.loadUrl(url, application.getAuthHeaders(url));
                    result = true;
                } else {
                    boolean ret = false;
                    Intent intent;
                    try {
                        // Other schemes are parsed as intent URIs, and a syntax error returns
                        // false so the WebView handles the URL itself.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        return false;
                    }

                    // Intent保护: 清除Component, 防止通过URL直接启动指定组件
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                        intent.setSelector(null);

                    try {
                        // ActivityNotFoundException leaves ret false, so the WebView then tries
                        // the URL itself.
                        activity.startActivity(intent);
                        ret = true;
                    } catch (ActivityNotFoundException ex) {
                        // No applications can handle it.
                        // Ignore.
                    }

                    result = ret;
                }
            }
            return result;
        }

    }
}
