/*
 * Stand-in for the YDistributionUtils of the maker's common Android library, which no registry
 * serves. Only what the app calls: read the pre-install distribution settings that a preloaded
 * build carries as an asset ("ydistribution.properties", key=value lines) and look a key up. A
 * build without the asset has no settings, so every key is absent.
 */
package jp.co.weltalin.android.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class YDistributionUtils {

    static final String ASSET_FILE = "ydistribution.properties";

    private final Context context;
    private final Properties settings = new Properties();

    public YDistributionUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reloads the settings from the asset; without the asset the settings are empty. */
    public void updateFromAssetFile() {
        settings.clear();
        try (InputStream in = context.getAssets().open(ASSET_FILE)) {
            settings.load(in);
        } catch (IOException e) {
            // no distribution settings in this build
        }
    }

    /** The value of the key, or null when the settings have none. */
    public String getString(String key) {
        return settings.getProperty(key);
    }
}
