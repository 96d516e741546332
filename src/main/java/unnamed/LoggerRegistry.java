package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.yas.core.YahooAnalyticsSuite;
import jp.co.weltalin.android.yas.yaplugin.Logger;

/**
 * The analytics Loggers of the app with their settings, and the screens ScreenViewTracker leaves
 * out or renames.
 */
public class LoggerRegistry {
    public static final Object excludedScreensLock = new Object();
    public static List<String> excludedScreens = new ArrayList<>();
    public static final Object screenNameTableLock = new Object();
    public static Map<String, String> screenNameTable = new HashMap<>();

    private static final HashMap<Logger, LoggerConfig> loggers = new HashMap<>();

    private final Application application;

    public LoggerRegistry(Application application) {
        this.application = application;
        YahooAnalyticsSuite.getInstance().init(application);
    }

    /** A Logger for the tracking id, which also names it. */
    public Logger newLogger(String loggerId) {
        Logger logger = new Logger(loggerId, loggerId, application);
        synchronized (loggers) {
            loggers.put(logger, new LoggerConfig());
        }
        return logger;
    }

    public static HashMap<Logger, LoggerConfig> getLoggers() {
        synchronized (loggers) {
            return new HashMap<>(loggers);
        }
    }
}
