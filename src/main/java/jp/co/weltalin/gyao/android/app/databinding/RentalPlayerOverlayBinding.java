/*
 * Gives typed references to the children of the rental_player_overlay layout. Both inflate
 * overloads inflate that layout without attaching it, add it to a parent only when asked, and pass
 * the root to bind. bind looks up each required child by ID, wraps the two nested child layouts in
 * their own binding types, and builds the instance. A missing child stops binding with an
 * exception naming its ID, so a binding returned by bind has every field set.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class RentalPlayerOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RentalPlayCompletedBinding playCompletedView;

  @NonNull
  public final RentalPlayTriggerBinding playTriggerView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View thumbnailOverlay;

  @NonNull
  public final TextView unsupportedDeviceError;

  public RentalPlayerOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RentalPlayCompletedBinding playCompletedView,
      @NonNull RentalPlayTriggerBinding playTriggerView, @NonNull ImageView thumbnail,
      @NonNull View thumbnailOverlay, @NonNull TextView unsupportedDeviceError) {
    this.rootView = rootView;
    this.playCompletedView = playCompletedView;
    this.playTriggerView = playTriggerView;
    this.thumbnail = thumbnail;
    this.thumbnailOverlay = thumbnailOverlay;
    this.unsupportedDeviceError = unsupportedDeviceError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static RentalPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here because attaching is done by addView below; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.rental_player_overlay, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalPlayerOverlayBinding bind(@NonNull View rootView) {
    // Holds the ID last tried, so after a break the code past the labelled block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.playCompletedView;
      View playCompletedView = ViewBindings.findChildViewById(rootView, id);
      if (playCompletedView == null) {
        break missingId;
      }
      // The found child is wrapped in its own binding so the children of that nested layout are
      // reachable through playCompletedView.
      RentalPlayCompletedBinding binding_playCompletedView = RentalPlayCompletedBinding.bind(playCompletedView);

      id = R.id.playTriggerView;
      View playTriggerView = ViewBindings.findChildViewById(rootView, id);
      if (playTriggerView == null) {
        break missingId;
      }
      RentalPlayTriggerBinding binding_playTriggerView = RentalPlayTriggerBinding.bind(playTriggerView);

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailOverlay;
      View thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.unsupportedDeviceError;
      TextView unsupportedDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedDeviceError == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root throws ClassCastException even when
      // every child is found.
      return new RentalPlayerOverlayBinding((ConstraintLayout) rootView, binding_playCompletedView,
          binding_playTriggerView, thumbnail, thumbnailOverlay, unsupportedDeviceError);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the message
    // names the view; if both thumbnail and unsupportedDeviceError are missing, only thumbnail is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
