/*
 * Binds the fragment_player_fullscreen layout, a reduced set of the player screen's views under a
 * ConstraintLayout root: a toolbar and its container, the player container, error and progress
 * views, and one scroll view. The inflate methods build the tree and pass its root to bind. bind
 * casts the root, looks up eight children by ID and returns a binding only if all of them exist.
 * Unlike the full player binding, it has no optional views, so bind never returns an object with a
 * null field.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

public final class FragmentPlayerFullscreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, because bind assigns the cast root to both fields.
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
  public final FrameLayout playerContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollViewLandscape;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * The constructor stores the references unchecked. bind is where each view's presence is
   * verified before this is called.
   */
  public FragmentPlayerFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View dummyContainerView, @NonNull ErrorView errorView,
      @NonNull FrameLayout playerContainer, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollViewLandscape, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dummyContainerView = dummyContainerView;
    this.errorView = errorView;
    this.playerContainer = playerContainer;
    this.progressBar = progressBar;
    this.scrollViewLandscape = scrollViewLandscape;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout parameters. addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerFullscreenBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break reports that view. The checks stop at the first
    // ID that is absent.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child exists.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayout;
      // For example, a layout lacking both errorView and toolbar fails at errorView, because it is
      // checked earlier. toolbar is then never looked up.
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

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, R.id.playerContainer);
      if (playerContainer == null) {
        break missingId;
      }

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

      // This point is reached only when all eight lookups returned views. rootView and
      // constraintLayout are passed as the same object.
      return new FragmentPlayerFullscreenBinding((ConstraintLayout) rootView, constraintLayout,
          coordinatorLayout, dummyContainerView, errorView, playerContainer, progressBar,
          scrollViewLandscape, toolbar, toolbarContainer);
    }
    // Gives the qualified resource name. For example, a missing toolbar is reported as
    // "jp.co.weltalin.gyao.android.app:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also leaves both inflate methods. With attachToParent true, the root is
    // already in parent when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
