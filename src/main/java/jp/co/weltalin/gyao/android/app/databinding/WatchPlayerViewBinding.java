/*
 * Binds the watch player layout, whose root is a ConstraintLayout, to five typed child views: two
 * text views, a plain view, a thumbnail and a toggle button. Both inflate overloads build the tree
 * and pass it to bind. bind looks up each child by id in declaration order and throws on the first
 * one missing. Only after all lookups succeed does it cast the root to build the binding.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class WatchPlayerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView distributionDateTextView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ThumbnailView imageView;

  @NonNull
  public final ToggleButton watchButton;

  public WatchPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView distributionDateTextView,
      @NonNull View emptyView, @NonNull ThumbnailView imageView,
      @NonNull ToggleButton watchButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.distributionDateTextView = distributionDateTextView;
    this.emptyView = emptyView;
    this.imageView = imageView;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent but not attached, so its layout params come from parent.
    // addView then runs only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.watch_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchPlayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.distributionDateTextView;
      TextView distributionDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (distributionDateTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ThumbnailView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.watchButton;
      ToggleButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a missing child is reported before a wrong
      // root type. A wrong root type throws ClassCastException here.
      return new WatchPlayerViewBinding((ConstraintLayout) rootView, descriptionTextView,
          distributionDateTextView, emptyView, imageView, watchButton);
    }
    // For example, if emptyView is absent, id is R.id.emptyView and the message ends with its
    // resource name, package:id/emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
