/*
 * Gives typed access to the views of the calendar_ad_placeholder_item layout. inflate produces a
 * detached tree and hands its root to bind. bind requires only image and title. The three
 * guidelines and the two principal views are looked up but may be null, so the layout may omit
 * them and binding still succeeds.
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

public final class CalendarAdPlaceholderItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Null when the layout has no guideline50; the same holds for guideline70 and guideline80.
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
   * Nullable like principal2: bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final View principal;

  @Nullable
  public final View principal2;

  /**
   * Required even though it is a plain View; bind throws if it is missing.
   */
  @NonNull
  public final View title;

  public CalendarAdPlaceholderItemBinding(@NonNull View rootView, @Nullable Guideline guideline50,
      @Nullable Guideline guideline70, @Nullable Guideline guideline80, @NonNull ImageView image,
      @Nullable View principal, @Nullable View principal2, @NonNull View title) {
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
  public static CalendarAdPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAdPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_ad_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAdPlaceholderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The optional lookups never touch id, so a missing guideline can never appear in the
      // exception message.
      Guideline guideline50 =
          (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline50);
      Guideline guideline70 =
          (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline70);
      Guideline guideline80 =
          (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline80);
      // image is the first required view; if it is absent, the block ends here and the title
      // lookup is skipped.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Example: on a layout with image and title but no principal views, both are stored as null
      // and bind still succeeds.
      View principal = ViewBindings.findChildViewById(rootView, R.id.principal);
      View principal2 = ViewBindings.findChildViewById(rootView, R.id.principal2);
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CalendarAdPlaceholderItemBinding(rootView, guideline50, guideline70, guideline80,
          image, principal, principal2, title);
    }
    // id is set only before the two required lookups, so the message always names either image or
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
