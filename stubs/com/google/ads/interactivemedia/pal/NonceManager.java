// Stand-in for Google's PAL SDK (not served): holds the nonce appended to ad requests; playback signals go nowhere.
package com.google.ads.interactivemedia.pal;

public class NonceManager {
    private final String nonce;

    NonceManager(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    public void sendAdImpression() {
    }
}
