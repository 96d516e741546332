/*
 * Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves. Only the members the
 * ad SDK calls; it keeps the measurement state in memory and sends nothing.
 */
package com.iab.omid.library.yahoocorpjp.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdSession {

    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final Map<View, FriendlyObstructionPurpose> friendlyObstructions = new LinkedHashMap<>();
    private final List<String> events = new ArrayList<>();
    private View adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    /**
     * OMID throws an IllegalStateException when a session is created before the SDK is activated;
     * this stub never checks Omid.isActive.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("Configuration and context are required");
        }
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        if (!finished) {
            adView = view;
        }
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        if (view == null || purpose == null) {
            throw new IllegalArgumentException("Friendly obstruction view and purpose are required");
        }
        if (!finished) {
            friendlyObstructions.put(view, purpose);
        }
    }

    public void removeFriendlyObstruction(View view) {
        friendlyObstructions.remove(view);
    }

    public void removeAllFriendlyObstructions() {
        friendlyObstructions.clear();
    }

    public void start() {
        if (!finished && !started) {
            started = true;
            record("start");
        }
    }

    public void finish() {
        if (!finished) {
            finished = true;
            adView = null;
            friendlyObstructions.clear();
            record("finish");
        }
    }

    public void error(ErrorType errorType, String message) {
        if (errorType == null || message == null || message.isEmpty()) {
            throw new IllegalArgumentException("Error type and message are required");
        }
        checkActive();
        record("error:" + errorType);
    }

    void checkActive() {
        if (!started || finished) {
            throw new IllegalStateException("AdSession is not started or already finished");
        }
    }

    void record(String event) {
        events.add(event);
    }

    public AdSessionConfiguration getConfiguration() {
        return configuration;
    }

    public AdSessionContext getContext() {
        return context;
    }

    public View getAdView() {
        return adView;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public Map<View, FriendlyObstructionPurpose> getFriendlyObstructions() {
        return friendlyObstructions;
    }

    /** The events measured in this session so far, oldest first. */
    public List<String> getEvents() {
        // OMID's AdSession has no such accessor; the recorded event log exists only in this stub.
        return events;
    }
}
