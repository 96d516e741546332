/*
 * Wraps the YJPvLibrary object for EICookie work: it requests a cookie, reads it back, registers a
 * listener, and starts or stops sync. The constructor resolves the context, the debug flag and the
 * extra user agent once. Later calls pass that stored context, and the debug flag where the
 * library takes one. Every method catches any Throwable and logs its stack trace through
 * AnalyticsUtils.logError, so callers never see an exception. When getEICookie fails it returns
 * null instead.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.co.weltalin.customlogpv.YJPvLibrary;

import unnamed.AnalyticsUtils;
import unnamed.Config;
import unnamed.CustomLogPvListenerAdapter;

public class CustomLogEICookieManager {

    /**
     * Taken from YJPvLibrary.getInstance(); every method below works through this one object.
     */
    public final YJPvLibrary yjPvLibrary = YJPvLibrary.getInstance();

    /**
     * Holds the application context of the passed one, or Config's defaultContext when null is
     * passed. Stays null if both are null, and that null is then handed to the library.
     */
    public Context context = null;
    /**
     * True unless Config.environment equals "production"; requestNopv receives it on each call.
     */
    public boolean debugMode = false;

    /**
     * CustomLogEICookieManagerの初期化
     *
     * @param context
     */
    public CustomLogEICookieManager(Context context) {
        try {
            this.context = context;

            if(this.context != null) {
                // Keeping the application context means the field does not pin an Activity that
                // was passed in.
                this.context = this.context.getApplicationContext();
            } else if(Config.getInstance().defaultContext != null) {
                this.context = Config.getInstance().defaultContext;
            }

            // A null environment throws here. The catch logs it, debugMode keeps false, and the
            // extra user agent is not set, though the context was already stored.
            if(!Config.getInstance().environment.equals("production")) {
                debugMode = true;
            } else {
                debugMode = false;
            }

            if(AnalyticsUtils.isNotEmpty(Config.getInstance().extraUserAgent)) {
                yjPvLibrary.setExtraUAString(Config.getInstance().extraUserAgent);
            }

        } catch (Throwable t) {
            // Renders the whole stack trace into a string for logError; every method repeats this
            // block.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }


    /**
     * EICookie生成のためのリクエストを送信します。<br/>
     *
     */
    public void generateEICookie() {
        try {

            // Sends with the context and debugMode fixed at construction, so they cannot change
            // per call.
            yjPvLibrary.requestNopv(context, debugMode);

        } catch (Throwable t) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }


    /**
     * PVリクエストや外部ツール同期で取得したEICookieを取得します。<br/>
     *
     * @return EICookie
     */
    public final String getEICookie() {
        String result = null;
        try {

            // The library's current cookie is tried first, and only a null falls back to the copy
            // read from preferences for the stored context. The result is null when both are null
            // or either call throws.
            result = yjPvLibrary.getBCookie();
            if(result == null) {
                result = yjPvLibrary.getSharedBCookieFromPreferences(context);
            }

        } catch (Throwable t) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }

        return result;
    }


    /**
     * PVリクエストの各イベントを受信するリスナーを登録するためのメソッドです。<br/>
     *
     * @param listener CustomLogEICookieManagerListener
     */
    public final void setCustomLogEICookieManagerListener(CustomLogEICookieManagerListener listener) {
        try {

            // The listener is wrapped in CustomLogPvListenerAdapter before the library receives
            // it, whereas CustomLogPvRequest hands its listener over directly.
            yjPvLibrary.setYJPvRequestListener(new CustomLogPvListenerAdapter(listener));

        } catch (Throwable t) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }


    /**
     * 外部ツール同期を開始します。<br/>
     *
     */
    public final void startEICookieSync() {
        try {

            // Pairs with stopEICookieSync, which passes the same stored context.
            yjPvLibrary.startBcookieSync(context);

        } catch (Throwable t) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }


    /**
     * 外部ツール同期を停止します。<br/>
     *
     */
    public final void stopEICookieSync() {
        try {

            yjPvLibrary.stopBcookieSync(context);

        } catch (Throwable t) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }

}
