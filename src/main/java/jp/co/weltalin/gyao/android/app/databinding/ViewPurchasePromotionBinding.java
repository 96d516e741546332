/*
 * Binds view_purchase_promotion by inflating its content directly into a caller-supplied parent,
 * which then serves as the binding's root. The one stored child, purchasePromotionButton, is
 * wrapped in its own PurchasePromotionButtonBinding. There is no detached, parent-less inflate
 * here. Callers must always provide the container.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class ViewPurchasePromotionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * This is a nested binding for the button child, not the raw view.
   */
  @NonNull
  public final PurchasePromotionButtonBinding purchasePromotionButton;

  public ViewPurchasePromotionBinding(@NonNull View rootView,
      @NonNull PurchasePromotionButtonBinding purchasePromotionButton) {
    this.rootView = rootView;
    this.purchasePromotionButton = purchasePromotionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.view_purchase_promotion} as a child of {@code parent}.
   */
  @NonNull
  public static ViewPurchasePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with a named exception, because the layout is attached
    // straight into it and parent then becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so no separate addView is needed.
    inflater.inflate(R.layout.view_purchase_promotion, parent);
    // bind receives parent rather than the inflated view. getRoot therefore returns the caller's
    // container, and the button lookup searches from there.
    return bind(parent);
  }

  @NonNull
  public static ViewPurchasePromotionBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // If the lookup returns null, the break leaves id set to purchasePromotionButton's ID for the
    // message below. Otherwise the child is wrapped and returned.
    missingId: {
      id = R.id.purchasePromotionButton;
      View purchasePromotionButton = ViewBindings.findChildViewById(rootView, id);
      if (purchasePromotionButton == null) {
        break missingId;
      }
      PurchasePromotionButtonBinding binding_purchasePromotionButton = PurchasePromotionButtonBinding.bind(purchasePromotionButton);

      // rootView is passed without a cast, so any View type is accepted as the root of this
      // binding.
      return new ViewPurchasePromotionBinding(rootView, binding_purchasePromotionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
