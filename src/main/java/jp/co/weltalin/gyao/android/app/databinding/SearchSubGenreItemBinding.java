/*
 * Binds the search_sub_genre_item layout, whose only view is a TextView root. inflate creates it
 * and passes it to bind, which checks for null and casts it.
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

public final class SearchSubGenreItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * No child views exist, so the root is the whole binding.
   */
  public SearchSubGenreItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * A null rootView throws NullPointerException whose message is just rootView; a root of any
   * other class throws ClassCastException.
   */
  @NonNull
  public static SearchSubGenreItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchSubGenreItemBinding((TextView) rootView);
  }

  @NonNull
  public static SearchSubGenreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSubGenreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the new root, not the parent; addView attaches it when
    // requested.
    View root = inflater.inflate(R.layout.search_sub_genre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
