/*
 * Builds and sends one user-count analytics event for an event type and optional subtype. For the
 * current day, week and month, it reads the stored value from UserCountStore and lets the store
 * compute a new one. When that result is non-empty, it adds the derived count to the event and
 * writes the result back. It then adds the first-use date, any caller extras and a make-db marker,
 * logs the event and flushes. Any exception is logged and the event is dropped.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.weltalin.android.customlog.CustomLogPageData;

public class UserCountLogTask implements Runnable {
    public final String eventType;
    public final UserCountStore helper;
    /**
     * Copied after the built-in fields; every key must be a String, or the cast throws and the
     * whole event is dropped.
     */
    public final HashMap extras;
    public final String subType;

    @Override
    public void run() {
        try {
            CustomLogPageData data = new CustomLogPageData();
            data.putChecked("__type", this.eventType);
            if(AnalyticsUtils.isNotEmpty(this.subType)) {
                data.putChecked("__stype", this.subType);
            }

            // One timestamp feeds the day, week and month keys, so all three describe the same
            // instant.
            Long now = Long.valueOf(System.currentTimeMillis());
            // Formatted in the default time zone and locale.
            String today = (new SimpleDateFormat("yyyyMMdd", Locale.getDefault())).format(new Date(now.longValue()));
            String storedDay = this.helper.readValue(UserCountStore.buildKey(this.eventType, this.subType, 'd'));
            String dayValue = this.helper.computeValue(today, storedDay, 'd');
            String storedWeek = this.helper.readValue(UserCountStore.buildKey(this.eventType, this.subType, 'w'));
            String week = this.helper.formatWeek(now);
            String weekValue = this.helper.computeValue(week, storedWeek, 'w');
            String month = (new SimpleDateFormat("yyyyMM", Locale.getDefault())).format(new Date(now.longValue()));
            String storedMonth = this.helper.readValue(UserCountStore.buildKey(this.eventType, this.subType, 'm'));
            String monthValue = this.helper.computeValue(month, storedMonth, 'm');
            // An empty computed value leaves the stored value untouched and omits __dret; week and
            // month follow the same pattern.
            if(AnalyticsUtils.isNotEmpty(dayValue)) {
                data.putChecked("__dret", this.helper.readCount(dayValue));
                this.helper.writeValue(UserCountStore.buildKey(this.eventType, this.subType, 'd'), dayValue);
            }

            if(AnalyticsUtils.isNotEmpty(weekValue)) {
                data.putChecked("__wret", this.helper.readCount(weekValue));
                this.helper.writeValue(UserCountStore.buildKey(this.eventType, this.subType, 'w'), weekValue);
            }

            if(AnalyticsUtils.isNotEmpty(monthValue)) {
                data.putChecked("__mret", this.helper.readCount(monthValue));
                this.helper.writeValue(UserCountStore.buildKey(this.eventType, this.subType, 'm'), monthValue);
            }

            // A first date of 0 means none is known yet, so the install time is cached on the
            // store.
            if(this.helper.getFirstDate().longValue() == 0L) {
                this.helper.firstDate = Long.valueOf(AnalyticsUtils.getInstallTime(this.helper.context));
            }

            Long firstDate = this.helper.getFirstDate();
            if(firstDate.longValue() != 0L) {
                // firstDate is in seconds, hence the factor of 1000; for example, 1,700,000,000
                // becomes 1,700,000,000,000 ms. If it is still 0, __fdt is left out.
                String firstDateText = (new SimpleDateFormat("yyyyMMdd", Locale.getDefault())).format(new Date(firstDate.longValue() * 1000L));
                data.putChecked("__fdt", firstDateText);
            }

            HashMap extraMap = this.extras;
            if(extraMap != null) {
                Iterator iterator = extraMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    data.putChecked((String)entry.getKey(), entry.getValue());
                }
            }

            if(this.helper.readValue("makedb").equals("1")) {
                data.putChecked("__mkdb", "1");
            }

            // Logging and flushing both sit inside the try, so a failure in either is caught and
            // logged below.
            this.helper.analytics.logEvent("yssensanalytics_usercount", data);
            this.helper.analytics.flush();
        } catch (Exception e) {
            AnalyticsUtils.logException("CustomLogAnalytics.sendCountUserEventLog", e);
        }

    }

    /**
     * If subType is empty, run leaves out the __stype field.
     */
    public UserCountLogTask(UserCountStore helper, String eventType, String subType, HashMap extras) {
        this.helper = helper;
        this.eventType = eventType;
        this.subType = subType;
        this.extras = extras;
    }
}
