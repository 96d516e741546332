/*
 * Stand-in for the appAdForce (Force Operation X) attribution SDK's AdManager, which no registry
 * serves. Only what the app calls: a conversion on install and a re-engagement conversion on each
 * return. No attribution server is reached; each report is kept in the app's preferences with its
 * time, so what was reported can be seen.
 */
package jp.appAdForce.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AdManager {

    private static final String PREFERENCES = "appAdForce";

    private final SharedPreferences preferences;

    public AdManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Records the install conversion with the URL scheme the app returns through; only once. */
    public void sendConversion(String returnUrlScheme) {
        if (!preferences.contains("conversion")) {
            preferences.edit()
                    .putString("conversion", returnUrlScheme)
                    .putLong("conversionTime", System.currentTimeMillis())
                    .apply();
        }
    }

    /** Records a return to the app, with the link it came back through when there is one. */
    public void sendReengagementConversion(Intent intent) {
        String data = intent == null || intent.getData() == null ? "" : intent.getData().toString();
        preferences.edit()
                .putString("reengagement", data)
                .putLong("reengagementTime", System.currentTimeMillis())
                .putInt("reengagementCount", preferences.getInt("reengagementCount", 0) + 1)
                .apply();
    }
}
