/*
 * A string map sent as one event. setEventName stores the name under the log-info event key,
 * replacing any earlier name, and the entries of the map form the event.
 */
package jp.co.weltalin.approach;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.approach.data.ApproachLogInfo;

/**
 * Key/value pairs of one custom Approach event (Approach.sendEvent).
 */
public class ApproachEvent extends HashMap<String, String> {

    public ApproachEvent() {
        super();
    }

    /**
     * Copies the given entries, so later changes to values leave this event unchanged.
     */
    public ApproachEvent(Map<String, String> values) {
        super(values);
    }

    public void setEventName(String eventName) {
        put(ApproachLogInfo.KEY_AP_EVENT, eventName);
    }
}
