/*
 * Ad-displaying WebView that applies one fixed setup in every constructor: JavaScript on, not
 * focusable, a long-click listener, an initial zoom based on screen density, third-party cookies
 * accepted, file access off and loading that bypasses the cache.
 */
package jp.co.weltalin.android.ads.sharedlib.adcomponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jp.co.weltalin.android.ads.sharedlib.util.DeviceInfo;
import jp.co.weltalin.android.ads.sharedlib.util.ResumeTimersManager;

import unnamed.WebViewLongClickListener;

public class AdSdkWebView extends WebView {

    public AdSdkWebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Each of the three constructors calls this right after super(), so every instance gets the
     * same settings; the scale is a percentage, so a density of 2.0 gives 200.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init(Context context) {
        ResumeTimersManager.callWebViewResumeTimers(this);
        getSettings().setJavaScriptEnabled(true);
        setFocusable(false);
        setOnLongClickListener(new WebViewLongClickListener(this));
        setInitialScale((int) (DeviceInfo.getDensity(context) * 100));
        WebSettings settings = getSettings();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(this, true);
        settings.setAllowFileAccess(false);
        // setSafeBrowsingEnabled exists only from API 26 (Android O), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSettings().setSafeBrowsingEnabled(true);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    public AdSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdSdkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
