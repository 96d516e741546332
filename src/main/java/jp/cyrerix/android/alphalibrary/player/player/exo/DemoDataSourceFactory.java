/*
 * Static helpers that build the data source factories AlphaPlayer uses for media and license
 * traffic. buildDataSourceFactory wraps the HTTP factory in a DefaultDataSourceFactory, which
 * reads local file, asset and content URIs itself and sends network URIs to the HTTP factory; a
 * non-null bandwidth meter is attached as the transfer listener.
 */
package jp.cyrerix.android.alphalibrary.player.player.exo;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class DemoDataSourceFactory {

    public static final String APP_NAME = "AlphaPlayer";

    public static DataSource.Factory buildDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory(context, bandwidthMeter));
    }

    public static HttpDataSource.Factory buildHttpDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter) {
        // Every HTTP request carries a user agent built from the app context and APP_NAME.
        String userAgent = Util.getUserAgent(context, APP_NAME);
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    /**
     * Always false, so createPlayer always picks EXTENSION_RENDERER_MODE_OFF and only the built-in
     * renderers are used.
     */
    public static boolean useExtensionRenderers() {
        return false;
    }
}
