/*
 * Runs the browser-based deferred deep-link flow and reports a user cancel. On creation it checks
 * that the shared DeferredService holds a listener, then starts DeferredInvisibleActivity for
 * result with request code 200, passing on the fallbackUrl, expire and packageName extras. onStop
 * sets the stopped flag, and when the result arrives that flag together with whether a listener is
 * still registered decides the outcome before the activity finishes.
 */
package jp.co.weltalin.approach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DeferredActivity extends Activity {
    /**
     * Becomes true once the activity has left the foreground, and is read in onActivityResult.
     */
    public boolean stopped;
    public DeferredService service;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ApproachBrowserDeferredListener listener = service.getListener();
        Log.d("DeferredActivity " + this.hashCode(), "onActivityResult()");

        // Only the first branch checks the request code. Any combination not listed, such as not
        // stopped with no listener, only logs the result and finishes.
        if (requestCode == 200 && stopped && listener == null) {
            // Success or NoMatch
            Log.d("DeferredActivity " + this.hashCode(), "Deferred DeepLink completed.");
        } else if (!stopped && listener != null) {
            // User cancel
            Log.d("DeferredActivity " + this.hashCode(), "Deferred DeepLink canceled.");
            // The listener is cleared after onCancel so that it is notified only once.
            listener.onCancel();
            service.clearListener();
        } else if (stopped && listener != null) {
            Log.w("DeferredActivity",  "Unexpected Error: listener should be null");
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DeferredActivity " + this.hashCode(), "onCreate()");

        service = Injection.provideDeferredService(getApplicationContext());

        // With no listener it returns without launching the browser flow and without calling
        // finish.
        if (service.getListener() == null) {
            Log.w("DeferredActivity " + this.hashCode(), " Unexpected Error: DeferredActivity may be recreated.");
            return;
        }

        String fallbackUrl = getIntent().getStringExtra("fallbackUrl");
        // expire is 0 when the extra is absent.
        int expire = getIntent().getIntExtra("expire", 0);
        String packageName = getIntent().getStringExtra("packageName");

        Intent intent = new Intent(getApplicationContext(), DeferredInvisibleActivity.class);
        intent.putExtra("fallbackUrl", fallbackUrl);
        intent.putExtra("expire", expire);
        intent.putExtra("packageName", packageName);

        Log.d("DeferredActivity " + this.hashCode(), "Deferred DeepLink started.");
        startActivityForResult(intent, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DeferredActivity " + this.hashCode(), "onDestroy()");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("DeferredActivity " + this.hashCode(), "onNewIntent()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("DeferredActivity " + this.hashCode(), "onPause()");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("DeferredActivity " + this.hashCode(), "onRestart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("DeferredActivity " + this.hashCode(), "onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("DeferredActivity " + this.hashCode(), "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        Log.d("DeferredActivity " + this.hashCode(), "onStop()");
    }
}
