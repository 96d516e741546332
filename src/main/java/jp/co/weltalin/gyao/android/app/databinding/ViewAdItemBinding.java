/*
 * Holds typed references to the views of the view_ad_item layout: an image, title and principal
 * texts, the iMark text, image view and area, and a guideline. bind finds each child by id.
 * guideline_image may be absent and then leaves guidelineImage null, while the six other children
 * are required, and the first missing one aborts with an exception that names it. inflate creates
 * the layout and delegates to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class ViewAdItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Null when the bound layout has no guideline_image, which is the only optional view in this
   * binding.
   */
  @Nullable
  public final Guideline guidelineImage;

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
   * Performs no checks of its own; bind is the path that guarantees the non-null fields really are
   * non-null.
   */
  public ViewAdItemBinding(@NonNull View rootView, @Nullable Guideline guidelineImage,
      @NonNull TextView iMark, @NonNull LinearLayout iMarkArea, @NonNull ImageView iMarkImageView,
      @NonNull ImageView image, @NonNull TextView principal, @NonNull TextView title) {
    this.rootView = rootView;
    this.guidelineImage = guidelineImage;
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
  public static ViewAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root. When attachToParent is set,
    // the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      // No break follows this lookup, so a missing guideline is tolerated. The next statement
      // overwrites id before any check could report it.
      id = R.id.guideline_image;
      Guideline guidelineImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iMark;
      TextView iMark = ViewBindings.findChildViewById(rootView, id);
      // From here on every lookup is required. For example, if iMark is absent, id still holds
      // R.id.iMark and no further views are searched.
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

      return new ViewAdItemBinding(rootView, guidelineImage, iMark, iMarkArea, iMarkImageView,
          image, principal, title);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
