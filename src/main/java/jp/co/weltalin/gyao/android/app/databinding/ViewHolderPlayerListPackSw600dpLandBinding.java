/*
 * Gives callers direct field access to the eight views of the
 * view_holder_player_list_pack_sw600dp_land layout, so no ID lookups are needed after
 * construction. Each inflate overload builds the view tree and passes its root to bind. bind
 * resolves the seven children by ID and constructs the binding only when every one is present.
 * Otherwise it throws, naming the first absent ID. Fields are final, so a binding always reflects
 * the tree it was built from, and getRoot returns the inflated root ConstraintLayout.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView;
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerThumbnailView;

public final class ViewHolderPlayerListPackSw600dpLandBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. Because bind casts it, the layout's root element must be
   * a ConstraintLayout, or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LineLabelContainerView labelContainer;

  @NonNull
  public final ProgressBar storePositionBar;

  @NonNull
  public final PlayerThumbnailView thumbnailView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unsupportedDeviceError;

  /**
   * Stores the views exactly as given, with no checks. bind is the path that has already confirmed
   * each one is non-null before calling this.
   */
  public ViewHolderPlayerListPackSw600dpLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationView, @NonNull Guideline guideline,
      @NonNull LineLabelContainerView labelContainer, @NonNull ProgressBar storePositionBar,
      @NonNull PlayerThumbnailView thumbnailView, @NonNull TextView titleView,
      @NonNull TextView unsupportedDeviceError) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.guideline = guideline;
    this.labelContainer = labelContainer;
    this.storePositionBar = storePositionBar;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.unsupportedDeviceError = unsupportedDeviceError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPlayerListPackSw600dpLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container. It stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlayerListPackSw600dpLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params that suit parent,
    // and leaves attachment to the next step. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_holder_player_list_pack_sw600dp_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlayerListPackSw600dpLandBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is left by break as soon as a lookup returns null, so id still holds the
    // ID that failed. Reaching the return means all seven were found. For example, if only
    // labelContainer is absent, durationView and guideline succeed, the block exits at the third
    // check, and the message names labelContainer.
    missingId: {
      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      LineLabelContainerView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.storePositionBar;
      ProgressBar storePositionBar = ViewBindings.findChildViewById(rootView, id);
      if (storePositionBar == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      PlayerThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unsupportedDeviceError;
      TextView unsupportedDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedDeviceError == null) {
        break missingId;
      }

      return new ViewHolderPlayerListPackSw600dpLandBinding((ConstraintLayout) rootView,
          durationView, guideline, labelContainer, storePositionBar, thumbnailView, titleView,
          unsupportedDeviceError);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. A
    // partial binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
