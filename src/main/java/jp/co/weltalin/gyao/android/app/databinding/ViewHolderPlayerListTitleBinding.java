/*
 * Gives field access to the title-row layout view_holder_player_list_title: a root
 * ConstraintLayout plus five children. It has the same shape as the pack binding but lacks the
 * duration text and the progress bar. Either inflate overload produces the view tree and passes
 * its root to bind. bind checks the children by ID in a fixed order and either builds an immutable
 * binding or throws, naming the first ID it could not find.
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

public final class ViewHolderPlayerListTitleBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's root element must be that type.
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
   * Assigns without validation. Only bind guarantees the arguments are non-null views from one
   * tree.
   */
  public ViewHolderPlayerListTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewHolderPlayerListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Root layout attributes that depend on a container
    // are therefore not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlayerListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attach stays false. The
    // explicit addView below does the attaching, and it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_player_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlayerListTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id set to the missing view's ID. Falling through to the
    // return requires all five lookups to succeed. For example, if thumbnailView is absent,
    // guideline and labelContainer pass and the error names thumbnailView.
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

      return new ViewHolderPlayerListTitleBinding((ConstraintLayout) rootView, guideline,
          labelContainer, thumbnailView, titleView, unsupportedDeviceError);
    }
    // The numeric ID is converted to its resource name, so the NullPointerException message
    // identifies which required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
