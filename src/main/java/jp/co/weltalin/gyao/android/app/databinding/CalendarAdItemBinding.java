/*
 * Gives typed access to the views of the calendar_ad_item layout: a title, a principal text, an
 * image and three iMark views. inflate builds the tree detached from any parent and attaches it
 * only if asked. It then passes the root to bind, which fetches six required children by ID in a
 * fixed order. bind either returns a complete binding or throws an exception naming the first
 * child not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class CalendarAdItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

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

  public CalendarAdItemBinding(@NonNull View rootView, @NonNull TextView iMark,
      @NonNull LinearLayout iMarkArea, @NonNull ImageView iMarkImageView,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the parent only supplies layout params;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.calendar_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // with id still set to the failed view's ID.
    missingId: {
      // Lookups run from iMark to title; once one fails, the views after it are never searched.
      id = R.id.iMark;
      TextView iMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.iMarkArea;
      LinearLayout iMarkArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iMarkArea == null) {
        break missingId;
      }

      id = R.id.iMarkImageView;
      ImageView iMarkImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iMarkImageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.principal;
      TextView principal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (principal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView stays a plain View, so there is no cast and any root view type is accepted.
      return new CalendarAdItemBinding(rootView, iMark, iMarkArea, iMarkImageView, image, principal,
          title);
    }
    // Example: if image is missing, id equals R.id.image, and the message appends that ID's
    // resource name to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
