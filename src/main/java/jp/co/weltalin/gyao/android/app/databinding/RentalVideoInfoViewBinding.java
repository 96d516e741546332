/*
 * Gives typed references to the nineteen child views of the rental_video_info_view layout, using
 * the caller's container as the root. Unlike the other inflate and bind pairs, inflate takes a
 * required parent, inflates the layout straight into it, and binds the parent itself. getRoot
 * therefore returns the container rather than a view from the layout. bind looks up each child by
 * ID in a fixed order and throws naming the first one missing; the binding is built only when all
 * are found.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.CheckableImageButton;

import java.util.Objects;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.InfoLabelContainerView;
import jp.co.weltalin.gyao.foundation.view.AutoVisibilityTextView;

public final class RentalVideoInfoViewBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because it is whatever container was passed to inflate or
   * bind; no cast is made.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView freeLabel;

  @NonNull
  public final InfoLabelContainerView labelContainer;

  @NonNull
  public final AppCompatButton playbackSpeedButton;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayout purchasedContainer;

  @NonNull
  public final TextView purchasedView;

  @NonNull
  public final ImageView scheduleImageView;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final AutoVisibilityTextView titleDescriptionView;

  @NonNull
  public final TextView titleNameView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CheckableImageButton toggleButton;

  @NonNull
  public final AppCompatButton videoQualityButton;

  /**
   * Stores the root and nineteen children as given; callers normally reach it through bind, which
   * first checks that each one was found.
   */
  public RentalVideoInfoViewBinding(@NonNull View rootView, @NonNull TextView dateView,
      @NonNull TextView descriptionView, @NonNull LinearLayout detailContainer,
      @NonNull View divider, @NonNull TextView freeLabel, @NonNull InfoLabelContainerView labelContainer,
      @NonNull AppCompatButton playbackSpeedButton, @NonNull TextView priceView,
      @NonNull LinearLayout purchasedContainer, @NonNull TextView purchasedView,
      @NonNull ImageView scheduleImageView, @NonNull AppCompatButton shareButton,
      @NonNull ImageView thumbnailView, @NonNull View titleBar,
      @NonNull AutoVisibilityTextView titleDescriptionView, @NonNull TextView titleNameView,
      @NonNull TextView titleView, @NonNull CheckableImageButton toggleButton,
      @NonNull AppCompatButton videoQualityButton) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.detailContainer = detailContainer;
    this.divider = divider;
    this.freeLabel = freeLabel;
    this.labelContainer = labelContainer;
    this.playbackSpeedButton = playbackSpeedButton;
    this.priceView = priceView;
    this.purchasedContainer = purchasedContainer;
    this.purchasedView = purchasedView;
    this.scheduleImageView = scheduleImageView;
    this.shareButton = shareButton;
    this.thumbnailView = thumbnailView;
    this.titleBar = titleBar;
    this.titleDescriptionView = titleDescriptionView;
    this.titleNameView = titleNameView;
    this.titleView = titleView;
    this.toggleButton = toggleButton;
    this.videoQualityButton = videoQualityButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent or with an attach flag: this layout is always inflated
   * into an existing container.
   */
  @NonNull
  public static RentalVideoInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" if parent is null, before any inflation is attempted.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root and no attach flag adds the inflated views to parent, so
    // after this call they are already in the hierarchy.
    inflater.inflate(R.layout.rental_video_info_view, parent);
    // Binds parent, not the inflated view, so lookups search every child parent holds, including
    // views it had before this call.
    return bind(parent);
  }

  @NonNull
  public static RentalVideoInfoViewBinding bind(@NonNull View rootView) {
    // Records the ID last looked up; the error path after the block reads it to name the missing
    // view.
    int id;
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.freeLabel;
      TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      // findChildViewById returns its result as the type of the variable, so a view under this ID
      // of another class fails with ClassCastException here rather than reaching the null check.
      InfoLabelContainerView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.playbackSpeedButton;
      AppCompatButton playbackSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedButton == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.purchasedContainer;
      LinearLayout purchasedContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchasedContainer == null) {
        break missingId;
      }

      id = R.id.purchasedView;
      TextView purchasedView = ViewBindings.findChildViewById(rootView, id);
      if (purchasedView == null) {
        break missingId;
      }

      id = R.id.scheduleImageView;
      ImageView scheduleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImageView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleDescriptionView;
      AutoVisibilityTextView titleDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (titleDescriptionView == null) {
        break missingId;
      }

      id = R.id.titleNameView;
      TextView titleNameView = ViewBindings.findChildViewById(rootView, id);
      if (titleNameView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      CheckableImageButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Last lookup in the fixed order; a view missing here is only reported when all eighteen
      // earlier ones were found.
      id = R.id.videoQualityButton;
      AppCompatButton videoQualityButton = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityButton == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; rootView is passed through without a
      // cast, so any View type works as a root.
      return new RentalVideoInfoViewBinding(rootView, dateView, descriptionView, detailContainer,
          divider, freeLabel, labelContainer, playbackSpeedButton, priceView, purchasedContainer,
          purchasedView, scheduleImageView, shareButton, thumbnailView, titleBar,
          titleDescriptionView, titleNameView, titleView, toggleButton, videoQualityButton);
    }
    // If, say, priceView is the first null result, id equals R.id.priceView and the message ends
    // with its resource name, of the form package:id/priceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
