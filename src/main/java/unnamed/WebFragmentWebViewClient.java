package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

import rx.functions.Func1;

// Web client of the old web scene. A link the app can show natively goes to the URL handler and
// leaves the page to be closed; any other link loads in place with the extra headers for its URL
// and is remembered, so a rebuilt view reopens it.
public final class WebFragmentWebViewClient extends WebViewClient {
    private Func1<String, Boolean> urlHandler;
    private Func1<String, Map> extraHeaderProvider;
    private String redirectUrl;
    private boolean popBackStack;

    public void setUrlHandler(Func1<String, Boolean> urlHandler) {
        this.urlHandler = urlHandler;
    }

    public void setExtraHeaderProvider(Func1<String, Map> extraHeaderProvider) {
        this.extraHeaderProvider = extraHeaderProvider;
    }

    public static boolean shouldPopBackStack(WebFragmentWebViewClient client) {
        return client.popBackStack;
    }

    public static String getRedirectUrl(WebFragmentWebViewClient client) {
        return client.redirectUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (urlHandler != null && urlHandler.call(url)) {
            popBackStack = true;
            return true;
        }
        redirectUrl = url;
        Map headers = extraHeaderProvider == null ? Collections.emptyMap() : extraHeaderProvider.call(url);
        view.loadUrl(url, headers);
        return true;
    }
}
