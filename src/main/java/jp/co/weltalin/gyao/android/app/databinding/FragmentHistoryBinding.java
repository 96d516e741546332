/*
 * Gives typed access to the history screen's views: a delete-all button, a list, a swipe-refresh
 * layout, an error view and an included empty-state layout wrapped in HistoryEmptyViewBinding.
 * bind resolves them in the order deleteAll, emptyView, errorView, recyclerView, swipeRefresh. It
 * aborts on the first missing ID with that ID's resource name. The empty-state binding is the same
 * class FragmentFavoriteBinding uses for its empty view.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

/**
 * Binding for R.layout.fragment_history: the watch history with its delete-all button, empty and error views.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button deleteAll;

  /**
   * Nested binding for the include; its root and children are reached through it, not through this
   * class directly.
   */
  @NonNull
  public final HistoryEmptyViewBinding emptyView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private so that instances exist only after bind has checked every view.
   */
  private FragmentHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button deleteAll, @NonNull HistoryEmptyViewBinding emptyView, @NonNull ErrorView errorView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, which keeps the returned root equal to the layout's
    // root for bind.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteAll;
      Button deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The include is resolved as a generic View and then bound; HistoryEmptyViewBinding.bind
      // runs before errorView is looked up, so anything that call throws is raised ahead of the
      // errorView check.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      HistoryEmptyViewBinding binding_emptyView = HistoryEmptyViewBinding.bind(emptyView);

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // All five lookups passed; the nested binding, not the raw include view, is stored in
      // emptyView.
      return new FragmentHistoryBinding((FrameLayout) rootView, deleteAll, binding_emptyView, errorView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
