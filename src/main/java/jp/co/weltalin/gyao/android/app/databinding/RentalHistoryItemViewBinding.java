/*
 * Binds one rental history row: inflate loads the layout and passes its root to bind, which
 * fetches thirteen child views by ID in declaration order and keeps them with the ConstraintLayout
 * root in final fields. The first child not found aborts binding with a NullPointerException
 * naming its resource, so later children are never looked up.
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

public final class RentalHistoryItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final LinearLayout coinPriceContiner;

  @NonNull
  public final TextView notation;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView qualityLabel;

  @NonNull
  public final TextView rentalDate;

  @NonNull
  public final TextView startViewDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transactionId;

  @NonNull
  public final TextView usagePeriod;

  @NonNull
  public final TextView viewDays;

  public RentalHistoryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinPrice, @NonNull LinearLayout coinPriceContiner,
      @NonNull TextView notation, @NonNull TextView orderId, @NonNull TextView price,
      @NonNull ImageView qualityLabel, @NonNull TextView rentalDate,
      @NonNull TextView startViewDate, @NonNull TextView status, @NonNull TextView title,
      @NonNull TextView transactionId, @NonNull TextView usagePeriod, @NonNull TextView viewDays) {
    // Stores references only and checks nothing, so a caller building a binding directly must
    // supply the matching views itself.
    this.rootView = rootView;
    this.coinPrice = coinPrice;
    this.coinPriceContiner = coinPriceContiner;
    this.notation = notation;
    this.orderId = orderId;
    this.price = price;
    this.qualityLabel = qualityLabel;
    this.rentalDate = rentalDate;
    this.startViewDate = startViewDate;
    this.status = status;
    this.title = title;
    this.transactionId = transactionId;
    this.usagePeriod = usagePeriod;
    this.viewDays = viewDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with a null parent and never attaches, so the root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; parent is used only for layout params, and attaching
    // happens next when requested, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.rental_history_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched only among rootView's descendants, so rootView must be the root inflated
   * from this layout; a view from another layout fails at the first ID it lacks.
   */
  @NonNull
  public static RentalHistoryItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so after a break id names exactly the view that was
      // missing; for example, if only status is absent, the eight lookups before it succeed and id
      // ends as R.id.status.
      id = R.id.coinPrice;
      TextView coinPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinPrice == null) {
        break missingId;
      }

      id = R.id.coinPriceContiner;
      LinearLayout coinPriceContiner = ViewBindings.findChildViewById(rootView, id);
      if (coinPriceContiner == null) {
        break missingId;
      }

      id = R.id.notation;
      TextView notation = ViewBindings.findChildViewById(rootView, id);
      if (notation == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.qualityLabel;
      ImageView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.rentalDate;
      TextView rentalDate = ViewBindings.findChildViewById(rootView, id);
      if (rentalDate == null) {
        break missingId;
      }

      id = R.id.startViewDate;
      TextView startViewDate = ViewBindings.findChildViewById(rootView, id);
      if (startViewDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transactionId;
      TextView transactionId = ViewBindings.findChildViewById(rootView, id);
      if (transactionId == null) {
        break missingId;
      }

      // Looks up the snake_case ID usage_period, while the row's other children use camelCase IDs.
      id = R.id.usage_period;
      TextView usagePeriod = ViewBindings.findChildViewById(rootView, id);
      if (usagePeriod == null) {
        break missingId;
      }

      id = R.id.viewDays;
      TextView viewDays = ViewBindings.findChildViewById(rootView, id);
      if (viewDays == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, only after all thirteen children were found.
      return new RentalHistoryItemViewBinding((ConstraintLayout) rootView, coinPrice,
          coinPriceContiner, notation, orderId, price, qualityLabel, rentalDate, startViewDate,
          status, title, transactionId, usagePeriod, viewDays);
    }
    // Resolves the last attempted ID to its full resource name, package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
