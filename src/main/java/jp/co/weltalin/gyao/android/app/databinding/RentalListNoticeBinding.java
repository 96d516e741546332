/*
 * Binds the rental list notice layout: inflate loads it under a LinearLayout root, and bind looks
 * up the single MaterialButton with ID message. If that button is absent, bind throws a
 * NullPointerException naming the ID.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import jp.co.weltalin.gyao.android.app.R;

public final class RentalListNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton message;

  public RentalListNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalListNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalListNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below runs only
    // when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.rental_list_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalListNoticeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.message;
      MaterialButton message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new RentalListNoticeBinding((LinearLayout) rootView, message);
    }
    // id is still R.id.message here, the only ID looked up, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
