/*
 * Callbacks that the ad WebView fires when its page finishes loading and when a link is tapped.
 */
package jp.co.weltalin.android.ads.factory;

public interface AdEventListener {
    /**
     * WebViewでHTMLの描画が完了した際に通知されます。
     *
     */
    void onPageLoaded();

    /**
     * WebView上のリンクがクリックされた際に通知されます。
     *
     * @param url クリックされたリンクのurl
     */
    void onUrlClicked(String url);
}
