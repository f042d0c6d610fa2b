/*
 * Pages here come over real HTTP from the local test server at BASE. show() runs the client
 * callbacks in browser order and then passes the head's title and non-empty metas to the app's
 * "local_obj" bridge by reflection. A test then picks an href out of the returned HTML with link()
 * and hands it to tap(). serve() checks server state directly, with the session token added. All
 * parsing is by regex and only finds markup written in the exact shape the patterns expect.
 */
package com.teldetra.hixgo.web;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.app.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric's WebView loads nothing and runs no script. This plays the engine's part: it fetches
 * the page the view was last asked for from the replacement server, tells the view's client, and
 * answers the app's injected scripts (getMeta, showTitle) from the page's head; a tap on a link is
 * the client's shouldOverrideUrlLoading.
 */
public final class Browser {

    /**
     * Ends in a slash, so callers append paths such as "page/invite" with no separator of their
     * own.
     */
    public static final String BASE = "http://127.0.0.1:" + AppTestSupport.PORT + "/";

    private Browser() {
    }

    /** Loads the view's last URL as a browser would and returns the page's HTML. */
    public static String show(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        // The fetch comes before any callback, so a page the server cannot give fails the test
        // before the client hears of the load.
        String html = fetch(url);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // No favicon is ever passed to the client.
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        Object bridge = shadowOf(view).getJavascriptInterface("local_obj");
        if (bridge != null) {
            // A page without a title still calls showTitle, with an empty string, because find()
            // answers "" when there is no match.
            call(bridge, "showTitle", find(html, "<title>(.*?)</title>"));
            // Matches only double-quoted metas with name before content, closed by a plain ">"; a
            // meta written as "/>" or with other attributes is skipped.
            Matcher meta = Pattern.compile("<meta name=\"(\\w+)\" content=\"([^\"]*)\">").matcher(html);
            while (meta.find()) {
                // Metas with empty content are skipped, so the bridge never gets an empty value
                // from getMeta.
                if (!meta.group(2).isEmpty()) {
                    call(bridge, "getMeta", meta.group(1), unescape(meta.group(2)));
                }
            }
        }
        AppTestSupport.waitUntil(() -> true);
        return html;
    }

    /** Taps a link of the page, as the WebView hands it to its client. */
    public static void tap(WebView view, String href) {
        // Hrefs taken from raw HTML still carry entities, e.g. "a&amp;b" arrives at the client as
        // "a&b".
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, unescape(href));
    }

    /** The first link of the page whose address contains the part. */
    public static String link(String html, String part) {
        // Only double-quoted href attributes are found; links are checked in page order and the
        // first match wins.
        Matcher a = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (a.find()) {
            if (a.group(1).contains(part)) {
                return a.group(1);
            }
        }
        throw new AssertionError("no link with " + part);
    }

    /** A GET on the replacement server with the app's token, e.g. "collect/product/add?productId=5". */
    public static String serve(String call) {
        // "collect/product/list" becomes BASE + "collect/product/list?userToken=" + token, while
        // "x?a=1" gets "&userToken=" instead, so an existing query is kept.
        return fetch(BASE + call + (call.contains("?") ? "&" : "?") + "userToken="
                + UserSession.getInstance().getToken());
    }

    static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops when read gives -1 at end of stream; with an 8192-byte buffer a blocking read
            // does not return 0 before then.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Bytes are always decoded as UTF-8, whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Refused connections and HTTP error statuses (openStream throws for them) fail the
            // test with the URL as the message.
            throw new AssertionError(url, e);
        }
    }

    private static String find(String html, String regex) {
        Matcher m = Pattern.compile(regex).matcher(html);
        // Only the first match counts, and an absent match gives "" rather than null.
        return m.find() ? unescape(m.group(1)) : "";
    }

    private static String unescape(String s) {
        // "&amp;" is replaced last so an escaped entity stays one level deep: "&amp;lt;" becomes
        // "&lt;", not "<".
        return s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
    }

    private static void call(Object bridge, String name, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            // Every parameter is typed String, so getMethod finds only a public method taking
            // exactly that many Strings, e.g. getMeta(String, String).
            java.util.Arrays.fill(types, String.class);
            Method method = bridge.getClass().getMethod(name, types);
            // Needed when the bridge's class is not public; otherwise invoking even its public
            // method throws IllegalAccessException.
            method.setAccessible(true);
            method.invoke(bridge, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            // A missing method or one that throws fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }
}
