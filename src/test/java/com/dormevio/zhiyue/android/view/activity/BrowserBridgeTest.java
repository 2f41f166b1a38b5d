package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserBridgeTest {

    ZhiyueApplication app;
    InternalBrowser browser;
    JsWebView webView;

    @Before
    public void openBrowser() {
        app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        // As BrowserLauncher.openUrl builds it: footer and header title on, cookies on.
        Intent intent = BrowserLauncher.buildBrowserIntent(app, "社区活动报名页面标题很长很长", ImageUrlBuilder.getBaseUrl() + "page?a=1",
                false, true, true, null, null, true, false);
        // setup() runs the full create, start and resume sequence, so the page is already loaded
        // when each test starts.
        browser = Robolectric.buildActivity(InternalBrowser.class, intent).setup().get();
        webView = (JsWebView) browser.findViewById(R.id.inter_web);
    }

    /**
     * The client is read back from the web view's shadow on each call, so tests invoke the same
     * callbacks the browser would get from the page.
     */
    WebViewClient client() {
        return ((ShadowWebView) shadowOf(webView)).getWebViewClient();
    }

    @Test
    public void theBrowserLoadsThePageWithTheAppsHeadersAndOpensItOutside() {
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ImageUrlBuilder.getBaseUrl() + "page?a=1", shadow.getLastLoadedUrl());
        // A page on ImageUrlBuilder's base URL is loaded with exactly app.getAuthHeaders() as its
        // extra headers.
        assertEquals(app.getAuthHeaders(), shadow.getLastAdditionalHttpHeaders());
        // The 14-character title is cut to its first 12 characters plus "...".
        assertEquals("社区活动报名页面标题很长...", ((TextView) browser.findViewById(R.id.header_title)).getText().toString());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.footer).getVisibility());

        // onPageStarted records the new URL, so the footer's third button opens that page, not the
        // one first loaded.
        client().onPageStarted(webView, "http://example.com/next", null);
        browser.findViewById(R.id.btn_footer_3).performClick();
        Intent outside = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://example.com/next", outside.getDataString());
    }

    @Test
    public void aBrowserOpenedOnAnotherSitesPageLoadsItWithoutTheAppsHeaders() {
        Intent intent = BrowserLauncher.buildBrowserIntent(app, "活动", "https://example.org/event",
                false, true, true, null, null, true, false);
        InternalBrowser other = Robolectric.buildActivity(InternalBrowser.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((JsWebView) other.findViewById(R.id.inter_web));
        assertEquals("https://example.org/event", shadow.getLastLoadedUrl());
        // A page off the base URL gets an empty header map rather than the auth headers.
        assertTrue(shadow.getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void thePagesLoginCallOpensTheLoginAndReloadsThePageOnceSignedIn() throws Exception {
        // true means the client consumed the bridge URL instead of letting the web view load it;
        // the login screen is started for a result.
        assertTrue(client().shouldOverrideUrlLoading(webView, "zhiyue://bridge/login?t=1"));
        ShadowActivity.IntentForResult login = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Signs the user in before the result comes back, so the reload after RESULT_OK can send
        // signed-in headers.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
        webView.loadUrl(ImageUrlBuilder.getBaseUrl() + "page/form");
        // On RESULT_OK the browser reloads the page shown at that moment, page/form, with the auth
        // headers.
        shadowOf(browser).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(ImageUrlBuilder.getBaseUrl() + "page/form", shadowOf(webView).getLastLoadedUrl());
        assertEquals(app.getAuthHeaders(), shadowOf(webView).getLastAdditionalHttpHeaders());

        // A second login call while signed in starts nothing and only shows the toast.
        assertTrue(client().shouldOverrideUrlLoading(webView, "zhiyue://bridge/login"));
        assertNull(shadowOf(browser).getNextStartedActivityForResult());
        assertEquals("您已登录，不能进行登录操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkToThePagesOwnServerCarriesTheAppsHeadersAndALinkElsewhereNone() {
        // Links are also consumed by the client, which loads them itself: with the auth headers on
        // the base URL and with none elsewhere.
        assertTrue(client().shouldOverrideUrlLoading(webView, ImageUrlBuilder.getBaseUrl() + "page/help"));
        assertEquals(app.getAuthHeaders(), shadowOf(webView).getLastAdditionalHttpHeaders());

        assertTrue(client().shouldOverrideUrlLoading(webView, "https://example.org/shop"));
        assertEquals("https://example.org/shop", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void aNewPageCallOpensItsDecodedUrlAndACallWithTheWrongArgumentsDoesNothing() {
        // "a/b" gives newPage more than one path segment, and nothing is started; the call is
        // still consumed.
        assertTrue(client().shouldOverrideUrlLoading(webView, "zhiyue://bridge/newPage/a/b"));
        assertNull(shadowOf(browser).getNextStartedActivity());

        // A single URL-encoded segment is decoded and passed as the "url" extra of SimpleBorwser.
        assertTrue(client().shouldOverrideUrlLoading(webView, "zhiyue://bridge/newPage/http%3A%2F%2Fexample.com%2Fdetail%3Fid%3D9"));
        Intent page = shadowOf(browser).getNextStartedActivity();
        assertEquals(SimpleBorwser.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.com/detail?id=9", page.getStringExtra("url"));
    }
}
