/*
 * Deprecated requester over the YJPvLibrary object. It sends EICookie-only and page-view requests,
 * reads the cookie, registers a listener, and starts or stops sync. The constructor fixes the
 * context, debug flag and extra user agent, and later calls pass the stored context, plus the
 * debug flag where the library takes one. Each method catches any Throwable and logs the stack
 * trace through AnalyticsUtils.logError rather than throwing. Its cookie methods make the same
 * library calls as CustomLogEICookieManager. Its listener type implements YJPvRequestListener and
 * so goes to the library unwrapped.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.co.weltalin.customlogpv.YJPvLibrary;

import unnamed.AnalyticsUtils;
import unnamed.Config;

/**
 * PVリクエストを行うクラスです。<br/>
 * EICookieの生成・取得や外部ツール同期の開始・停止、リスナー登録を行います。<br/>
 */
@Deprecated
public class CustomLogPvRequest {

    /**
     * Taken from YJPvLibrary.getInstance(); all requests go through this object.
     */
    public final YJPvLibrary yjPvLibrary = YJPvLibrary.getInstance();

    /**
     * The application context of the passed one, else Config's defaultContext; it stays null when
     * both are null.
     */
    public Context context = null;
    /**
     * True unless Config.environment equals "production"; both request calls receive it.
     */
    public boolean debugMode = false;

    /**
     * CustomLogPvRequestの初期化
     * @param context
     */
    @Deprecated
    public CustomLogPvRequest(Context context) {
        try {
            this.context = context;

            if(this.context != null) {
                // Storing the application context keeps the field from holding an Activity.
                this.context = this.context.getApplicationContext();
            } else if(Config.getInstance().defaultContext != null) {
                this.context = Config.getInstance().defaultContext;
            }

            // A null environment throws here. The catch logs it, debugMode stays false and the
            // extra user agent is skipped, while the context is already set.
            if(!Config.getInstance().environment.equals("production")) {
                debugMode = true;
            } else {
                debugMode = false;
            }

            if(AnalyticsUtils.isNotEmpty(Config.getInstance().extraUserAgent)) {
                yjPvLibrary.setExtraUAString(Config.getInstance().extraUserAgent);
            }

        } catch (Throwable t) {
            // Turns the stack trace into a string for logError; each method repeats this.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }


    /**
     * EICookie生成のためのリクエストを送信します。<br/>
     * なおリクエストの開始・成功・失敗のリスナーは{@link #setCustomLogPvRequestListener(CustomLogPvRequestListener)}
     * に登録しておこなってください。
     *
     * @param obj 使用されません
     */
    @Deprecated
    public void generateEICookie(String obj) {
        try {

            // Sends with the stored context and debugMode; according to the class docs, the
            // outcome is reported through the registered listener.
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
    @Deprecated
    public final String getEICookie() {
        String result = null;
        try {

            // Tries the library's current cookie first and falls back to the preferences copy for
            // the stored context only when that is null. Returns null if both are null or a call
            // throws.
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
     * PVリクエストの送信を行うメソッドです。
     */
    @Deprecated
    public final void pvRequest(String pageUrl, String obj) {
        try {

            // Defaults isSendEICookie to false.
            pvRequest(pageUrl, obj, false);

        } catch (Throwable t) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }


    /**
     * PVリクエストの送信を行うメソッドです。
     *
     * @param pageUrl
     * @param obj
     * @param isSendEICookie
     */
    @Deprecated
    public final void pvRequest(String pageUrl, String  obj, boolean isSendEICookie) {
        try {

            // isSendEICookie goes to the library as its second argument, between the stored
            // context and debugMode.
            yjPvLibrary.requestPv(context, isSendEICookie, debugMode);

        } catch (Throwable t) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            AnalyticsUtils.logError(stringWriter.toString());
        }
    }


    /**
     * PVリクエストの各イベントを受信するリスナーを登録するためのメソッドです。<br/>
     *
     * @param listener YJPvRequestListener
     */
    @Deprecated
    public final void setCustomLogPvRequestListener(CustomLogPvRequestListener listener) {
        try {

            // CustomLogPvRequestListener already implements YJPvRequestListener, so no adapter is
            // used. When requestFailed is called, it converts the error and calls requestFail.
            yjPvLibrary.setYJPvRequestListener(listener);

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
    @Deprecated
    public final void startEICookieSync() {
        try {

            // Pairs with stopEICookieSync, which uses the same stored context.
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
    @Deprecated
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
