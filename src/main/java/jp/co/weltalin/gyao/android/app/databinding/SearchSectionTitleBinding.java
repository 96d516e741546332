/*
 * Binds the search_section_title layout, whose whole tree is a single TextView. bind needs no
 * child lookups; it checks for null and casts the root, and both inflate overloads pass through
 * it.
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

public final class SearchSectionTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * rootView is the only view and is the text itself.
   */
  public SearchSectionTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * A null argument throws NullPointerException with the message rootView despite the annotation.
   * A root that is not a TextView throws ClassCastException in the constructor call.
   */
  @NonNull
  public static SearchSectionTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchSectionTitleBinding((TextView) rootView);
  }

  @NonNull
  public static SearchSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.search_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
