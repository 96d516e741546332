/*
 * Binds one rental pack row: inflate loads the layout and gives its root to bind, which fetches
 * five children by ID in field order and stores them with the ConstraintLayout root. Binding stops
 * at the first child not found and throws a NullPointerException that names its resource.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class RentalPackItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout packContainer;

  @NonNull
  public final TextView partition;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoCount;

  public RentalPackItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout packContainer, @NonNull TextView partition, @NonNull TextView period,
      @NonNull TextView title, @NonNull TextView videoCount) {
    this.rootView = rootView;
    this.packContainer = packContainer;
    this.partition = partition;
    this.period = period;
    this.title = title;
    this.videoCount = videoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalPackItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalPackItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attaching follows only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.rental_pack_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalPackItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it holds the missing view's ID; for
      // example, if period is absent, packContainer and partition are found, the block breaks at
      // period, and title and videoCount are never searched.
      id = R.id.packContainer;
      LinearLayout packContainer = ViewBindings.findChildViewById(rootView, id);
      if (packContainer == null) {
        break missingId;
      }

      id = R.id.partition;
      TextView partition = ViewBindings.findChildViewById(rootView, id);
      if (partition == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoCount;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new RentalPackItemViewBinding((ConstraintLayout) rootView, packContainer, partition,
          period, title, videoCount);
    }
    // getResourceName gives the full package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
