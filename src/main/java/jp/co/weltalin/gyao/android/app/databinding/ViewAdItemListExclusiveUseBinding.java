/*
 * Holds typed references to the views of the view_ad_item_list_exclusive_use layout. Its root is a
 * ConstraintLayout holding an image, title and principal texts, and the iMark text, image view and
 * area. All six children are required: bind looks them up by id in order and throws on the first
 * one missing, so a returned binding has no null field. bind also casts the root to
 * ConstraintLayout, so it fails for a root of any other type.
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

public final class ViewAdItemListExclusiveUseBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it without any further cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView iMark;

  @NonNull
  public final LinearLayout iMarkArea;

  @NonNull
  public final ImageView iMarkImageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView principal;

  @NonNull
  public final TextView title;

  /**
   * Assigns the given views as they are; only bind checks that they were found.
   */
  public ViewAdItemListExclusiveUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iMark, @NonNull LinearLayout iMarkArea, @NonNull ImageView iMarkImageView,
      @NonNull ImageView image, @NonNull TextView principal, @NonNull TextView title) {
    this.rootView = rootView;
    this.iMark = iMark;
    this.iMarkArea = iMarkArea;
    this.iMarkImageView = iMarkImageView;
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
  public static ViewAdItemListExclusiveUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdItemListExclusiveUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root. It is then added to
    // parent by hand only when requested.
    View root = inflater.inflate(R.layout.view_ad_item_list_exclusive_use, parent, false);
    // attachToParent true with a null parent fails here, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdItemListExclusiveUseBinding bind(@NonNull View rootView) {
    // Declared before the block so that the id of the failed lookup survives the break.
    int id;
    // Lookups run in the order iMark, iMarkArea, iMarkImageView, image, principal, title. A
    // missing one stops the search at that point.
    missingId: {
      id = R.id.iMark;
      TextView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.iMarkArea;
      LinearLayout iMarkArea = ViewBindings.findChildViewById(rootView, id);
      if (iMarkArea == null) {
        break missingId;
      }

      id = R.id.iMarkImageView;
      ImageView iMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (iMarkImageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.principal;
      TextView principal = ViewBindings.findChildViewById(rootView, id);
      if (principal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when every
      // child id is present.
      return new ViewAdItemListExclusiveUseBinding((ConstraintLayout) rootView, iMark, iMarkArea,
          iMarkImageView, image, principal, title);
    }
    // Turns the stored id into its resource name, for example ending in id/title when title is the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
