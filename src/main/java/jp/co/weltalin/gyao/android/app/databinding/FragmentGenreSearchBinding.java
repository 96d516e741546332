/*
 * Wraps the genre search layout: a FrameLayout root with a RecyclerView and an ErrorView beneath
 * it. Callers inflate or bind, and bind returns a binding only after both children are found.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

/**
 * Binding for R.layout.fragment_genre_search.
 */
public final class FragmentGenreSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorView errorView;

  /**
   * Stores the three views as given; no validation happens in the constructor.
   */
  public FragmentGenreSearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null; it is required only when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.fragment_genre_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenreSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked before the error view, which fixes which name appears in the exception
      // when both are missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Casts the root to FrameLayout; a layout whose root is some other type fails here with
      // ClassCastException.
      return new FragmentGenreSearchBinding((FrameLayout) rootView, recyclerView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
