/*
 * Gives typed access to the rental player screen: a ConstraintLayout root with player container
 * and overlay, toolbar and toolbar container, info views, a list, a scroll view, a progress bar, a
 * purchase promotion view and an error view. bind checks eleven child IDs in a fixed order and
 * throws on the first missing one; only then does it build the binding. The root is held in a
 * private field for getRoot and in a public one, both the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.PurchasePromotionView;
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalPlayerOverlayView;
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalVideoInfoView;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

/**
 * Binding for fragment_rental_player. The root ConstraintLayout is also exposed as
 * constraintLayout, which the layout handler applies its constraint sets to.
 */
public final class FragmentRentalPlayerBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; outside code reaches the root through getRoot or
   * constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RentalPlayerOverlayView playerOverlayView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PurchasePromotionView purchasePromotionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final RentalVideoInfoView videoInfoView;

  /**
   * Takes the root twice, once as rootView and once as constraintLayout; bind passes the same
   * instance for both.
   */
  private FragmentRentalPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ErrorView errorView,
      @NonNull LinearLayout infoContainer,
      @NonNull FrameLayout playerContainer,
      @NonNull RentalPlayerOverlayView playerOverlayView,
      @NonNull ProgressBar progressBar,
      @NonNull PurchasePromotionView purchasePromotionView,
      @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer,
      @NonNull RentalVideoInfoView videoInfoView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.errorView = errorView;
    this.infoContainer = infoContainer;
    this.playerContainer = playerContainer;
    this.playerOverlayView = playerOverlayView;
    this.progressBar = progressBar;
    this.purchasePromotionView = purchasePromotionView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.videoInfoView = videoInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as constraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRentalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the ConstraintLayout root itself, which it casts and
    // stores twice.
    View root = inflater.inflate(R.layout.fragment_rental_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentalPlayerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure path below can report it.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so a missing errorView is reported before
      // any other missing view.
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerOverlayView;
      // Custom view classes are matched by ID, then cast by assignment; a view of another type
      // under this ID throws ClassCastException rather than reaching the missing-view error.
      RentalPlayerOverlayView playerOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchasePromotionView;
      PurchasePromotionView purchasePromotionView = ViewBindings.findChildViewById(rootView, id);
      if (purchasePromotionView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, so the element with this ID must be that class,
      // not the platform Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.videoInfoView;
      RentalVideoInfoView videoInfoView = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only beneath it, so
      // constraintLayout comes from casting rootView instead.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      // The second cast repeats the first; both arguments end up as the same ConstraintLayout.
      return new FragmentRentalPlayerBinding((ConstraintLayout) rootView, constraintLayout,
          errorView, infoContainer, playerContainer, playerOverlayView, progressBar, purchasePromotionView, recyclerView, scrollView, toolbar, toolbarContainer, videoInfoView);
    }
    // With eleven lookups, only the first missing ID in the order above is named, even if later
    // ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
