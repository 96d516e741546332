/*
 * Binds the view_holder_ad_sw600dp_land layout. It has the same seven child ids and field types as
 * view_holder_ad, so code can fill either binding field by field the same way. The two classes
 * share no type beyond ViewBinding, so a caller must hold the concrete class to reach the fields.
 * inflate builds the layout and hands its root to bind. bind checks each id in turn, throws with
 * the first missing one's resource name, and otherwise returns an instance holding the found
 * views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class ViewHolderAdSw600dpLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A layout-only helper that draws nothing; other views in this layout can be constrained to its
   * position.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout iMarkArea;

  @NonNull
  public final ImageView iMarkImageView;

  @NonNull
  public final TextView iMarkNameView;

  @NonNull
  public final TextView principalView;

  /**
   * サムネイル
   */
  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView titleView;

  /**
   * Keeps the references as passed without validation; bind is the factory that checks them first.
   */
  public ViewHolderAdSw600dpLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LinearLayout iMarkArea,
      @NonNull ImageView iMarkImageView, @NonNull TextView iMarkNameView,
      @NonNull TextView principalView, @NonNull ThumbnailView thumbnailView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iMarkArea = iMarkArea;
    this.iMarkImageView = iMarkImageView;
    this.iMarkNameView = iMarkNameView;
    this.principalView = principalView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAdSw600dpLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAdSw600dpLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so the value passed to bind is the layout root
    // itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_holder_ad_sw600dp_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAdSw600dpLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves the block with id still set to that view's id. A layout missing
    // only thumbnailView is therefore reported by that name.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.iMarkNameView;
      TextView iMarkNameView = ViewBindings.findChildViewById(rootView, id);
      if (iMarkNameView == null) {
        break missingId;
      }

      id = R.id.principalView;
      TextView principalView = ViewBindings.findChildViewById(rootView, id);
      if (principalView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new ViewHolderAdSw600dpLandBinding((ConstraintLayout) rootView, guideline, iMarkArea,
          iMarkImageView, iMarkNameView, principalView, thumbnailView, titleView);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
