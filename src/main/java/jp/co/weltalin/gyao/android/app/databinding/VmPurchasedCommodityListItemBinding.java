/*
 * Binds a purchased-item list row to typed fields and keeps one data value, a rental history item,
 * alongside the views. Inflation goes through bind, which looks up each child by id in a fixed
 * order and throws on the first required view that is absent. The guideline, text container and
 * thumbnail container are looked up without a check and may be null. The item set through
 * setCommodity is only stored and returned by getCommodity, and nothing in the class writes it
 * into the views. Unlike the other two bindings, this one keeps the root as a plain View, so bind
 * performs no cast that could fail.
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
import jp.co.weltalin.gyao.android.app.view.ThumbnailView3;
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem;

public final class VmPurchasedCommodityListItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView expirationDate;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView notation;

  @NonNull
  public final ImageView qualityLabel;

  @NonNull
  public final ImageView rentalLabel;

  @NonNull
  public final ImageView subscriptionLabel;

  @Nullable
  public final LinearLayout textContainer;

  @NonNull
  public final ThumbnailView3 thumbnail;

  @Nullable
  public final ConstraintLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unsupportedDeviceError;

  @NonNull
  public final TextView viewDate;

  /**
   * The layout's data variable: the purchase the row shows.
   */
  @Nullable
  private RentalHistoryItem commodity;

  /**
   * Stores the views as given. The three nullable parameters may be null, while the annotations
   * expect the rest to be non-null.
   */
  public VmPurchasedCommodityListItemBinding(@NonNull View rootView,
      @NonNull TextView expirationDate, @Nullable Guideline guideline, @NonNull TextView notation,
      @NonNull ImageView qualityLabel, @NonNull ImageView rentalLabel,
      @NonNull ImageView subscriptionLabel, @Nullable LinearLayout textContainer,
      @NonNull ThumbnailView3 thumbnail, @Nullable ConstraintLayout thumbnailContainer,
      @NonNull TextView title, @NonNull TextView unsupportedDeviceError,
      @NonNull TextView viewDate) {
    this.rootView = rootView;
    this.expirationDate = expirationDate;
    this.guideline = guideline;
    this.notation = notation;
    this.qualityLabel = qualityLabel;
    this.rentalLabel = rentalLabel;
    this.subscriptionLabel = subscriptionLabel;
    this.textContainer = textContainer;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
    this.unsupportedDeviceError = unsupportedDeviceError;
    this.viewDate = viewDate;
  }

  /**
   * Only replaces the stored value, which may be null. No view is changed by this call.
   */
  public void setCommodity(@Nullable RentalHistoryItem commodity) {
    this.commodity = commodity;
  }

  /**
   * Returns null until setCommodity has been given a value.
   */
  public RentalHistoryItem getCommodity() {
    return commodity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VmPurchasedCommodityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VmPurchasedCommodityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same pattern: the view is inflated against parent for its layout params and
    // attached by hand only when asked. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vm_purchased_commodity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VmPurchasedCommodityListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      id = R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.guideline;
      // This view is optional and has no null check. A layout without this id yields a null field
      // rather than an exception, and the next lookup simply overwrites id.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.notation;
      TextView notation = ViewBindings.findChildViewById(rootView, id);
      if (notation == null) {
        break missingId;
      }

      id = R.id.qualityLabel;
      ImageView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.rentalLabel;
      ImageView rentalLabel = ViewBindings.findChildViewById(rootView, id);
      if (rentalLabel == null) {
        break missingId;
      }

      id = R.id.subscriptionLabel;
      ImageView subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLabel == null) {
        break missingId;
      }

      id = R.id.textContainer;
      // Also optional, and stored as null when absent.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.thumbnail;
      ThumbnailView3 thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      // Optional like the guideline and text container, so a missing view here never stops
      // construction.
      ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unsupportedDeviceError;
      TextView unsupportedDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedDeviceError == null) {
        break missingId;
      }

      id = R.id.viewDate;
      TextView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      return new VmPurchasedCommodityListItemBinding(rootView, expirationDate, guideline, notation,
          qualityLabel, rentalLabel, subscriptionLabel, textContainer, thumbnail, thumbnailContainer,
          title, unsupportedDeviceError, viewDate);
    }
    // Optional lookups never break, so id names the first missing required view. For example, if
    // expirationDate is present but notation is absent, the guideline lookup sets id without
    // breaking. id then becomes R.id.notation, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
