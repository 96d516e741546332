/*
 * Click handler for a network-error view in the authorization web view; it passes the view to the
 * web view's static a method, then calls e with "network_error".
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationWebview;

public class NetworkErrorClickListener implements View.OnClickListener {
    public final AuthorizationWebview webview;

    public NetworkErrorClickListener(AuthorizationWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onClick(View view) {
        AuthorizationWebview.a(this.webview, view);
        this.webview.e("network_error");
    }
}
