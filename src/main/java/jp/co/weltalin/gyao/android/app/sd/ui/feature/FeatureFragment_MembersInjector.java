/*
 * Fills FeatureFragment's reviewPromotion field. injectMembers fetches a ReviewPromotion from the
 * stored provider and passes it to the static injectReviewPromotion, which writes the field
 * directly.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotion;

public final class FeatureFragment_MembersInjector implements MembersInjector<FeatureFragment> {
  public final Provider<ReviewPromotion> reviewPromotionProvider;

  public FeatureFragment_MembersInjector(Provider<ReviewPromotion> reviewPromotionProvider) {
    this.reviewPromotionProvider = reviewPromotionProvider;
  }

  @Override
  public void injectMembers(FeatureFragment instance) {
    injectReviewPromotion(instance, reviewPromotionProvider.get());
  }

  public static MembersInjector<FeatureFragment> create(
      Provider<ReviewPromotion> reviewPromotionProvider) {
    return new FeatureFragment_MembersInjector(reviewPromotionProvider);
  }

  public static void injectReviewPromotion(FeatureFragment instance,
      ReviewPromotion reviewPromotion) {
    // A plain field write, so the field cannot be final; a null argument is stored as given.
    instance.reviewPromotion = reviewPromotion;
  }
}
