/*
 * Binds the overlay_ad layout, whose views are inflated directly into a required parent that then
 * serves as rootView. bind finds eight views in field order, from divider through titleView,
 * including a nested ConstraintLayout with id overlayAd and a ThumbnailView. It throws a
 * NullPointerException naming the first id it cannot find. Because rootView is the caller's
 * parent, getRoot hands back that container rather than an element of overlay_ad.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class OverlayAdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout iMarkAreaView;

  @NonNull
  public final ImageView iMarkImageView;

  @NonNull
  public final TextView iMarkNameView;

  @NonNull
  public final ConstraintLayout overlayAd;

  @NonNull
  public final TextView principalView;

  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView titleView;

  public OverlayAdBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull LinearLayout iMarkAreaView, @NonNull ImageView iMarkImageView,
      @NonNull TextView iMarkNameView, @NonNull ConstraintLayout overlayAd,
      @NonNull TextView principalView, @NonNull ThumbnailView thumbnailView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.iMarkAreaView = iMarkAreaView;
    this.iMarkImageView = iMarkImageView;
    this.iMarkNameView = iMarkNameView;
    this.overlayAd = overlayAd;
    this.principalView = principalView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate cannot work without a container, so a null parent is rejected here with a
    // NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // Two-argument inflate with a non-null root attaches the inflated views to parent itself, so
    // its return value is not needed.
    inflater.inflate(R.layout.overlay_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static OverlayAdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iMarkAreaView;
      LinearLayout iMarkAreaView = ViewBindings.findChildViewById(rootView, id);
      if (iMarkAreaView == null) {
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

      id = R.id.overlayAd;
      ConstraintLayout overlayAd = ViewBindings.findChildViewById(rootView, id);
      if (overlayAd == null) {
        break missingId;
      }

      id = R.id.principalView;
      TextView principalView = ViewBindings.findChildViewById(rootView, id);
      if (principalView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      // The result is assigned to ThumbnailView, so a view with this id but of another class
      // raises ClassCastException here rather than the missing-id error.
      ThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // If, for example, only principalView were missing, id would hold R.id.principalView on
      // leaving the block, and the two lookups after it would never run.
      return new OverlayAdBinding(rootView, divider, iMarkAreaView, iMarkImageView, iMarkNameView,
          overlayAd, principalView, thumbnailView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
