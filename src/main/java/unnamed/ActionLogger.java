/*
 * Routes user-action events to an analytics sink through two single-thread executors: a
 * per-session scheduler that runs every ViewEventTracker call, and a fixed one-thread worker that
 * runs ActionManager pageviews. Activity callbacks keep a count of open activities; the first open
 * creates a session id and scheduler and starts periodicTask, and the last close clears the
 * tracker, shuts the scheduler down and sends everything. onActivityVisible builds a fresh tracker
 * on the scheduler from the current service, opt type, pslId and app type. initialize must run
 * first with an Application context, because it creates the sink and ActionManager and registers
 * an ActivityTracker for lifecycle callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.yas.useractionlogger.ActionManager;
import jp.co.weltalin.android.yas.useractionlogger.DebugTextUpdater;
import jp.co.weltalin.android.yas.useractionlogger.ViewEventTracker;
import jp.co.weltalin.android.yas.useractionlogger.ViewTracker;

public class ActionLogger implements UserActionLogger2 {

    /*---------------------------
		Member Variables
	---------------------------*/
    public Context context;
    /**
     * Created in initialize and shared by ActionManager and every ViewEventTracker; sendAll is
     * called on it when an activity is hidden and when the last activity closes.
     */
    public UserActionLogger3 analyticsSuite;

    /**
     * Replaced on the scheduler thread by each onActivityVisible and set to null after the last
     * close; queued tasks read this field when they run, not when they are submitted.
     */
    public ViewEventTracker logger;
    public ActionManager actionManager;

    /**
     * A new executor per session, created when activeCount goes from 0 to 1 and set to null when
     * it returns to 0.
     */
    public ScheduledExecutorService scheduler;

    //共通情報
    public String service;
    public String optType;
    public String pslId;
    public String appType;
    public String packageName = "";
    public String versionName = "";

    public String sessionId = "";
    public String instanceId = "";

    /**
     * Opened minus closed activities; onActivityClose returns early at zero, so it never goes
     * negative.
     */
    public int activeCount = 0;

    /**
     * Set by initialize and start, cleared by pause; periodicTask refreshes the tracker only while
     * both this and visible are true.
     */
    public boolean started = false;
    /**
     * Set on the scheduler thread once a tracker is built, cleared at once by onActivityHidden.
     */
    public boolean visible = false;

    /**
     * 10 for "logcheck", 20 for "debug"; any other value leaves it unchanged, and being static it
     * is shared by all instances.
     */
    public static int consoleLevel;
    public static boolean debugUi = false;

    /**
     * Used only by sendActionPageview, so those calls run in submission order and do not depend on
     * the scheduler existing.
     */
    public ExecutorService worker = Executors.newFixedThreadPool(1);

    /*---------------------------
		Constructor
	---------------------------*/
    public ActionLogger() {
        super();
        this.service = null;
        this.optType = null;
        this.pslId = null;
        // setAppType ignores null, so this stays non-null unless assigned directly.
        this.appType = "app";
        packageName = "";
        versionName = "";
    }

    @Override
    public void initialize(Context context, String yahooAppId, Properties config) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.versionName = loadVersionName(context);
        this.instanceId = AppLog.generateId();
        this.analyticsSuite = new UserActionLogger3(context, yahooAppId);
        // Values given to the setters before this call are stored only in the fields, because
        // actionManager is still null then; they reach ActionManager here.
        this.actionManager = new ActionManager(analyticsSuite, instanceId, service, optType, pslId, appType, packageName, versionName);

        // Throws ClassCastException unless the context passed in is an Application.
        Application application = (Application) context;
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        // Logging counts as started even if start is never called.
        started = true;

        // With no config, debugUi and consoleLevel keep whatever values they already had.
        if (config == null) {
            return;
        }
        String confDebugUi = config.getProperty("CONFIG_DEBUG_UI", "false");
        // Only the exact string "true" enables the overlay; nothing here turns it back off.
        if (confDebugUi.equals("true")) {
            debugUi = true;
        }
        String confDebugLog = config.getProperty("CONFIG_DEBUG_CONSOLE", "false");
        if (confDebugLog.equals("logcheck")) {
            consoleLevel = 10;
        } else if (confDebugLog.equals("debug")) {
            consoleLevel = 20;
        }
    }

    /*---------------------------
      Oprator  （API）
	  ---------------------------*/
    // START
    @Override
    public void start() {
        started = true;
    }

    @Override
    public void onActivityHidden(Activity activity) {
        // Cleared before the flush is queued so periodicTask stops refreshing right away.
        visible = false;
        // Queued behind any events already on the scheduler, so those are flushed and sent too.
        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.flushAll();
                    analyticsSuite.sendAll();
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });

        // The debug overlay is removed on the calling thread immediately, not on the scheduler.
        if (logger.windowManager != null) {
            logger.windowManager.removeView(logger.debugView);
            logger.debugView = null;
        }
    }

    @Override
    public String getAppType() {
        return appType;
    }

    @Override
    public void setBottomOffset(int bottomOffset) {
        logger.setBottomOffset(bottomOffset);
    }

    @Override
    public void trackView(final View view) {
        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Locks on a local copy so the same tracker stays locked even if another task
                    // reassigns the logger field.
                    ViewEventTracker tracker = logger;
                    synchronized (tracker) {
                        if (view != null && ViewTracker.isTrackable(view)) {
                            tracker.sendGoToContent(ViewTracker.toParams(view));
                        }
                    }
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void setOptType(String opttype) {
        this.optType = opttype;
        // The field feeds trackers built later; ActionManager is updated only once initialize has
        // created it.
        if (actionManager != null) actionManager.setmOpttype(opttype);
    }

    @Override
    public String getPslId() {
        return pslId;
    }

    @Override
    public void setTopOffset(int topOffset) {
        logger.setTopOffset(topOffset);
    }

    @Override
    public void setAppType(String appType) {
        if (appType != null) {
            this.appType = appType;
            if (actionManager != null) actionManager.setmApptype(appType);
        }
    }

    // PAUSE
    @Override
    public void pause() {
        // Cleared on the caller's thread, so refreshes stop before the queued flush runs.
        started = false;

        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // 強制的にすべての情報を送信する
                    logger.flushAll();
                    // デバッグ表示を更新する
                    if (debugUi) {
                        Handler handler = logger.handler;
                        if (handler != null) {
                            handler.post(new DebugTextUpdater(logger, "\u53ef\u8996\u8981\u7d20\u306a\u3057"));
                        }
                    }
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void onActivityOpen(Activity activity) {
        // For example: open A (0 to 1, new session and scheduler), open B (1 to 2, same session),
        // close A (2 to 1), close B (1 to 0, cleanup).
        if (activeCount == 0) {
            // OPEN
            // 内部でタイマーを持ち、一定間隔で定期タスクを実行する
            sessionId = AppLog.generateId();
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // periodicTask first runs after 100 ms and then reschedules itself.
            scheduler.schedule(periodicTask, 100, TimeUnit.MILLISECONDS);
        }
        ++activeCount;
    }

    @Override
    public String getOptType() {
        return optType;
    }

    @Override
    public void setPslId(String pslId) {
        this.pslId = pslId;
        if (actionManager != null) actionManager.setmPslid(pslId);
    }

    @Override
    public void sendSearch(Map<String, Object> data, final String metricType) {
        // Empty or null data is dropped; the shallow copy below keeps later changes to the
        // caller's map out of the queued event.
        if (data == null || data.size() == 0) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(data);

        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.sendSearch(params, metricType);
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public void sendViewVideoStart(Map<String, Object> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(data);

        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.sendViewVideoStart(params);
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void onActivityClose(Activity activity) {
        // A close with no matching open is ignored.
        if (activeCount == 0) return;
        --activeCount;

        if (activeCount == 0) {
            // CLOSE
            // Cleared on the scheduler thread after the tasks already queued there, unless a new
            // session has started in the meantime.
            final ScheduledExecutorService closing = scheduler;
            scheduler.submit(new Runnable() {
                @Override
                public void run() {
                    // If another session opened before this runs, scheduler points to the new
                    // executor, and the new tracker is kept.
                    if (scheduler == null || scheduler == closing) {
                        logger = null;
                    }
                }
            });
            // Tasks already submitted, including the clear above, still run; periodicTask stops
            // rescheduling once the field is null.
            scheduler.shutdown();
            scheduler = null;
            // アプリを閉じた際にすべて送信する
            analyticsSuite.sendAll();
        }
    }

    /**
     * Goes through the worker and ActionManager, not the tracker, so it does not depend on a
     * visible activity or a live scheduler.
     */
    @Override
    public void sendActionPageview(Map<String, Object> data, final String adDetailId, final boolean requireView) {
        if (data == null || data.size() == 0) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(data);

        worker.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    actionManager.sendPageview(params, adDetailId, requireView);
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void sendPageview(Map<String, Object> data, final String adDetailId, final boolean requireView) {
        // Unlike the other senders, only null is skipped here; an empty map is still forwarded.
        if (data == null) return;

        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(data);
        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.sendPageview(params, adDetailId, requireView);
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void sendGoToContent(Map<String, Object> data) {
        // As with sendPageview, an empty map is still sent.
        if (data == null) return;

        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(data);
        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.sendGoToContent(params);
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void onActivityVisible(final Activity activity) {
        // The display size and content view are read on the calling thread, then handed to the
        // scheduler task.
        final Rect rect = new Rect();
        final View content = activity.findViewById(android.R.id.content);
        final Display display = activity.getWindowManager().getDefaultDisplay();

        display.getRectSize(rect);

        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each visible activity gets a new tracker that captures the session id and
                    // the current settings values at this moment.
                    logger = new ViewEventTracker(analyticsSuite, content, sessionId, service, optType, pslId, appType, packageName, versionName);
                    ViewEventTracker tracker = logger;
                    synchronized (tracker) {
                        if (rect != null) {
                            tracker.displayRect = rect;
                        }
                    }

                    if (debugUi) {
                        // The overlay is shown only below API 23, or when overlay permission has
                        // been granted.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                            logger.showDebugView(context);
                        }
                    }
                    // Reached only if the tracker was built without an exception; otherwise
                    // visible keeps its old value.
                    visible = true;
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void sendViewVideoEnd(Map<String, Object> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(data);

        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.sendViewVideoEnd(params);
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void sendCv(Map<String, Object> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.putAll(data);

        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.sendCv(params);
                } catch (Throwable t) {
                    AppLog.printError(t);
                }
            }
        });
    }

    @Override
    public void setService(String service) {
        this.service = service;
        if (actionManager != null) actionManager.setmService(service);
    }

    @Override
    public void setTopOffsetInUnit(int topOffset, int unit) {
        final Resources r = context.getResources();
        // Converts to pixels, e.g. 10 in COMPLEX_UNIT_DIP at density 2.0 gives 20.0, so 20; the
        // cast truncates any fraction, so 10.5 becomes 10.
        topOffset = (int) TypedValue.applyDimension(unit, topOffset, r.getDisplayMetrics());
        logger.setTopOffset(topOffset);
    }

    @Override
    public void setBottomOffsetInUnit(int bottomOffset, int unit) {
        final Resources r = context.getResources();
        // Same conversion and truncation as setTopOffsetInUnit.
        bottomOffset = (int) TypedValue.applyDimension(unit, bottomOffset, r.getDisplayMetrics());
        logger.setBottomOffset(bottomOffset);
    }

    /*---------------------------
      private
    ---------------------------*/

    private String loadVersionName(Context context) {
        // Stays null when the context or package manager is null, or when the package is not
        // found.
        String versionName = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        versionName = packageInfo.versionName;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppLog.printError(e);
            }
        }
        return versionName;
    }

    /**
     * UserActionLogger3の定期送信を行うためのタスク
     */
    public final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (logger != null) {
                    // No refresh between pause and start, or while no activity is visible.
                    if (started && visible) {
                        logger.refresh();
                    }
                }
                // Rescheduled before flushing, so an exception from flushIfNeeded does not stop
                // the 100 ms loop.
                if (scheduler != null) {
                    // 定期実行するためにscheduleする
                    scheduler.schedule(periodicTask, 100, TimeUnit.MILLISECONDS);
                }
                if (analyticsSuite != null) {
                    analyticsSuite.flushIfNeeded();
                }
            } catch (Throwable t) {
                AppLog.printError(t);
            }
        }
    };
}
