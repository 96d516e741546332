/*
 * Binds view_holder_player_list_title_sw600dp_land, which has the same five children as the plain
 * title layout under a ConstraintLayout root. The two bindings are therefore interchangeable in
 * field names, though they are separate types. Inflation always routes through bind. bind looks up
 * guideline, labelContainer, thumbnailView, titleView and unsupportedDeviceError in that order,
 * and it either returns a fully populated binding or throws for the first ID that is absent.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ViewHolderPlayerListTitleSw600dpLandBinding implements ViewBinding {
  /**
   * This must be a ConstraintLayout, since bind casts the root view to that type before
   * constructing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LineLabelContainerView labelContainer;

  @NonNull
  public final PlayerThumbnailView thumbnailView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unsupportedDeviceError;

  /**
   * Stores references only. Callers that bypass bind are responsible for passing views that really
   * are non-null children of rootView.
   */
  public ViewHolderPlayerListTitleSw600dpLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LineLabelContainerView labelContainer,
      @NonNull PlayerThumbnailView thumbnailView, @NonNull TextView titleView,
      @NonNull TextView unsupportedDeviceError) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.labelContainer = labelContainer;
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
  public static ViewHolderPlayerListTitleSw600dpLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The returned root is
    // free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlayerListTitleSw600dpLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so that it can generate matching layout params, but it does not
    // attach the root. When attachToParent is true, parent must not be null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.view_holder_player_list_title_sw600dp_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlayerListTitleSw600dpLandBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The break leaves this block with id still naming the lookup that returned null. Only when
    // every lookup succeeds is the return reached. For example, a layout without
    // unsupportedDeviceError passes the first four checks and fails on the fifth.
    missingId: {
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

      return new ViewHolderPlayerListTitleSw600dpLandBinding((ConstraintLayout) rootView, guideline,
          labelContainer, thumbnailView, titleView, unsupportedDeviceError);
    }
    // The message carries the resource name of the missing child rather than its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
