/*
 * Binds the fragment_player layout, whose ConstraintLayout root holds the player container,
 * toolbars, ad views, an info panel, two scroll views and a pager. The inflate methods create the
 * tree and pass its root to bind. bind looks up each child by ID, wraps the included
 * cast-promotion card in its own binding and fills every field through the single constructor.
 * Required views are checked one at a time in a fixed order, and the first one that is absent
 * aborts the whole bind with an exception. Four optional views may be absent and are stored as
 * null.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.sd.ui.player.AgainWrapper;
import jp.co.weltalin.gyao.android.app.sd.ui.player.ExternalAd;
import jp.co.weltalin.gyao.android.app.sd.ui.player.FloatingExternalAd;
import jp.co.weltalin.gyao.android.app.sd.ui.widget.OverlayAd;
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoView;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

/**
 * Instances only hold references: every field is final and set once by the constructor, and within
 * this class only bind creates one.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar adToolbar;

  @NonNull
  public final AgainWrapper againWrapper;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Unlike the other fields, this is a nested binding for the included card layout rather than a
   * View, so its children are reached through this object.
   */
  @NonNull
  public final CardCastPromotionBinding cardCastPromotion;

  @NonNull
  public final CardView castPromotionCard;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dummyContainerView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ExternalAd externalAd;

  @NonNull
  public final FloatingExternalAd floatingExternalAd;

  /**
   * This is null when the inflated layout lacks this guideline. The same holds for guideline2,
   * guidelineForFloatingExternalAd and playerContainerDivider, so callers must check these four
   * fields before using them.
   */
  @Nullable
  public final Guideline guideline;

  @Nullable
  public final Guideline guideline2;

  @Nullable
  public final Guideline guidelineForFloatingExternalAd;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final OverlayAd overlayAdView;

  @NonNull
  public final FrameLayout playerContainer;

  @Nullable
  public final View playerContainerDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollViewLandscape;

  @NonNull
  public final ScrollView scrollViewPortrait;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final VideoInfoView videoInfoView;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar adToolbar,
      @NonNull AgainWrapper againWrapper, @NonNull AppBarLayout appBarLayout,
      @NonNull CardCastPromotionBinding cardCastPromotion, @NonNull CardView castPromotionCard,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View dummyContainerView, @NonNull ErrorView errorView,
      @NonNull ExternalAd externalAd, @NonNull FloatingExternalAd floatingExternalAd,
      @Nullable Guideline guideline, @Nullable Guideline guideline2,
      @Nullable Guideline guidelineForFloatingExternalAd, @NonNull LinearLayout infoContainer,
      @NonNull OverlayAd overlayAdView, @NonNull FrameLayout playerContainer,
      @Nullable View playerContainerDivider, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollViewLandscape, @NonNull ScrollView scrollViewPortrait,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer,
      @NonNull VideoInfoView videoInfoView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adToolbar = adToolbar;
    this.againWrapper = againWrapper;
    this.appBarLayout = appBarLayout;
    this.cardCastPromotion = cardCastPromotion;
    this.castPromotionCard = castPromotionCard;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dummyContainerView = dummyContainerView;
    this.errorView = errorView;
    this.externalAd = externalAd;
    this.floatingExternalAd = floatingExternalAd;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guidelineForFloatingExternalAd = guidelineForFloatingExternalAd;
    this.infoContainer = infoContainer;
    this.overlayAdView = overlayAdView;
    this.playerContainer = playerContainer;
    this.playerContainerDivider = playerContainerDivider;
    this.progressBar = progressBar;
    this.scrollViewLandscape = scrollViewLandscape;
    this.scrollViewPortrait = scrollViewPortrait;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.videoInfoView = videoInfoView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters. Attaching happens below,
    // so attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // id holds the ID currently being sought, and every break leaves the labeled block with that
    // value for the error message. Checks run in alphabetical order of ID names and stop at the
    // first miss. For example, if both errorView and viewPager are absent, only errorView is
    // reported.
    int id;
    missingId: {
      id = R.id.adToolbar;
      // findChildViewById returns null rather than throwing when no view under the root carries
      // the ID, which is what makes the break-on-null pattern work.
      Toolbar adToolbar = ViewBindings.findChildViewById(rootView, R.id.adToolbar);
      if (adToolbar == null) {
        break missingId;
      }

      id = R.id.againWrapper;
      AgainWrapper againWrapper = ViewBindings.findChildViewById(rootView, R.id.againWrapper);
      if (againWrapper == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardCastPromotion;
      // The view is fetched as a plain View first, so a missing include is reported by its ID like
      // the other views. Only after that check is it wrapped.
      View cardCastPromotion = ViewBindings.findChildViewById(rootView, R.id.cardCastPromotion);
      if (cardCastPromotion == null) {
        break missingId;
      }
      // The card binding is built before castPromotionCard is checked, so this wrapping runs even
      // when a later lookup fails and the whole bind is abandoned.
      CardCastPromotionBinding binding_cardCastPromotion = CardCastPromotionBinding.bind(cardCastPromotion);

      id = R.id.castPromotionCard;
      CardView castPromotionCard = ViewBindings.findChildViewById(rootView, R.id.castPromotionCard);
      if (castPromotionCard == null) {
        break missingId;
      }

      // The root itself serves as constraintLayout. A root of another type throws
      // ClassCastException here, after the five lookups above have succeeded, rather than the
      // missing-view exception.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dummyContainerView;
      View dummyContainerView = ViewBindings.findChildViewById(rootView, R.id.dummyContainerView);
      if (dummyContainerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.externalAd;
      ExternalAd externalAd = ViewBindings.findChildViewById(rootView, R.id.externalAd);
      if (externalAd == null) {
        break missingId;
      }

      id = R.id.floatingExternalAd;
      FloatingExternalAd floatingExternalAd = ViewBindings.findChildViewById(rootView, R.id.floatingExternalAd);
      if (floatingExternalAd == null) {
        break missingId;
      }

      // Optional views: present only in some layout variants.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // These lookups set no id and skip the null check, so a guideline that is absent is passed
      // as null into its @Nullable field.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);

      Guideline guidelineForFloatingExternalAd = ViewBindings.findChildViewById(rootView, R.id.guidelineForFloatingExternalAd);

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.infoContainer);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.overlayAdView;
      OverlayAd overlayAdView = ViewBindings.findChildViewById(rootView, R.id.overlayAdView);
      if (overlayAdView == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, R.id.playerContainer);
      if (playerContainer == null) {
        break missingId;
      }

      // The divider is optional like the guidelines: with no id update and no break, a missing
      // divider reaches the constructor as null.
      View playerContainerDivider = ViewBindings.findChildViewById(rootView, R.id.playerContainerDivider);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollViewLandscape;
      ScrollView scrollViewLandscape = ViewBindings.findChildViewById(rootView, R.id.scrollViewLandscape);
      if (scrollViewLandscape == null) {
        break missingId;
      }

      id = R.id.scrollViewPortrait;
      ScrollView scrollViewPortrait = ViewBindings.findChildViewById(rootView, R.id.scrollViewPortrait);
      if (scrollViewPortrait == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.videoInfoView;
      VideoInfoView videoInfoView = ViewBindings.findChildViewById(rootView, R.id.videoInfoView);
      if (videoInfoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // This point is reached only when every required lookup returned a view. The first argument
      // casts rootView again and is the same object as constraintLayout.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, adToolbar, againWrapper,
          appBarLayout, binding_cardCastPromotion, castPromotionCard, constraintLayout,
          coordinatorLayout, dummyContainerView, errorView, externalAd, floatingExternalAd,
          guideline, guideline2, guidelineForFloatingExternalAd, infoContainer, overlayAdView,
          playerContainer, playerContainerDivider, progressBar, scrollViewLandscape,
          scrollViewPortrait, toolbar, toolbarContainer, videoInfoView, viewPager);
    }
    // Turns the last recorded ID into its qualified name. For example, a missing viewPager is
    // reported as "jp.co.weltalin.gyao.android.app:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate methods. With attachToParent true, the root has
    // already been added to parent when this throws and is not removed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
