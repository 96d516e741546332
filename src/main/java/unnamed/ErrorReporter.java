/*
 * Builds a request URL for a remote error logger from fixed project settings, the error's name and
 * message, the full printed stack trace, its top frame, the current time and device details.
 * Instance fields supply the app name, version and data center, and getInstance lazily creates one
 * shared instance. buildErrorUrl only assembles the string and sends nothing.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * アプリ内のエラーを報告するURLを組み立てる
 */
public class ErrorReporter {

    private static final String APP_LOG_DS_LOGGER_URL = "https://logger.example/api/v1/clear.gif";
    private static final String APP_LOG_DS_LOGGER_PROJECT = "ds_logger";
    private static final String APP_LOG_DS_LOGGER_DATASET = "ya_android_error";
    private static final String APP_LOG_DS_LOGGER_VERSION = "1.8.1";
    private static final String APP_LOG_DS_LOGGER_TOKEN_TEST = "YOUR_DS_LOGGER_TOKEN";

    public static ErrorReporter instance;

    public String appName = "";
    public String appVersion = "";
    public String dataCenter = "";
    public ErrorStore errorStore;

    public ErrorReporter() {
        errorStore = new ErrorStore();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return
     * that same instance.
     */
    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }

        return instance;
    }

    public static String buildErrorUrl(ErrorReporter errorReporter, String errorName, String errorMessage, Throwable exception) {
        StringBuilder url = new StringBuilder();
        url.append(APP_LOG_DS_LOGGER_URL);
        url.append("?tk=").append(Uri.encode(APP_LOG_DS_LOGGER_TOKEN_TEST));
        url.append("&p=").append(Uri.encode(APP_LOG_DS_LOGGER_PROJECT));
        url.append("&d=").append(Uri.encode(APP_LOG_DS_LOGGER_DATASET));
        url.append("&name=").append(Uri.encode(errorName));
        url.append("&message=").append(Uri.encode(errorMessage));

        // stack
        url.append("&stack=");
        // printStackTrace writes the whole trace, including causes, into the StringWriter.
        // Flushing the PrintWriter before reading makes sure nothing is left in its buffer.
        final StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        printWriter.flush();
        url.append(Uri.encode(stringWriter.toString()));

        // 補足情報
        url.append("&class=").append(Uri.encode(exception.getStackTrace().length < 1 ? "Unknown" : exception.getStackTrace()[0].getClassName()));
        url.append("&method=").append(Uri.encode(exception.getStackTrace().length < 1 ? "Unknown" : exception.getStackTrace()[0].getMethodName()));
        // The line number is appended as a plain integer without encoding because digits need
        // none. Native frames report -2.
        url.append("&line=").append(exception.getStackTrace().length < 1 ? 0 : exception.getStackTrace()[0].getLineNumber());
        // The timestamp is in epoch milliseconds at the moment the URL is built, not when the
        // exception was thrown.
        url.append("&ts=").append(System.currentTimeMillis());
        // appName, appVersion and dataCenter default to empty strings, so unset values produce
        // empty parameters such as "&apn=".
        url.append("&apn=").append(Uri.encode(errorReporter.appName));
        url.append("&avn=").append(Uri.encode(errorReporter.appVersion));
        url.append("&os=").append(Uri.encode("Android"));
        url.append("&osv=").append(Uri.encode(Build.VERSION.RELEASE));
        url.append("&dc=").append(Uri.encode(errorReporter.dataCenter));
        url.append("&mdi=").append(Uri.encode(Build.MODEL));
        url.append("&clv=").append(Uri.encode(APP_LOG_DS_LOGGER_VERSION));

        return url.toString();
    }
}
