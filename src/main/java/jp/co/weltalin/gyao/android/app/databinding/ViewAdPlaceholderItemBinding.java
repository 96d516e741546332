/*
 * Holds typed references to the views of the view_ad_placeholder_item layout: an image, three
 * plain views named principal, principal2 and title, and three guidelines. bind treats only image,
 * principal and title as required and throws on the first of those that is missing. The guidelines
 * and principal2 are looked up without any check and stay null when absent. inflate creates the
 * layout and passes its root to bind.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class ViewAdPlaceholderItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Null when the layout has no guideline50. guideline70 and guideline80 behave the same way.
   */
  @Nullable
  public final Guideline guideline50;

  @Nullable
  public final Guideline guideline70;

  @Nullable
  public final Guideline guideline80;

  @NonNull
  public final ImageView image;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the required lookup.
   */
  @NonNull
  public final View principal;

  /**
   * Null when the layout has no principal2, unlike principal, whose absence makes bind throw.
   */
  @Nullable
  public final View principal2;

  @NonNull
  public final View title;

  public ViewAdPlaceholderItemBinding(@NonNull View rootView, @Nullable Guideline guideline50,
      @Nullable Guideline guideline70, @Nullable Guideline guideline80, @NonNull ImageView image,
      @NonNull View principal, @Nullable View principal2, @NonNull View title) {
    this.rootView = rootView;
    this.guideline50 = guideline50;
    this.guideline70 = guideline70;
    this.guideline80 = guideline80;
    this.image = image;
    this.principal = principal;
    this.principal2 = principal2;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root. Attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.view_ad_placeholder_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdPlaceholderItemBinding bind(@NonNull View rootView) {
    int id;
    // Optional and required lookups are interleaved. Only the required ones can break out, and
    // each of them stores its own id first, so the message always names a required view.
    missingId: {
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline80;
      Guideline guideline80 = ViewBindings.findChildViewById(rootView, id);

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

      // No null check, so a layout that has principal but not principal2 still binds, with
      // principal2 left null.
      id = R.id.principal2;
      View principal2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewAdPlaceholderItemBinding(rootView, guideline50, guideline70, guideline80,
          image, principal, principal2, title);
    }
    // Yields a name such as package:id/image when the image view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
