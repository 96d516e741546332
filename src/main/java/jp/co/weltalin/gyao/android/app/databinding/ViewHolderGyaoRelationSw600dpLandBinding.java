/*
 * Keeps the root ConstraintLayout and six children of the view_holder_gyao_relation_sw600dp_land
 * layout as final fields: guideline, labelContainer, subTextView, thumbnailView, titleView and
 * watchButton. inflate builds the tree from that layout and hands the root to bind, and bind can
 * also be called on a root inflated elsewhere. Lookups run in declaration order and stop at the
 * first missing ID with an exception, so every field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView;
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton;

public final class ViewHolderGyaoRelationSw600dpLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LineLabelContainerView labelContainer;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WatchButton watchButton;

  public ViewHolderGyaoRelationSw600dpLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LineLabelContainerView labelContainer,
      @NonNull TextView subTextView, @NonNull ImageView thumbnailView,
      @NonNull TextView titleView, @NonNull WatchButton watchButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.labelContainer = labelContainer;
    this.subTextView = subTextView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGyaoRelationSw600dpLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGyaoRelationSw600dpLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attaching off, so the root gets layout params from it and
    // this call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_holder_gyao_relation_sw600dp_land, parent, false);
    // Here parent must not be null, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGyaoRelationSw600dpLandBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the throw, leaving id set to
    // the ID whose lookup came back null.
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

      id = R.id.subTextView;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.watchButton;
      WatchButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      return new ViewHolderGyaoRelationSw600dpLandBinding((ConstraintLayout) rootView, guideline,
          labelContainer, subTextView, thumbnailView, titleView, watchButton);
    }
    // Views are checked from guideline first to watchButton last. A layout missing both
    // labelContainer and titleView therefore reports only labelContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
