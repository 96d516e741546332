/*
 * Starts the browser deferred deep-link fetch through the shared DeferredService, using the extras
 * forwarded by DeferredActivity, where expire defaults to 0. It then finishes immediately, which
 * sends a result back to DeferredActivity's onActivityResult.
 */
package jp.co.weltalin.approach;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class DeferredInvisibleActivity extends Activity {
    static private final String LOG_TAG = "DeferredInvActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "onCreate");

        String fallbackUrl = getIntent().getStringExtra("fallbackUrl");
        int expire = getIntent().getIntExtra("expire", 0);
        String packageName = getIntent().getStringExtra("packageName");

        DeferredService service = Injection.provideDeferredService(getApplicationContext());
        service.fetchWithBrowser(fallbackUrl, expire, packageName);
        finish();
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");
        super.onDestroy();
    }
}
