/*
 * Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves. Only the members the
 * ad SDK calls; it keeps the measurement state in memory and sends nothing.
 */
package com.iab.omid.library.yahoocorpjp.adsession;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class AdSessionContext {

    private final Partner partner;
    private final WebView webView;
    private final List<VerificationScriptResource> verificationScriptResources;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, List<VerificationScriptResource> resources,
            String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.verificationScriptResources = resources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl,
            String customReferenceData) {
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("Partner and WebView are required");
        }
        return new AdSessionContext(partner, webView, new ArrayList<VerificationScriptResource>(), contentUrl,
                customReferenceData);
    }

    /**
     * omidJsScriptContent is neither checked nor kept in this stub, whereas the OM SDK throws
     * IllegalArgumentException when that script content is null.
     */
    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl,
            String customReferenceData) {
        if (partner == null || verificationScriptResources == null) {
            throw new IllegalArgumentException("Partner and verification script resources are required");
        }
        return new AdSessionContext(partner, null, new ArrayList<>(verificationScriptResources), contentUrl,
                customReferenceData);
    }

    public Partner getPartner() {
        return partner;
    }

    public WebView getWebView() {
        return webView;
    }

    public List<VerificationScriptResource> getVerificationScriptResources() {
        return verificationScriptResources;
    }
}
