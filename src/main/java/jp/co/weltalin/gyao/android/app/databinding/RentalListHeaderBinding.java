/*
 * Binds the rental list header, a layout whose root is itself a TextView; inflate loads it and
 * bind exposes that one view as both rootView and title.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.weltalin.gyao.android.app.R;

public final class RentalListHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same instance as rootView, since the header layout is a single TextView.
   */
  @NonNull
  public final TextView title;

  public RentalListHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches afterward only when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rental_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title, so there is no ID lookup and no missing-view error; a root that is
    // not a TextView throws ClassCastException.
    TextView title = (TextView) rootView;

    return new RentalListHeaderBinding((TextView) rootView, title);
  }
}
