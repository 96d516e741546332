/*
 * Every method catches any Throwable and reports it through AnalyticsUtils.logException under a
 * "CustomLogSender.<method>" tag. Constructors build the wrapped CustomLogSenderImpl. The short
 * overloads fill defaults: an empty label, a null optional map, an empty position, or null event
 * data. The Async methods queue a Runnable on CustomLogExecutors.executor that calls the matching
 * synchronous method. A page runs through logPageIn, then logInView and logOutView to add or
 * remove pending items, then logPageOut to finish it. resetSession clears per-session state and
 * asks the sender for a new session id.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import unnamed.AnalyticsUtils;
import unnamed.Config;
import unnamed.CustomLogExecutors;
import unnamed.CustomLogSenderImpl;

/**
 * Delegates to CustomLogSenderImpl. If a constructor fails, sender stays null and every later
 * instance call only logs the resulting exception.
 */
public class CustomLogSender {

    /**
     * Read afresh on each call, so queued async tasks use whatever sender holds when they run, not
     * when they were queued.
     */
    public CustomLogSenderImpl sender;

    /**
     * Initialize
     */
    public CustomLogSender() {
        // Both shorter constructors end in the two-argument one, so they share its catch and its
        // null sender on failure.
        this(null, "");
    }

    public CustomLogSender(Context context) {
        this(context, "");
    }

    @Deprecated
    public CustomLogSender(Context context, String logUrl) {
        try {
            sender = new CustomLogSenderImpl(context, logUrl);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.CustomLogSender", t);
        }
    }

    @Deprecated
    public CustomLogSender(Context context, String logUrl, String siteId) {
        try {
            sender = new CustomLogSenderImpl(context, logUrl, siteId);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.CustomLogSender", t);
        }
    }

    /**
     * ログを送信する.
     * @param context
     */
    public static void logStart(Context context) {
        // Passes null for both event name and message.
        logStart(context, null, null);
    }

    public static void logStart(Context context, String eventName, HashMap<String, String> message) {
        try {
            // Builds a new CustomLogSenderImpl on every call, with an empty log URL and the
            // configured site ID. It does not use the sender field of any instance.
            new CustomLogSenderImpl(context, "", Config.getInstance().siteId).logStart(eventName, message);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logStart", t);
        }
    }

    public void flushViewable() {
        try {
            sender.flushViewTime();
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.flushViewable", t);
        }
    }

    public void logAsyncClick(final String componentId, final String linkId, final String position) {
        // Defaults the label to an empty string; the next overload then defaults optional to null.
        logAsyncClick(componentId, linkId, position, "");
    }

    public void logAsyncClick(final String componentId, final String linkId, final String position, final String label) {
        logAsyncClick(componentId, linkId, position, label, null);
    }

    public void logAsyncClick(final String componentId, final String linkId, final String position, final String label, final HashMap<String, String> optional) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // CustomLogSenderImpl.logClick takes the label first, so the arguments are
                    // reordered here; logClick below does the same.
                    sender.logClick(label, componentId, linkId, position, optional);
                } catch (Throwable t) {
                    AnalyticsUtils.logException("CustomLogSender.logAsyncClick", t);
                }
            }
        };
        // Returns once the task is queued; failures inside the task are logged on the executor
        // thread.
        CustomLogExecutors.executor.execute(task);
    }

    /**
     * ビーコンを非同期で送信する.
     *
     * @param viewId
     * @param linkData
     */
    public void logAsyncView(final String viewId, final CustomLogList linkData) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // logView has its own catch, so this task needs none.
                logView(viewId, linkData);
            }
        };
        CustomLogExecutors.executor.execute(task);
    }

    public void logAsyncView(final String viewId, final CustomLogList linkData, final HashMap<String, String> currentModules) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                logView(viewId, linkData, currentModules);
            }
        };
        CustomLogExecutors.executor.execute(task);
    }

    public void logAsyncView(final String viewId, final CustomLogMap viewData) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                logView(viewId, viewData);
            }
        };
        CustomLogExecutors.executor.execute(task);
    }

    public void logPageIn() {
        try {
            // The local copy makes the timestamp and the event use the same sender even if the
            // field is replaced meanwhile.
            CustomLogSenderImpl currentSender = sender;
            String viewTime = currentSender.currentTimestamp();
            HashMap<String, String> params = new HashMap<String, String>();
            // The timestamp is prefixed with "#": a timestamp of "123" is sent as viewtime "#123".
            params.put("viewtime", "#" + viewTime);
            currentSender.sendEvent("p_viewtime", params);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logPageIn", t);
        }
    }

    public void logView(String eventName, CustomLogList message) {
        try {
            CustomLogSenderImpl currentSender = sender;
            // A null sender fails here, before the map is built, and is logged under the logView
            // tag.
            Objects.requireNonNull(currentSender);
            CustomLogMap viewData = new CustomLogMap();
            // The list is wrapped under "linkData" so it reaches CustomLogSenderImpl as map view
            // data.
            viewData.put("linkData", message);
            currentSender.logView(eventName, viewData);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logView", t);
        }
    }

    @Deprecated
    public void logViewSsv1(String eventName) {
        try {
            CustomLogSenderImpl currentSender = sender;
            // Sends the map stored by setViewDataSsv1 and then clears it, so a second call without
            // new data passes null.
            currentSender.logView(eventName, currentSender.customLogMap);
            currentSender.customLogMap = null;
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logViewSsv1", t);
        }
    }

    public void resetSession() {
        try {
            CustomLogSenderImpl currentSender = sender;
            // Clears the session id and the three per-session collections before generateAsid
            // runs; getPsid afterwards returns whatever generateAsid leaves in asid.
            currentSender.asid = null;
            currentSender.screenPositions.clear();
            currentSender.linkIndexes.clear();
            currentSender.pendingClicks.clear();
            currentSender.generateAsid();
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.resetSession", t);
        }
    }

    @Deprecated
    public void setPublishListenerSsv1(CustomLogPublishListener listener) {
        try {
            Objects.requireNonNull(sender);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.setPublishListenerSsv1", t);
        }
    }

    @Deprecated
    public void setViewDataSsv1(CustomLogMap customLogMap) {
        try {
            CustomLogSenderImpl currentSender = sender;
            Objects.requireNonNull(currentSender);
            // Only a String hierarchyId updates siteId. An empty one gives 0L, and "42" gives 42L.
            // Other types leave siteId as it was.
            Object hierarchyId = customLogMap.get("hierarchyId");
            if (hierarchyId instanceof String) {
                String value = hierarchyId.toString();
                // A non-numeric value throws NumberFormatException, which is caught, so the map
                // below is then not stored either. A null customLogMap fails earlier, at get.
                currentSender.siteId = CustomLogger.isEmpty(value) ? 0L : Long.parseLong(value);
            }
            currentSender.customLogMap = customLogMap;
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.setViewDataSsv1", t);
        }
    }

    public String getPsid() {
        String asid = null;
        try {
            // Returns null when sender is null or no session id is set.
            asid = sender.asid;
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.getPsid", t);
        }
        return asid;
    }

    public void logClick(String componentId, String linkId, String position) {
        logClick(componentId, linkId, position, "");
    }

    public void logClick(String componentId, String linkId, String position, String label) {
        logClick(componentId, linkId, position, label, null);
    }

    public void logClick(String componentId, String linkId, String position, String label, HashMap<String, String> optional) {
        try {
            sender.logClick(label, componentId, linkId, position, optional);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logClick", t);
        }
    }

    public void logEvent(String eventName, HashMap<String, String> message) {
        try {
            sender.logEvent(eventName, message);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logEvent", t);
        }
    }

    public void logInView(String componentId, String linkId) {
        logInView(componentId, linkId, "");
    }

    public void logInView(String componentId, String linkId, String position) {
        // Wraps one item in a list with the keys "_cl_module", "_cl_link" and "_cl_position". The
        // position defaults to an empty string.
        HashMap<String, String> clickData = new HashMap<String, String>();
        clickData.put("_cl_module", componentId);
        clickData.put("_cl_link", linkId);
        clickData.put("_cl_position", position);
        ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        listData.add(clickData);
        logInViews(listData);
    }

    public void logInViews(final ArrayList<HashMap<String, String>> items) {
        try {
            // Hands the whole list to the sender at once; the caller's list is passed as is.
            sender.addPendingClicks(items);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logInViews", t);
        }
    }

    public void logOutView(String componentId, String linkId) {
        logOutView(componentId, linkId, "");
    }

    public void logOutView(String componentId, String linkId, String position) {
        // Builds a map with the same three keys as logInView, so a matching in/out pair describes
        // the same item.
        HashMap<String, String> clickData = new HashMap<String, String>();
        clickData.put("_cl_module", componentId);
        clickData.put("_cl_link", linkId);
        clickData.put("_cl_position", position);
        ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        listData.add(clickData);
        logOutViews(listData);
    }

    public void logOutViews(final ArrayList<HashMap<String, String>> items) {
        try {
            sender.removePendingClicks(items);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logOutViews", t);
        }
    }

    public void logPageOut() {
        try {
            // Ends the current page on the sender; it pairs with logPageIn.
            sender.finishPage();
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logPageOut", t);
        }
    }

    public void logStart() {
        // Both event name and message are null, as in the static logStart.
        logStart(null, null);
    }

    public void logStart(String eventName, HashMap<String, String> message) {
        try {
            sender.logStart(eventName, message);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logStart", t);
        }
    }

    public void logView(final String viewId, final CustomLogList linkData, final HashMap<String, String> currentModules) {
        try {
            // The overload with a module map goes to logViewWithLinks, unlike the two-argument
            // list form, which wraps the list under "linkData".
            sender.logViewWithLinks(viewId, linkData, currentModules);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logView", t);
        }
    }

    @Deprecated
    public void logView(final String viewId, final CustomLogList linkData, final CustomLogPageData pageData) {
        try {
            // Page data goes to the sender's separate logViewWithPageData path.
            sender.logViewWithPageData(viewId, linkData, pageData);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logView", t);
        }
    }

    public void logView(final String viewId, final CustomLogMap s) {
        try {
            // Passes the map straight to the sender without wrapping it.
            sender.logView(viewId, s);
        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogSender.logView", t);
        }
    }
}
