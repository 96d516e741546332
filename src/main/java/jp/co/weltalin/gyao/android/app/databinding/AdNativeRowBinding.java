/*
 * Gives typed access to the views of the ad_native_row layout. inflate builds the tree and hands
 * its root to bind. bind looks up each child by ID, checks the required ones and stores them all
 * in final fields, and getRoot returns the root ConstraintLayout. If a required view cannot be
 * found, bind throws instead of returning a partial binding.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class AdNativeRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  /**
   * The only nullable field: bind looks it up but never checks it, so the layout may omit it.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView iMarkImage;

  @NonNull
  public final TextView iMarkText;

  @NonNull
  public final RelativeLayout iMarkView;

  @NonNull
  public final ThumbnailView image;

  @NonNull
  public final TextView principal;

  @NonNull
  public final TextView title;

  public AdNativeRowBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adView,
      @Nullable Guideline guideline, @NonNull ImageView iMarkImage, @NonNull TextView iMarkText,
      @NonNull RelativeLayout iMarkView, @NonNull ThumbnailView image,
      @NonNull TextView principal, @NonNull TextView title) {
    this.rootView = rootView;
    this.adView = adView;
    this.guideline = guideline;
    this.iMarkImage = iMarkImage;
    this.iMarkText = iMarkText;
    this.iMarkView = iMarkView;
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
  public static AdNativeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only on request, so passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_native_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeRowBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw
    // below. The first missing required view stops the search, so later missing views are not
    // reported.
    missingId: {
      id = R.id.adView;
      RelativeLayout adView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The guideline is optional, so it is looked up without setting id, and a null result is
      // passed on as is.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      id = R.id.iMarkImage;
      ImageView iMarkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iMarkImage == null) {
        break missingId;
      }

      id = R.id.iMarkText;
      TextView iMarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iMarkText == null) {
        break missingId;
      }

      id = R.id.iMarkView;
      RelativeLayout iMarkView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (iMarkView == null) {
        break missingId;
      }

      id = R.id.image;
      ThumbnailView image = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven required views were found; the root cast requires the layout
      // root to be a ConstraintLayout.
      return new AdNativeRowBinding((ConstraintLayout) rootView, adView, guideline, iMarkImage,
          iMarkText, iMarkView, image, principal, title);
    }
    // Example: if iMarkText is absent, id is still R.id.iMarkText, so the message ends with the
    // resource name that getResourceName gives for that ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
