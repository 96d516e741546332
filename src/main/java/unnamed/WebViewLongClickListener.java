package unnamed;

import android.view.View;
import android.webkit.WebView;

/**
 * Consumes long presses on an ad WebView, so no text selection or context menu opens on the ad.
 */
public class WebViewLongClickListener implements View.OnLongClickListener {

    private final WebView webView;

    public WebViewLongClickListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        return v == webView;
    }
}
