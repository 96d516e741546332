/*
 * Sends a Throwable raised during playback as an ErrorReport built from the context, with extras
 * attached at send time.
 */
package jp.co.weltalin.gyao.android.app.util.logging;

import android.content.Context;

import java.util.Map;

import unnamed.ErrorReport;

public class PlayerExceptionLogger {

    /**
     * 再生時の例外をログとして送る
     */
    public static void log(Context context, Throwable throwable, Map extras) {
        ErrorReport.create(context, throwable).send(extras);
    }
}
