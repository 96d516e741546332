/*
 * Wraps the purchase promotion layout, a LinearLayout root with one required TextView. bind finds
 * that view under the given root and builds the binding, or throws a NullPointerException naming
 * the missing id. Both inflate overloads end in bind, and the three-argument one attaches through
 * addView only when asked.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.purchase_promotion_button.
 */
public final class PurchasePromotionButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView upcomingNotification;

  public PurchasePromotionButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView upcomingNotification) {
    this.rootView = rootView;
    this.upcomingNotification = upcomingNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePromotionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePromotionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_promotion_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePromotionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upcomingNotification;
      TextView upcomingNotification = ViewBindings.findChildViewById(rootView, id);
      if (upcomingNotification == null) {
        break missingId;
      }
      return new PurchasePromotionButtonBinding((LinearLayout) rootView, upcomingNotification);
    }
    // Reached only through the break. getResourceName turns the failed id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
