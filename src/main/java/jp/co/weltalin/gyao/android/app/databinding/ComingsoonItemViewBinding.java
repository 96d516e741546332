/*
 * Inflates the comingsoon_item_view layout, or wraps a view already inflated from it, and exposes
 * its LinearLayout root and five child views (three TextViews, an ImageView and a ToggleButton) as
 * final fields. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all five are found. Otherwise it throws with the resource
 * name of the first missing id.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.comingsoon_item_view: one coming-soon program row.
 */
public final class ComingsoonItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ToggleButton watchButton;

  /**
   * Private, so every instance is made by bind and each field has been checked for null first.
   */
  private ComingsoonItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView, @NonNull TextView descriptionTextView, @NonNull ImageView imageView, @NonNull TextView titleTextView, @NonNull ToggleButton watchButton) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComingsoonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate gets false, so the parent only supplies layout params. The view is then
   * added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ComingsoonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comingsoon_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComingsoonItemViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found. For example, if only titleTextView is absent, dateTextView,
    // descriptionTextView and imageView pass and id is left at R.id.titleTextView.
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.watchButton;
      ToggleButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ComingsoonItemViewBinding((LinearLayout) rootView, dateTextView, descriptionTextView, imageView, titleTextView, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
