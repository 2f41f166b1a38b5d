/*
 * Each test gets a local `HttpServer` that answers every path with {"path": ...} and records the
 * raw query in `lastQuery`. Paths ending in "/vip" get a "vip: 1" response header, and paths
 * ending in "/broken" get status 500. `ImageUrlBuilder`'s host points at this server, so
 * `ApiAction` URLs reach it. The tests cover parameters in the query, when a VIP fetcher is marked
 * banned, and 500 answers raising `HttpException`.
 */
package com.dormevio.zhiyue.android.utils.http;

import android.app.Application;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentFetcherTest {

    private HttpServer server;
    private String host;
    /**
     * Volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String lastQuery;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                lastQuery = exchange.getRequestURI().getRawQuery();
                byte[] body = ("{\"path\":\"" + path + "\"}").getBytes("UTF-8");
                if (path.endsWith("/vip")) {
                    exchange.getResponseHeaders().add("vip", "1");
                }
                int code = path.endsWith("/broken") ? 500 : 200;
                // The body length is sent up front, so the response carries a fixed
                // Content-Length.
                exchange.sendResponseHeaders(code, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        // From here on every `ApiAction` URL is built against this server, so the trailing slash
        // matters for joining the action path.
        ImageUrlBuilder.setHost(host + "/");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private ContentFetcher fetcher(boolean isVip) {
        // Only the VIP flag varies between the fetchers the tests use.
        return new ContentFetcher("app", "token", "device", "session", "7", null, isVip, false, null);
    }

    @Test
    public void requestSendsParams() throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("clipId", "12"));
        fetcher(false).requestDefault(new ImageUrlBuilder.ApiAction("getClip").getUrl(), params);
        // The query is the assertion message, so a failure shows what was actually sent.
        assertTrue(lastQuery, lastQuery.contains("clipId=12"));
    }

    @Test
    public void apiAnswersWithoutVipHeaderRevokeVipAndMarkItBanned() throws Exception {
        // An API answer that carries the vip header keeps VIP.
        ContentFetcher keeps = fetcher(true);
        keeps.requestByActionDefault(new ImageUrlBuilder.ApiAction("vip"), null);
        assertFalse(keeps.isVipBaned());

        ContentFetcher outsideApi = fetcher(true);
        // A plain URL not built from an `ApiAction` is not checked, even though this answer has no
        // vip header.
        outsideApi.requestDefault(host + "/page", null);
        assertFalse(outsideApi.isVipBaned());

        ContentFetcher loses = fetcher(true);
        // An API answer without the header marks the VIP fetcher banned, and `clearVipBan` lifts
        // the mark.
        loses.requestByActionDefault(new ImageUrlBuilder.ApiAction("plain"), null);
        assertTrue(loses.isVipBaned());
        loses.clearVipBan();
        assertFalse(loses.isVipBaned());
    }

    @Test
    public void serverErrorsBecomeHttpExceptions() {
        try {
            fetcher(false).requestByActionDefault(new ImageUrlBuilder.ApiAction("broken"), null);
            // `fail` throws an `AssertionError`, which the catch below does not swallow.
            fail("a 500 answer must not pass as a body");
        } catch (HttpException expected) {
        }
    }
}
