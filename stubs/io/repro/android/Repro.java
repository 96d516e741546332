/*
 * Stand-in for the Repro marketing SDK (io.repro.android), which no registry serves. It keeps what
 * the app hands it (user profile, user id, push token, tracked events) in memory and logs each
 * call; nothing is sent anywhere. Only the members the app calls.
 */
package io.repro.android;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.repro.android.tracking.SearchProperties;

public final class Repro {
    private static final String TAG = "Repro";
    /** The key of a push payload that Repro sent. */
    private static final String PUSH_KEY = "repro";

    static final Map<String, Object> userProfile = new HashMap<>();
    static final List<String> trackedEvents = new ArrayList<>();
    private static final Set<String> receivedPushes = new HashSet<>();
    private static String deviceId;
    private static String userId;
    private static String pushRegistrationId;
    private static boolean pushEnabled;

    private Repro() {
    }

    /**
     * The app token is ignored and nothing is set up here, whereas Repro's own setup starts the
     * SDK for that token.
     */
    public static synchronized void setup(Application application, String token) {
        Log.d(TAG, "setup");
    }

    public static synchronized void enablePushNotification() {
        pushEnabled = true;
    }

    public static synchronized String getDeviceID() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static synchronized void setUserID(String id) {
        userId = id;
    }

    public static synchronized void setPushRegistrationID(String id) {
        pushRegistrationId = id;
    }

    public static synchronized void setStringUserProfile(String key, String value) {
        userProfile.put(key, value);
    }

    public static synchronized void setIntUserProfile(String key, int value) {
        userProfile.put(key, value);
    }

    public static synchronized void track(String eventName, Map<String, String> properties) {
        trackedEvents.add(eventName);
        Log.d(TAG, "track " + eventName + " " + properties);
    }

    public static synchronized void track(String eventName) {
        track(eventName, null);
    }

    /**
     * The search properties are dropped and only the name "Search" is recorded, whereas Repro
     * sends them with the event.
     */
    public static synchronized void trackSearch(SearchProperties properties) {
        track("Search", null);
    }

    /**
     * pushId is dropped here, whereas Repro reports the opened notification under that id.
     */
    public static synchronized void trackNotificationOpened(String pushId) {
        track("NotificationOpened", null);
    }

    public static boolean applicationShouldHandlePushNotification(Context context, Map<String, String> data) {
        return pushEnabled && data != null && data.containsKey(PUSH_KEY);
    }

    public static synchronized boolean isAlreadyReceivedPushNotification(Context context, Map<String, String> data) {
        return receivedPushes.contains(String.valueOf(data.get(PUSH_KEY)));
    }

    public static synchronized void markPushNotificationReceived(Context context, Map<String, String> data) {
        receivedPushes.add(String.valueOf(data.get(PUSH_KEY)));
    }
}
