/*
 * Keeps per-type session records for analytics in one shared registry, keyed by
 * KeyBuilder.build(type, subtype). A Session tracks nested screens with depth: beginScreen stamps
 * the start when depth goes from 0 to 1 and opens or closes an active cycle according to
 * AnalyticsUtils.isActive, and endScreen stamps the stop time and total seconds when depth returns
 * to 0. Active cycles add to inSeconds and append start-end pairs to intervals, and toParams turns
 * the fields into a parameter map.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

public class SessionRegistry {
  public static SessionRegistry instance = new SessionRegistry();
  public HashMap<String, Session> sessions = new HashMap<String, Session>();


  public Session getSession(final String type, final String subtype) {
    String key = KeyBuilder.build(type, subtype);
    // An empty map returns null straight away; otherwise a missing key also gives null.
    return (sessions.size() > 0) ? sessions.get(key) : null;
  }

  /**
   * Any session already stored under the same key is replaced by a fresh one.
   */
  public synchronized void createSession(final String type, final String subtype) {
    final String key = KeyBuilder.build(type, subtype);
    Session session = new Session(type, subtype);
    sessions.put(key, session);
  }


  public class Session {
    public String type = "app";
    public String subType;
    public int seconds = 0;
    public int inSeconds = 0;
    public long startTimestamp = 0;
    public long stopTimestamp = 0;
    public long startUptime = 0;
    public long lastStopTimestamp = 0;
    /**
     * Comma-separated start-end pairs of wall-clock seconds, for example 100-160,200-230.
     */
    public String intervals = "";

    public boolean active = false;
    public long cycleStart = 0;
    public long cycleUptimeStart = 0;

    public String fromScreen;
    public String scheme;
    public String toScreen;

    public String directReturn;
    public String wordReturn;
    public String mediaReturn;

    public HashMap<String, String> extras = new HashMap<String, String>();

    public int depth = 0;
    public int activityCount = 0;

    public Session(final String type, final String subType) {
      this.type = AnalyticsUtils.isNotEmpty(type) ? type : "app";
      this.subType = subType;
    }


    public synchronized void reset() {
      // The previous stop time is kept as lastStopTimestamp before the other fields are cleared;
      // type and subType survive a reset.
      lastStopTimestamp = stopTimestamp;
      fromScreen = "";
      scheme = "";
      toScreen = "";
      seconds = 0;
      inSeconds = 0;
      intervals = "";
      active = false;
      cycleStart = 0;
      cycleUptimeStart = 0;
      startTimestamp = 0;
      stopTimestamp = 0;
      startUptime = 0;

      directReturn = "";
      wordReturn = "";
      mediaReturn = "";

      depth = 0;
      activityCount = 0;
      extras.clear();
    }


    public HashMap<String, String> toParams() {
      HashMap<String, String> params = new HashMap<String, String>();

      // __type, __sec and __atvty are always present; every other field is added only when it is
      // non-empty or above zero.
      params.put("__type", type);

      if (AnalyticsUtils.isNotEmpty(subType)) {
        params.put("__stype", subType);
      }

      // sec
      params.put("__sec", Integer.toString(seconds)); // No matter what

      // insec
      if (inSeconds > 0) {
        params.put("__insec", Integer.toString(inSeconds));
      }

      // strtts
      if (startTimestamp > 0) {
        params.put("__strtts", Long.toString(startTimestamp));
      }

      // stopts
      if (stopTimestamp > 0) {
        params.put("__stopts", Long.toString(stopTimestamp));
      }

      // lstop
      if (lastStopTimestamp > 0) {
        params.put("__lstop", Long.toString(lastStopTimestamp));
      }

      if (AnalyticsUtils.isNotEmpty(intervals)) {
        params.put("__ints", intervals);
      }

      // from, scheme, to
      if (AnalyticsUtils.isNotEmpty(fromScreen)) {
        params.put("__from", fromScreen);
      }
      if (AnalyticsUtils.isNotEmpty(scheme)) {
        params.put("__scheme", scheme);
      }
      if (AnalyticsUtils.isNotEmpty(toScreen)) {
        params.put("__to", toScreen);
      }

      // returns
      if (AnalyticsUtils.isNotEmpty(directReturn)) {
        params.put("__dret", directReturn);
      }
      if (AnalyticsUtils.isNotEmpty(wordReturn)) {
        params.put("__wret", wordReturn);
      }
      if (AnalyticsUtils.isNotEmpty(mediaReturn)) {
        params.put("__mret", mediaReturn);
      }

      // extras
      if (extras.size() > 0) {
        // Extras go in after the built-in keys, so an extra with the same name replaces that key's
        // value, except for __atvty, which is written last.
        params.putAll(extras);
      }

      params.put("__atvty", Integer.toString(activityCount));
      return params;
    }


    // Returns the startts
    public synchronized Long beginScreen() {
      // Both clocks are cut to whole seconds: uptime measures durations, and wall time supplies
      // the timestamps.
      Long currentSec = System.currentTimeMillis() / 1000;
      Long uptimeSec = SystemClock.uptimeMillis() / 1000;

      Long startts = 0L;

      // Only the outermost call records the start and returns it; nested calls return 0.
      if (depth == 0) {
        startTimestamp = currentSec;
        startUptime = uptimeSec;
        startts = currentSec;
      }
      depth += 1;
      activityCount += 1;

      boolean eligible = AnalyticsUtils.isActive();

      if (active && !eligible) {
        // Pause
        inSeconds += (uptimeSec - cycleUptimeStart);
        StringBuilder sb = new StringBuilder();
        if (intervals.length() > 0) {
          sb.append(intervals).append(',');
        }
        sb.append(cycleStart).append('-').append(currentSec);
        // An interval that would push the string past 300 characters is dropped, but its seconds
        // still count in inSeconds.
        if (sb.length() <= 300) {
          intervals = sb.toString();
        }
        active = false;
        cycleUptimeStart = 0;

      } else if (!active && eligible) {
        // Resume
        active = true;
        cycleStart = currentSec;
        cycleUptimeStart = uptimeSec;
      }
      return startts;
    }


    // Returns stopts
    public synchronized Long endScreen() {
      Long stopts = 0L;
      Long currentSec = System.currentTimeMillis() / 1000;
      Long uptimeSec = SystemClock.uptimeMillis() / 1000;

      depth -= 1;

      // An unmatched endScreen drives depth below 0, so depth is set back to 0, the whole session
      // is reset, and 0 is returned.
      if (depth < 0) {
        depth = 0;
        reset();
      } else if (depth == 0) {
        stopTimestamp = currentSec;
        stopts = currentSec;

        // The total uses uptime, so changes to the wall clock do not affect it.
        seconds = (int) (uptimeSec - startUptime);

        // An open cycle is counted into inSeconds and intervals the same way as a pause in
        // beginScreen; active itself is not changed here.
        if (active) {
          inSeconds += (uptimeSec - cycleUptimeStart);
          StringBuilder sb = new StringBuilder();
          if (intervals.length() > 0) {
            sb.append(intervals).append(',');
          }
          sb.append(cycleStart).append('-').append(currentSec);
          if (sb.length() <= 300) {
            intervals = sb.toString();
          }
        }
      }
      return stopts;
    }
  }
}
