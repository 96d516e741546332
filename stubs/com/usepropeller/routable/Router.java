/*
 * Stand-in for the routable-android library (com.usepropeller.routable), which no registry serves.
 * Only what the app calls: map a URL pattern ("scheme://host/path/:param") to a callback, open a
 * URL through the first pattern that matches it, and open a URL outside the app.
 */
package com.usepropeller.routable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router {

    /** Runs for a URL that matched its pattern, with the values of the pattern's ":name" segments. */
    public interface RouterCallback {
        void run(String url, Map<String, String> params);
    }

    public static class RouteNotFoundException extends RuntimeException {
        public RouteNotFoundException(String message) {
            super(message);
        }
    }

    private final Context context;
    private final List<String> formats = new ArrayList<>();
    private final List<RouterCallback> callbacks = new ArrayList<>();

    public Router(Context context) {
        this.context = context;
    }

    public void map(String format, RouterCallback callback) {
        formats.add(format);
        callbacks.add(callback);
    }

    /** Runs the callback of the first pattern that matches url. */
    public void open(String url) {
        for (int i = 0; i < formats.size(); i++) {
            Map<String, String> params = match(formats.get(i), url);
            if (params != null) {
                callbacks.get(i).run(url, params);
                return;
            }
        }
        throw new RouteNotFoundException("No route found for url " + url);
    }

    /** Routes here are callbacks, which have no Intent: null when url matches, else RouteNotFoundException. */
    public Intent intentFor(String url) {
        for (String format : formats) {
            if (match(format, url) != null) {
                return null;
            }
        }
        throw new RouteNotFoundException("No route found for url " + url);
    }

    public void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The ":name" values when url has the pattern's segments (query, fragment and end slashes aside), else null. */
    static Map<String, String> match(String format, String url) {
        String[] want = segments(format);
        String[] got = segments(url);
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith(":") && !got[i].isEmpty()) {
                params.put(want[i].substring(1), Uri.decode(got[i]));
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return params;
    }

    private static String[] segments(String url) {
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path.split("/", -1);
    }
}
