/*
 * Builds console text for preview-mode debug logs. The two static formatters turn page parameters
 * and link modules into lines that each end in a newline. The runnable keeps only a site id, a
 * label and a message, so it can be handed to an executor and run later, when it writes them under
 * the "CustomLogger" tag.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import jp.co.weltalin.android.customlog.CustomLogList;

/**
 * Preview-mode debug output of CustomLogSenderImpl: writes what a log sends to the console.
 */
public class DebugLogRunnable implements Runnable {
    private final long siteId;
    private final String label;
    private final String message;

    public DebugLogRunnable(Context context, long siteId, String label, String message) {
        this.siteId = siteId;
        this.label = label;
        this.message = message;
    }

    @Override
    public void run() {
        // The label and site id share the first line, and the message starts below them; for
        // example, label "pv" and site id 5 give "[pv] 5".
        Log.d("CustomLogger", "[" + label + "] " + siteId + "\n" + message);
    }

    /** One "key: value" line per parameter; "" for none. */
    public static String formatPageParams(Map<?, ?> params) {
        StringBuilder builder = new StringBuilder();
        // A null map gives the same "" as an empty one, and {a=1} gives "a: 1\n".
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                builder.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        return builder.toString();
    }

    /** One line per link module. */
    public static String formatLinkData(CustomLogList<?> linkData) {
        StringBuilder builder = new StringBuilder();
        for (Object module : linkData) {
            builder.append(module).append('\n');
        }
        return builder.toString();
    }
}
