/*
 * Walks a view tree and, for each view tagged as a logging target and ready, measures its position
 * and visible area on the main thread. It clips that area to a root rectangle and merges view rate
 * and visible-span figures into a LogEntry keyed by the view's identifying tag values.
 * logVisibleViews posts a VisibleRectTask to the main-looper handler and blocks on a latch, so it
 * must run off the main thread, because the posted task cannot run while the main thread waits in
 * await. The static helpers read view tags, and calculateVisibleRect builds the view and visible
 * rectangles with optional top and bottom insets. When logging is enabled, a one-line summary per
 * measured view is appended to the shared log string.
 */
package jp.co.weltalin.android.yas.useractionlogger;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppLog;
import unnamed.ActionLogger;
import unnamed.LogEntry;
import unnamed.VisibleRectTask;

public class ViewTracker {
    /**
     * Platform line separator placed between summary lines in log.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    /**
     * Accumulates one summary per logged view; it starts as non-empty placeholder text, so even
     * the first appended summary is preceded by a separator.
     */
    public String log = "可視要素なし";
    /**
     * Captures the word characters after the last dot at the end of the string, so "class
     * android.widget.TextView" yields "TextView".
     */
    public Pattern classNamePattern = Pattern.compile("\\.(\\w*$)");
    /**
     * Bound to the main looper so rectangle measurement runs on the UI thread while the walk
     * itself runs elsewhere.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /*
     * ログ出力対象要素でないか、またはログ出力条件を満たさない場合はログを出力しないが、子要素にログ出力対象があれば再起して走査する。
     * ログ出力条件を満たす views を LogEntry にまとめ、 entries に追加する。
     */
    public void logVisibleViews(View view, Map<String, LogEntry> entries, Rect root) {
        // A null view or root ends this branch silently, and its children are not visited either.
        if (view == null || root == null) {
            return;
        }

        // a view without the ready tag is treated as ready
        Object readyTag = view.getTag(R.id.useractionlogger_isreadyforlogging);
        // An absent tag counts as ready, but a tag holding anything other than Boolean true (for
        // example the String "true") counts as not ready.
        boolean isReady = readyTag == null || (readyTag instanceof Boolean && (Boolean) readyTag);
        // A view that fails this check is not measured, but its children are still walked at the
        // end of the method.
        if (isLoggingTarget(view) && isReady) {
            Rect currRect = new Rect();
            Rect currVisibleRect = new Rect();
            // The latch lets this thread wait for the main-thread task before it reads the two
            // rectangles passed to it.
            CountDownLatch latch = new CountDownLatch(1);
            handler.post(new VisibleRectTask(this, view, currRect, currVisibleRect, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                // After an interrupt the flag is restored and the walk stops, since the two rects
                // may not be filled yet.
                AppLog.logException(e);
                Thread.currentThread().interrupt();
                return;
            }

            // Rect.intersect clips currVisibleRect to root in place and returns false when they do
            // not overlap; in that case the view adds no entry.
            if (currVisibleRect.intersect(root)) {
                // log parameters.
                Map<String, Object> params = getViewParams(view);
                // The key joins seven tag values with "-" and leaves missing ones blank, so a view
                // with only view_type "list" and content_id "42" gets "list-42-----".
                StringBuilder key = new StringBuilder();
                if (params.containsKey("view_type")) {
                    key.append(params.get("view_type"));
                }
                key.append("-");
                if (params.containsKey("content_id")) {
                    key.append(params.get("content_id"));
                }
                key.append("-");
                if (params.containsKey("id_type")) {
                    key.append(params.get("id_type"));
                }
                key.append("-");
                if (params.containsKey("mtestid")) {
                    key.append(params.get("mtestid"));
                }
                key.append("-");
                if (params.containsKey("ss_join_id")) {
                    key.append(params.get("ss_join_id"));
                }
                key.append("-");
                if (params.containsKey("ss_join_id_type")) {
                    key.append(params.get("ss_join_id_type"));
                }
                key.append("-");
                if (params.containsKey("element_id")) {
                    key.append(params.get("element_id"));
                }

                LogEntry entry;
                // Views that produce the same key share one entry, so later views in the walk
                // merge into it and overwrite its rectangles and rate.
                if (!entries.containsKey(key.toString())) {
                    entry = new LogEntry();
                    entries.put(key.toString(), entry);
                } else {
                    entry = entries.get(key.toString());
                }
                if (params.containsKey("view_type")) {
                    // view_type is removed from params before putAll so it reaches only
                    // entry.viewType; an empty value leaves the earlier viewType in place.
                    String viewType = (String) params.remove("view_type");
                    if (!TextUtils.isEmpty(viewType)) {
                        entry.viewType = viewType;
                    }
                }
                // These flags are only ever set to true here, so a later view without the tag
                // never clears a flag set by an earlier view with the same key.
                if (isUnreliableStartTime(view)) {
                    entry.unreliableStartTime = isUnreliableStartTime(view);
                }
                if (isUnreliableEndTime(view)) {
                    entry.unreliableEndTime = isUnreliableEndTime(view);
                }
                if (isUnreliableViewableTime(view)) {
                    entry.unreliableViewableTime = isUnreliableViewableTime(view);
                }
                if (isUnreliableViewRate(view)) {
                    entry.unreliableViewRate = isUnreliableViewRate(view);
                }
                entry.params.putAll(params);
                // The entry holds these Rect objects themselves, so the intersect call below also
                // changes entry.visibleRect.
                entry.visibleRect = currVisibleRect;
                entry.viewRect = currRect;

                // compute view rate.
                int viewRate;
                // Clips the visible rect to the view rect in place. Example: a 100x200 view with a
                // 100x50 visible part gives 5000 / 20000 * 100 = 25. No overlap gives -1, which
                // also suppresses the summary line.
                if (currVisibleRect.intersect(currRect)) {
                    float viewArea = (float) entry.viewRect.width() * entry.viewRect.height();
                    float visibleArea = (float) entry.visibleRect.width() * entry.visibleRect.height();
                    viewRate = (int) (visibleArea / viewArea * 100);
                } else {
                    viewRate = -1;
                }

                entry.viewRate = viewRate;
                // compute view top in view.
                if (entry.viewTop < 0 || (entry.visibleRect.top - entry.viewRect.top) < entry.viewTop) {
                    entry.viewTop = (entry.visibleRect.top - entry.viewRect.top);
                }
                // compute view bottom in view.
                if (entry.viewBottom < 0 || entry.viewBottom < (entry.visibleRect.bottom - entry.viewRect.top)) {
                    entry.viewBottom = (entry.visibleRect.bottom - entry.viewRect.top);
                }
                // compute viewable.
                int viewable = (int) ((float) (entry.viewBottom - entry.viewTop) / (float) entry.viewRect.height() * 100);
                if (viewable > 100){
                    viewable = 100;
                }
                entry.viewable = viewable;

                entry.valid = true;

                // The summary is written only when logging is enabled and the visible and view
                // rects overlapped.
                if (ActionLogger.loggingEnabled && entry.viewRate >= 0) {
                    if (!log.equals("")) {
                        log += lineSeparator;
                    }

                    String viewClassName = view.getClass().toString();
                    Matcher matcher = classNamePattern.matcher(viewClassName);
                    if (matcher.find()) {
                        viewClassName = matcher.group(1);
                    }

                    // When the view-rate flag is set, both percentages print as "-".
                    String viewRateS = entry.unreliableViewRate ? "-" : Integer.toString(entry.viewRate);
                    String viewableS = entry.unreliableViewRate ? "-" : Integer.toString(entry.viewable);

                    // Produces text such as "(TextView) = 25% (50%)".
                    log = log + "("
                            + viewClassName + ") = "
                            + viewRateS + "% ("
                            + viewableS + "%)";

                }
            }
        }

        // Children are walked depth-first in index order whatever the parent's result, so nested
        // targets are found under non-target containers.
        if (view instanceof ViewGroup) {
            for (int index = 0, end = ((ViewGroup) view).getChildCount(); index < end; index++) {
                View child = ((ViewGroup) view).getChildAt(index);
                logVisibleViews(child, entries, root);
            }
        }
    }

    /**
     * Returns true at the first view in the subtree that is tagged exclude with Boolean true, is
     * VISIBLE itself, and has a global visible rect overlapping root; the search stops there. A
     * null view or root gives false.
     */
    public boolean hasExcludedView(View view, Rect root) {
        if (view == null || root == null) return false;

        Object excludeTag = view.getTag(R.id.useractionlogger_exclude);
        if (excludeTag != null && excludeTag instanceof Boolean && (boolean) excludeTag) {
            Rect visibleRect = new Rect();
            if (view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(visibleRect) && visibleRect.intersect(root)) {
                return true;
            }
        }

        if (view instanceof ViewGroup) {
            for (int index = 0, end = ((ViewGroup) view).getChildCount(); index < end; index++) {
                View child = ((ViewGroup) view).getChildAt(index);
                if(hasExcludedView(child, root)){
                    return true;
                }
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getViewParams(View view) {
        // The custom map tag is copied and filtered against AppLog.allowedKeys first. The seven
        // single-value tags are added after filtering, so they bypass the filter and overwrite
        // custom keys with the same name.
        HashMap<String, Object> params = new HashMap<>();

        Object customParam = view.getTag(R.id.useractionlogger_params);
        if (customParam instanceof Map) {
            params.putAll((Map) customParam);

            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Removal goes through the iterator to avoid ConcurrentModificationException, and
                // it edits only the copy, not the map held in the tag.
                if (!AppLog.allowedKeys.contains(key)) {
                    AppLog.logInfo("キー " + key + " はロギング可能キーに含まれないため、ロギング出来ません。");
                    iterator.remove();
                }
            }
        }

        // Each single-value tag is used only when it holds a String; other types are ignored.
        Object yiContentId = view.getTag(R.id.useractionlogger_content_id);
        if (yiContentId != null && yiContentId instanceof String) {
            params.put("content_id", (String) yiContentId);
        }

        Object yiIdType = view.getTag(R.id.useractionlogger_id_type);
        if (yiIdType != null && yiIdType instanceof String) {
            params.put("id_type", (String) yiIdType);
        }

        Object yiViewType = view.getTag(R.id.useractionlogger_view_type);
        if (yiViewType != null && yiViewType instanceof String) {
            params.put("view_type", (String) yiViewType);
        }

        Object yiMtestId = view.getTag(R.id.useractionlogger_mtestid);
        if (yiMtestId != null && yiMtestId instanceof String) {
            params.put("mtestid", (String) yiMtestId);
        }

        Object yiSSJoinId = view.getTag(R.id.useractionlogger_ss_join_id);
        if (yiSSJoinId != null && yiSSJoinId instanceof String) {
            params.put("ss_join_id", (String) yiSSJoinId);
        }

        Object yiSSJoinIdType = view.getTag(R.id.useractionlogger_ss_join_id_type);
        if (yiSSJoinIdType != null && yiSSJoinIdType instanceof String) {
            params.put("ss_join_id_type", (String) yiSSJoinIdType);
        }

        Object elementId = view.getTag(R.id.useractionlogger_element_id);
        if (elementId != null && elementId instanceof String) {
            params.put("element_id", (String) elementId);
        }

        return params;
    }

    /**
     * True only when the tag holds Boolean true; an absent tag or any other type gives false.
     */
    public static boolean isLoggingTarget(View view) {
        Object loggingTarget = view.getTag(R.id.useractionlogger_isloggingtarget);
        return (loggingTarget != null && loggingTarget instanceof Boolean && (Boolean) loggingTarget);
    }

    // valid: true / invalid: false
    // 値無しおよび無効な値の場合は unreliable: false
    public static boolean isUnreliableStartTime(View view) {
        Object unreliable = view.getTag(R.id.useractionlogger_unreliable_start_time);
        return unreliable instanceof Boolean && ((boolean) unreliable);
    }
    public static boolean isUnreliableEndTime(View view) {
        Object unreliable = view.getTag(R.id.useractionlogger_unreliable_end_time);
        return unreliable instanceof Boolean && ((boolean) unreliable);
    }
    public static boolean isUnreliableViewableTime(View view) {
        Object unreliable = view.getTag(R.id.useractionlogger_unreliable_viewable_time);
        return unreliable instanceof Boolean && ((boolean) unreliable);
    }
    public static boolean isUnreliableViewRate(View view) {
        Object unreliable = view.getTag(R.id.useractionlogger_unreliable_view_rate);
        return unreliable instanceof Boolean && ((boolean) unreliable);
    }

    /**
     * Fills visibleRect with the view's global visible rect, or empty when none is visible. It
     * sets viewRect from the window location, shrunk by the top and bottom offset tags, then clips
     * visibleRect to viewRect.
     */
    public static void calculateVisibleRect(ViewTracker tracker, View view, Rect viewRect, Rect visibleRect) {
        if(!view.getGlobalVisibleRect(visibleRect)){
            visibleRect.setEmpty();
        }

        int[] offset = new int[2];
        view.getLocationInWindow(offset);

        int[] matrix = new int[2];
        // Offsets accept an Integer or a numeric String; an unparseable String is logged and
        // counts as 0, and any other type also counts as 0.
        Object topOffset = view.getTag(R.id.useractionlogger_offset_top);
        int top = 0;
        if (topOffset != null) {
            if (topOffset instanceof Integer) {
                top = (int) topOffset;
            } else if (topOffset instanceof String) {
                top = 0;
                try {
                    top = Integer.parseInt((String)topOffset);
                } catch (NumberFormatException e) {
                    AppLog.logException(e);
                }
            }
        }
        Object bottomOffset = view.getTag(R.id.useractionlogger_offset_bottom);
        int bottom = 0;
        if (bottomOffset != null) {
            if (bottomOffset instanceof Integer) {
                bottom = (int) bottomOffset;
            } else if (bottomOffset instanceof String) {
                try {
                    bottom = Integer.parseInt((String)bottomOffset);
                } catch (NumberFormatException e) {
                    AppLog.logException(e);
                }
            }
        }

        matrix[0] = top;
        matrix[1] = bottom;

        // Example: location (10, 300), width 100, height 200, top offset 20 and bottom offset 30
        // give viewRect (10, 320, 110, 469), since 300 + 200 - 1 - 30 = 469.
        viewRect.set(
                offset[0],
                offset[1] + matrix[0],
                offset[0] + view.getWidth(),
                offset[1] + view.getHeight() - 1 - matrix[1]);
        // SettingのRectの値補正
        if (!visibleRect.intersect(viewRect)) {
            // With no overlap the visible rect is left empty rather than unchanged, so the caller
            // gets an empty visible area for this view.
            visibleRect.setEmpty();
        }
    }
}
