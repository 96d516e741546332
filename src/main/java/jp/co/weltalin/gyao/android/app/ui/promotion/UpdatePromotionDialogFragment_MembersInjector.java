/*
 * Fills the router, eventTracker and updatePromotion fields of an UpdatePromotionDialogFragment
 * from three providers stored at construction through create or the constructor. On each
 * injectMembers call the providers are read once, in that order, and each value goes to its static
 * setter, which writes straight into the fragment's field. Callers that already hold the values
 * can use the static setters without an injector.
 */
package jp.co.weltalin.gyao.android.app.ui.promotion;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.track.EventTracker;

public final class UpdatePromotionDialogFragment_MembersInjector
    implements MembersInjector<UpdatePromotionDialogFragment> {
  public final Provider<Router> routerProvider;

  public final Provider<EventTracker> eventTrackerProvider;

  public final Provider<UpdatePromotion> updatePromotionProvider;

  public UpdatePromotionDialogFragment_MembersInjector(
      Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<UpdatePromotion> updatePromotionProvider) {
    this.routerProvider = routerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.updatePromotionProvider = updatePromotionProvider;
  }

  public static MembersInjector<UpdatePromotionDialogFragment> create(
      Provider<Router> routerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<UpdatePromotion> updatePromotionProvider) {
    return new UpdatePromotionDialogFragment_MembersInjector(
        routerProvider, eventTrackerProvider, updatePromotionProvider);
  }

  @Override
  public void injectMembers(UpdatePromotionDialogFragment instance) {
    // If a provider throws partway, the fields assigned before it keep their new values and the
    // later ones stay untouched; for example, a failing updatePromotionProvider leaves router and
    // eventTracker set.
    injectRouter(instance, routerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectUpdatePromotion(instance, updatePromotionProvider.get());
  }

  public static void injectRouter(UpdatePromotionDialogFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectEventTracker(
      UpdatePromotionDialogFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectUpdatePromotion(
      UpdatePromotionDialogFragment instance, UpdatePromotion updatePromotion) {
    // Stores whatever the provider returned, null included, so the fragment must tolerate a
    // missing UpdatePromotion if its provider can yield one.
    instance.updatePromotion = updatePromotion;
  }
}
