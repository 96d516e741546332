/*
 * Gives typed references to the error view, mic button, list, search box and search-button
 * container in the root_search_fragment layout. inflate builds the view tree and passes its root
 * to bind. bind finds each of the five children by ID, stops with an exception naming the first
 * one absent, and wraps the root ConstraintLayout with them.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

public final class RootSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button searchBox;

  @NonNull
  public final FrameLayout searchButtonBox;

  public RootSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView errorView, @NonNull ImageButton micButton,
      @NonNull RecyclerView recyclerView, @NonNull Button searchBox,
      @NonNull FrameLayout searchButtonBox) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.micButton = micButton;
    this.recyclerView = recyclerView;
    this.searchBox = searchBox;
    this.searchButtonBox = searchButtonBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_search_fragment, parent, false);
    // parent is only dereferenced on this path, so a null parent is accepted when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in declaration order; the first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.errorView;
      // The lookup is typed as ErrorView; a view with this ID of a different class throws
      // ClassCastException instead of reaching the null check.
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.micButton;
      ImageButton micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBox;
      Button searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchButtonBox;
      FrameLayout searchButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonBox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new RootSearchFragmentBinding((ConstraintLayout) rootView, errorView, micButton,
          recyclerView, searchBox, searchButtonBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying the resource name, not as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
