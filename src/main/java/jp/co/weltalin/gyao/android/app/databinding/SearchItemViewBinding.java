/*
 * Binds the search_item_view layout, whose LinearLayout root holds twelve typed children: text
 * views, image labels, a ConstraintLayout, a LinearLayout container and a WatchButton. inflate
 * builds the tree and always calls bind, which fetches every child by id in a fixed order. bind
 * returns a binding only when all twelve are present; otherwise it throws NullPointerException
 * naming the first missing id. Every field is final and set once by the constructor, so a binding
 * keeps pointing at the same views for its lifetime.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton;

public final class SearchItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView dubTypeLabel;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView freeLabel;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up under the id layout_search_item, not an id spelled like the field name.
   */
  @NonNull
  public final ConstraintLayout layoutSearchItem;

  @NonNull
  public final ImageView previewLabel;

  @NonNull
  public final ImageView storeLabel;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout videoTextContainer;

  /**
   * Typed as the app's own WatchButton widget, so the view under that id must be a WatchButton.
   */
  @NonNull
  public final WatchButton watchButton;

  /**
   * Arguments are positional, and several share a type: swapping dateTextView and
   * durationTextView, or freeLabel and storeLabel, still compiles but binds the wrong views. Keep
   * the order of the call in bind.
   */
  public SearchItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView descriptionTextView, @NonNull ImageView dubTypeLabel,
      @NonNull TextView durationTextView, @NonNull ImageView freeLabel,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutSearchItem,
      @NonNull ImageView previewLabel, @NonNull ImageView storeLabel,
      @NonNull TextView titleTextView, @NonNull LinearLayout videoTextContainer,
      @NonNull WatchButton watchButton) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.descriptionTextView = descriptionTextView;
    this.dubTypeLabel = dubTypeLabel;
    this.durationTextView = durationTextView;
    this.freeLabel = freeLabel;
    this.imageView = imageView;
    this.layoutSearchItem = layoutSearchItem;
    this.previewLabel = previewLabel;
    this.storeLabel = storeLabel;
    this.titleTextView = titleTextView;
    this.videoTextContainer = videoTextContainer;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Runs twelve lookups in source order and stops at the first null one. If both freeLabel and
   * watchButton are missing, the message names freeLabel, because the id is overwritten only as
   * each check passes. A found view of the wrong class fails with ClassCastException at its typed
   * local, not with NullPointerException.
   */
  @NonNull
  public static SearchItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dubTypeLabel;
      ImageView dubTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dubTypeLabel == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.freeLabel;
      ImageView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The id differs from the field name; renaming either the layout id or the field needs care
      // in both places.
      id = R.id.layout_search_item;
      ConstraintLayout layoutSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchItem == null) {
        break missingId;
      }

      id = R.id.previewLabel;
      ImageView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.storeLabel;
      ImageView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoTextContainer;
      LinearLayout videoTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTextContainer == null) {
        break missingId;
      }

      // The generic result is assigned to a WatchButton local, so a plain Button with this id
      // throws ClassCastException here.
      id = R.id.watchButton;
      WatchButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type only shows up after all
      // twelve children have been found.
      return new SearchItemViewBinding((LinearLayout) rootView, dateTextView, descriptionTextView,
          dubTypeLabel, durationTextView, freeLabel, imageView, layoutSearchItem, previewLabel,
          storeLabel, titleTextView, videoTextContainer, watchButton);
    }
    // Reached only through a break, with id equal to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately by addView so that bind
    // still receives the inflated root itself.
    View root = inflater.inflate(R.layout.search_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
