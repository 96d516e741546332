/*
 * Consumer with two shared instances picked by kind, one tied to the notification worker and one
 * to the calendar view model. accept casts the argument to Throwable and reads the matching
 * Companion object, and nothing more is done with the error.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import jp.co.weltalin.gyao.android.app.notification.NotificationWorker;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarViewModel;

/**
 * Throwableを受け取るだけで何もしない{@link Consumer}
 */
public final class ThrowableLogConsumer implements Consumer {

    public static final ThrowableLogConsumer NOTIFICATION_ERROR_HANDLER = new ThrowableLogConsumer(0);
    public static final ThrowableLogConsumer CALENDAR_ERROR_HANDLER = new ThrowableLogConsumer(1);

    public final int kind;

    public ThrowableLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                // The cast still throws ClassCastException for a non-Throwable argument, even
                // though the error goes nowhere.
                Throwable error = (Throwable) obj;
                NotificationWorker.Companion companion = NotificationWorker.Companion;
                return;
            }
            // Any kind other than 0 takes the calendar branch.
            default: {
                Throwable error = (Throwable) obj;
                CalendarViewModel.Companion companion = CalendarViewModel.Companion;
                return;
            }
        }
    }
}
