/*
 * Binds the keyword_search_fragment layout under a RelativeLayout root: two RecyclerViews, a
 * NestedScrollWebView and an included search bar. inflate builds the layout and calls bind, which
 * checks each child by id in order. The search bar view is found like the others but then handed
 * to SearchBarBinding.bind, so callers reach its inner views through the nested searchBar binding
 * instead of a plain view. Any required child that is absent stops bind with a
 * NullPointerException naming its id.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.NestedScrollWebView;

public final class KeywordSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView historySearchRecyclerView;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.searchBar.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final NestedScrollWebView searchResultWebView;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  public KeywordSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView historySearchRecyclerView, @NonNull SearchBarBinding searchBar,
      @NonNull NestedScrollWebView searchResultWebView,
      @NonNull RecyclerView suggestionRecyclerView) {
    this.rootView = rootView;
    this.historySearchRecyclerView = historySearchRecyclerView;
    this.searchBar = searchBar;
    this.searchResultWebView = searchResultWebView;
    this.suggestionRecyclerView = suggestionRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeywordSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeywordSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the RelativeLayout root, then attaches with addView only
    // when requested.
    View root = inflater.inflate(R.layout.keyword_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.historySearchRecyclerView;
      RecyclerView historySearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historySearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Looked up as a plain View because only the nested binding needs to know its concrete type.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.searchResultWebView;
      NestedScrollWebView searchResultWebView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultWebView == null) {
        break missingId;
      }

      id = R.id.suggestionRecyclerView;
      RecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new KeywordSearchFragmentBinding((RelativeLayout) rootView, historySearchRecyclerView,
          binding_searchBar, searchResultWebView, suggestionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
