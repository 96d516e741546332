/*
 * Binds the view_holder_gyao_video layout to typed fields: a ConstraintLayout root plus seven
 * children, among them a ProgressBar and a PlayerThumbnailView. Either inflate overload inflates
 * the layout and forwards its root to bind, and bind alone can wrap a root that already exists.
 * bind resolves the children one by one, from distributionView to titleView, and throws a
 * NullPointerException naming the first ID it cannot resolve, so all fields of a returned binding
 * are non-null.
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

public final class ViewHolderGyaoVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView distributionView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LineLabelContainerView labelContainer;

  @NonNull
  public final ProgressBar positionBar;

  @NonNull
  public final PlayerThumbnailView thumbnailView;

  @NonNull
  public final TextView titleView;

  /**
   * Assigns the given views without validation; bind is the path that checks each one is present.
   */
  public ViewHolderGyaoVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distributionView, @NonNull TextView durationView,
      @NonNull Guideline guideline, @NonNull LineLabelContainerView labelContainer,
      @NonNull ProgressBar positionBar, @NonNull PlayerThumbnailView thumbnailView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.distributionView = distributionView;
    this.durationView = durationView;
    this.guideline = guideline;
    this.labelContainer = labelContainer;
    this.positionBar = positionBar;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGyaoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached and the layout
    // attributes on its XML root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGyaoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off in this call so that it returns the inflated root, which bind expects,
    // rather than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_holder_gyao_video, parent, false);
    // A true attachToParent is only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGyaoVideoBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break leaves this block for the throw, with id still holding the
    // failing ID. For instance, if positionBar is missing, the four earlier views were found,
    // thumbnailView and titleView are never looked up, and the message names positionBar.
    missingId: {
      id = R.id.distributionView;
      TextView distributionView = ViewBindings.findChildViewById(rootView, id);
      if (distributionView == null) {
        break missingId;
      }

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

      id = R.id.positionBar;
      ProgressBar positionBar = ViewBindings.findChildViewById(rootView, id);
      if (positionBar == null) {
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

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ViewHolderGyaoVideoBinding((ConstraintLayout) rootView, distributionView,
          durationView, guideline, labelContainer, positionBar, thumbnailView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
