/*
 * Gives typed access to the views of the view_ad_placeholder_item_list_exclusive_use layout. A
 * caller either inflates the layout through inflate, which then hands the new root to bind, or
 * passes an already inflated root straight to bind. bind looks up five child views by id and stops
 * at the first one it cannot find, throwing with that id's resource name. Otherwise it builds an
 * instance whose final fields keep those references together with the ConstraintLayout root.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class ViewAdPlaceholderItemListExclusiveUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View principal;

  @NonNull
  public final View title;

  /**
   * Stores the references as given without checking them; bind is the path that verifies each view
   * exists before calling this.
   */
  public ViewAdPlaceholderItemListExclusiveUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline50, @NonNull Guideline guideline80, @NonNull ImageView image,
      @NonNull View principal, @NonNull View title) {
    this.rootView = rootView;
    this.guideline50 = guideline50;
    this.guideline80 = guideline80;
    this.image = image;
    this.principal = principal;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdPlaceholderItemListExclusiveUseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdPlaceholderItemListExclusiveUseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; attaching is done separately below.
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_ad_placeholder_item_list_exclusive_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdPlaceholderItemListExclusiveUseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The checks run in field order, so if both guideline80 and title are missing, only
    // guideline80 is reported, because the block is left at its check.
    missingId: {
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline80;
      Guideline guideline80 = ViewBindings.findChildViewById(rootView, id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.principal;
      View principal = ViewBindings.findChildViewById(rootView, id);
      if (principal == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when every child id was found.
      return new ViewAdPlaceholderItemListExclusiveUseBinding((ConstraintLayout) rootView,
          guideline50, guideline80, image, principal, title);
    }
    // Turns the numeric id left by the failed check into its full resource name, so the message
    // names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
