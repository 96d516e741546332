/*
 * Wraps the view_holder_player_list_pack layout, keeping its ConstraintLayout root and seven
 * children as final fields: durationView, guideline, labelContainer, storePositionBar,
 * thumbnailView, titleView and unsupportedDeviceError. Inflating through either inflate overload
 * ends in bind, which also serves callers that already hold a root view. bind searches the
 * children in that order and stops with a NullPointerException at the first absent ID, so a
 * binding is only returned when all seven were found.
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

public final class ViewHolderPlayerListPackBinding implements ViewBinding {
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
   * Plain assignment with no checks; only bind verifies that each view exists in the layout.
   */
  public ViewHolderPlayerListPackBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewHolderPlayerListPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller adds it to a
    // hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlayerListPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off here so the returned view is the layout root that bind expects.
    // Passing parent still lets it generate the root's layout params.
    View root = inflater.inflate(R.layout.view_holder_player_list_pack, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlayerListPackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break from this block carries the ID that failed to the
    // throw. For example, when storePositionBar is missing, durationView, guideline and
    // labelContainer were already found, and thumbnailView, titleView and unsupportedDeviceError
    // are skipped.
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws a ClassCastException.
      return new ViewHolderPlayerListPackBinding((ConstraintLayout) rootView, durationView,
          guideline, labelContainer, storePositionBar, thumbnailView, titleView,
          unsupportedDeviceError);
    }
    // Only reachable through a break, so the message always names exactly one ID: the earliest
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
