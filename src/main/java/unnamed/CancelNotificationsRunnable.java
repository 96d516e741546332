/*
 * Runnable that, when run, calls cancelAvailabilityErrorNotifications on the held manager's d,
 * passing its c.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaw;

public final class CancelNotificationsRunnable implements Runnable {

  public final zaaw manager;

  public CancelNotificationsRunnable(zaaw manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    zaaw manager = this.manager;
    manager.d.cancelAvailabilityErrorNotifications(manager.c);
  }
}
