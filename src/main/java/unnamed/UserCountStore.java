package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jp.co.weltalin.android.customlog.CustomLogger;

/**
 * State of CustomLogAnalytics: the sessions, and per type and period (d, w, m) the last period in
 * which the user was counted together with how many periods were counted, stored as
 * "period,count".
 */
public class UserCountStore {
    public static SessionRegistry sessionRegistry = SessionRegistry.instance;

    public Context context;
    public Long firstDate = 0L;
    public CustomLogger analytics = CustomLogger.getInstance();

    public static String buildKey(String type, String subType, char period) {
        return KeyBuilder.build(type, subType) + "_" + period;
    }

    private SharedPreferences preferences() {
        if (context == null) {
            context = Config.getInstance().context;
        }
        return context.getSharedPreferences("customlog_usercount", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when none is stored. */
    public String readValue(String key) {
        return preferences().getString(key, "");
    }

    public void writeValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The value to store for the current period, or "" when the user was already counted in it.
     */
    public String computeValue(String current, String stored, char period) {
        if (stored != null && stored.startsWith(current + ",")) {
            return "";
        }
        return current + "," + (Integer.parseInt(readCount(stored)) + 1);
    }

    /** How many periods a stored value counts; "0" for none. */
    public String readCount(String value) {
        int comma = value == null ? -1 : value.indexOf(',');
        return comma < 0 ? "0" : value.substring(comma + 1);
    }

    /** The week of the year, such as "2026w51". */
    public String formatWeek(Long now) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date(now));
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        if (week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.add(Calendar.YEAR, 1);
        } else if (week >= 52 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) {
            calendar.add(Calendar.YEAR, -1);
        }
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime())
                + "w" + week;
    }

    public Long getFirstDate() {
        return firstDate;
    }

    /** Counts a widget's user on the caller's thread. */
    public void countWidgetUser(String subType, int widgetId) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("__wid", String.valueOf(widgetId));
        new UserCountLogTask(this, "widget", subType, extras).run();
    }

    public void setSessionData(String type, String subType, String key, String value) {
        session(type, subType).extras.put(key, value);
    }

    public void setSessionFlow(String type, String subType, String from) {
        session(type, subType).fromScreen = from;
    }

    /** The session of the type and subtype, created when there is none. */
    public SessionRegistry.Session session(String type, String subType) {
        synchronized (sessionRegistry) {
            SessionRegistry.Session session = sessionRegistry.getSession(type, subType);
            if (session == null) {
                sessionRegistry.createSession(type, subType);
                session = sessionRegistry.getSession(type, subType);
            }
            return session;
        }
    }
}
