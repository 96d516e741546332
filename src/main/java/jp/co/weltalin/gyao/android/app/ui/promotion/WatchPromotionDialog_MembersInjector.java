/*
 * Fills a WatchPromotionDialog's eventTracker field from the stored provider each time
 * injectMembers is called.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class WatchPromotionDialog_MembersInjector
    implements MembersInjector<WatchPromotionDialog> {
  private final Provider<EventTracker> eventTrackerProvider;

  public WatchPromotionDialog_MembersInjector(Provider<EventTracker> eventTrackerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<WatchPromotionDialog> create(
      Provider<EventTracker> eventTrackerProvider) {
    return new WatchPromotionDialog_MembersInjector(eventTrackerProvider);
  }

  @Override
  public void injectMembers(WatchPromotionDialog instance) {
    // A null instance fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection.
    instance.eventTracker = eventTrackerProvider.get();
  }
}
