package jp.co.weltalin.gyao.android.app;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import jp.co.weltalin.yconnect.core.http.YHttpClient;

/**
 * Stand-in for the host's WebView (Robolectric's loads nothing), named in robolectric.properties: a page of the login
 * hosts is fetched from the login stand-in, and the WebViewClient hears of it as from a WebView: the page started, a
 * redirect offered to shouldOverrideUrlLoading (and followed unless taken), the page finished, or the load's error.
 * Pages of other hosts load nothing, as before. Only as far as the app's own WebView clients need it.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {

    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        fetch(url);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        fetch(url);
    }

    private void fetch(final String url) {
        String host = Uri.parse(url).getHost();
        if (host == null || !host.endsWith("login.weltalin.co.jp") || System.getProperty(YHttpClient.SERVER_PROPERTY) == null) {
            return;
        }
        final String local = YHttpClient.resolveUrl(url);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(local).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.getResponseCode();
                final String location = connection.getHeaderField("Location");
                connection.disconnect();
                main.post(() -> {
                    WebViewClient client = getWebViewClient();
                    if (client == null) {
                        return;
                    }
                    client.onPageStarted(view, url, null);
                    if (location == null) {
                        client.onPageFinished(view, url);
                        return;
                    }
                    String next = URI.create(url).resolve(location).toString();
                    if (!client.shouldOverrideUrlLoading(view, next)) {
                        view.loadUrl(next);
                    }
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (getWebViewClient() != null) {
                        getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
                    }
                });
            }
        }).start();
    }
}
